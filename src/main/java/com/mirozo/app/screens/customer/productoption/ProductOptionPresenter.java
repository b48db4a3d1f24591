/*
 * Pushes a product's name and final price onto the dialog; it is called when the dialog is built
 * and when the product is out of stock.
 */
package com.mirozo.app.screens.customer.productoption;

import com.mirozo.app.generated_dao.Product;

public class ProductOptionPresenter {

    private ProductOptionDialogFragment view;

    public ProductOptionPresenter(ProductOptionDialogFragment view) {
        this.view = view;
    }

    public void bindProduct(Product product){
        view.setProductName(product.getName());
        view.setPrice(product.getFinal_price());
    }
}
