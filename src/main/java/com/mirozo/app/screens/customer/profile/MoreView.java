/*
 * Interface with no methods that MoreFragment implements; it adds no contract.
 */
package com.mirozo.app.screens.customer.profile;

public interface MoreView {
}
