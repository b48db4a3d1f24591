/*
 * Declares no members, so implementing or proxying it adds no behaviour.
 */
package com.mirozo.app.api.products.productinfo;

public interface GetProductInformation {
}
