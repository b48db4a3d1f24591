package com.mirozo.app.screens.customer.productdetail;

import com.mirozo.app.base.mvp.BaseView;

/**
 * Adds no methods to BaseView. It gives the product detail screen its own view type.
 */
public interface ProductDetailView extends BaseView {
}
