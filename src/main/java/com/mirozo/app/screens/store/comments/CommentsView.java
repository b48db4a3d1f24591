/*
 * Empty marker interface that CommentsScreen implements; it declares no methods.
 */
package com.mirozo.app.screens.store.comments;

public interface CommentsView {
}
