package com.mirozo.app.screens.customer.productdetail;

import com.mirozo.app.mvp.order.OrderView;

/**
 * Adds no methods to OrderView. It gives the product detail screen its own view type.
 */
public interface ProductDetailView extends OrderView {
}
