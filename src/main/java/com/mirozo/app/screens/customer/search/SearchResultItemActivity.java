/*
 * Hosts one detail fragment chosen by the "Screen" extra of the launching intent. Value 0 shows a
 * product detail built from the serializable "PROD_BUNDLE" extra, and 1 shows a store detail built
 * from "store_detail_bundle". Each case copies the extra into the fragment's arguments under the
 * same key and opens the fragment through Functions.OpenFragment. Any other value finishes the
 * activity at once, and with no "Screen" extra at all nothing is opened.
 */
package com.mirozo.app.screens.customer.search;

import android.os.Bundle;

import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;
import com.mirozo.app.screens.customer.productdetail.ProductDetailFragment;
import com.mirozo.app.screens.customer.storedetail.StoreDetailFragment;

public class SearchResultItemActivity extends CustomerToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("Screen")) {
            // The -1 default leads into the default branch, so an extra of another type also
            // finishes the activity.
            int action = getIntent().getIntExtra("Screen", -1);
            switch (action) {
                case 0:
                    Product product = (Product) getIntent().getSerializableExtra("PROD_BUNDLE");
                    Bundle args = new Bundle();
                    ProductDetailFragment productDetail = new ProductDetailFragment();
                    args.putSerializable("PROD_BUNDLE", product);
                    productDetail.setArguments(args);
                    Functions.OpenFragment(this, productDetail, true);
                    break;
                case 1:
                    StoreInfo info = (StoreInfo) getIntent().getSerializableExtra("store_detail_bundle");
                    Bundle arg = new Bundle();
                    StoreDetailFragment fragment = new StoreDetailFragment();
                    arg.putSerializable("store_detail_bundle", info);
                    fragment.setArguments(arg);
                    Functions.OpenFragment(this, fragment, true);
                    break;
                default:
                    finish();
            }
        }
    }
}
