/*
 * Marker type that gives the products screen the LoadableView contract and adds nothing.
 */
package com.mirozo.app.screens.store.products;

import com.mirozo.app.screens.LoadableView;

public interface StoreProductsView extends LoadableView {
}
