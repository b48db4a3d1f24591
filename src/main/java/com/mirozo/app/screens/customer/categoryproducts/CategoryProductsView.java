/*
 * Empty interface that CategoryProductsFragment implements; it declares no methods.
 */
package com.mirozo.app.screens.customer.categoryproducts;

public interface CategoryProductsView {
}
