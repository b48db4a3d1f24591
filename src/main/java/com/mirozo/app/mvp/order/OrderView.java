/*
 * View contract for order screens: show a loaded Order and navigate to the cart, plus whatever
 * SignInListener adds.
 */
package com.mirozo.app.mvp.order;

import com.mirozo.app.generated_dao.Order;
import com.mirozo.app.screens.SignInListener;

public interface OrderView extends SignInListener {
    void showOrder(Order order);
    void openCart();
}
