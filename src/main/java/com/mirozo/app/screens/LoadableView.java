/*
 * Loader, paging and empty-state callbacks for list screens, on top of the SignInListener events.
 */
package com.mirozo.app.screens;

public interface LoadableView extends SignInListener {

    void hideLoader();

    void hideLoaderAtTop();

    void setEmptyView();

    void setHasMore(boolean hasMore);

    void showLoader();

    void showLoaderAtTop();


}
