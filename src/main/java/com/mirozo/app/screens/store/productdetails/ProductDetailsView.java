/*
 * An empty interface with no members, implemented by the details fragment.
 */
package com.mirozo.app.screens.store.productdetails;

interface ProductDetailsView {
}
