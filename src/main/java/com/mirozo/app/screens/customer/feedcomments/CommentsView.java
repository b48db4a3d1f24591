/*
 * Marker interface implemented by the comments dialog; it declares no methods.
 */
package com.mirozo.app.screens.customer.feedcomments;

public interface CommentsView {
}
