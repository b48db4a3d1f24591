/*
 * Shows one store's details and its paged product list, and routes user actions to
 * StoreFollowPresenter. In onCreate the store is read from the arguments, where it is stored
 * serialized under "store_detail_bundle". onCreateView finds the views, creates the presenter and
 * calls showStoreDetail and loadProducts on it. It also wires the small listener classes of this
 * package, which read and write the package-private fields directly. The products are held in one
 * list shared with ProductsAdapter, in which a null entry stands for the bottom loader row, so
 * every change to that list must be followed by an adapter notification. Calling the store needs
 * the CALL_PHONE permission, which is requested with code 1.
 */
package com.mirozo.app.screens.customer.storedetail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.material.snackbar.Snackbar;
import com.mirozo.app.R;
import com.mirozo.app.generated_dao.Order;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.permissions.PermissionCallback;
import com.mirozo.app.permissions.PermissionChecker;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.products.ProductsAdapter;
import com.mirozo.app.screens.customer.products.ProductsView;
import com.mirozo.app.screens.customer.productdetail.ProductDetailFragment;
import com.mirozo.app.screens.customer.productdetail.ProductDetailView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class StoreDetailFragment extends BaseFragment implements StoreDetailView, ProductDetailView, ProductsView, PermissionCallback {

    /**
     * Set from the arguments in onCreate and null if there were none. The presenter receives it,
     * and the follow-state setters and callStorePhone read it.
     */
    StoreInfo storeInfo;
    ImageView gridViewIcon;
    View rootView;
    ImageView listViewIcon;
    RecyclerView productList;
    Toolbar toolbar;
    ProgressBar loaderView;
    /**
     * The same list object productAdapter holds. A null element is the bottom loader row, which
     * showLoader adds and hideLoader removes.
     */
    List<Product> products;
    ProductsAdapter productAdapter;
    StoreFollowPresenter presenter;
    TextView productsCount;
    TextView followersCount;
    TextView followButton;
    TextView storeName;
    CircleImageView shopLogo;
    TextView phoneNumber;
    TextView addressView;
    TextView descriptionView;
    ExpandableLinearLayout descriptionContainer;
    TextView emptyViewLabel;
    TextView seeMoreButton;
    TextView overlayText;
    TextView usernameView;
    /**
     * Kept in a field so that DescriptionLayoutListener can unregister itself using the same
     * instance that was registered.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    PermissionChecker permissionHelper;
    /**
     * True while the last product response said more pages exist. ProductsScrollListener reads it
     * and clears it before it asks for the next page.
     */
    boolean hasMore = false;
    /**
     * Starts false on each new fragment and is flipped by SeeMoreClickListener on every tap.
     */
    boolean descriptionExpanded = false;

    @Override
    public void onResume() {
        super.onResume();
    }

    public StoreDetailFragment() {
        //Required empty constructor
    }

    /**
     * Marks the store as followed both on the button and in the cached storeInfo, so later reads
     * of isFollowing match what the button shows.
     */
    public void setFollowingState() {
        followButton.setText(getString(R.string.store_following));
        followButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mirozoPrimary));
        storeInfo.setFollowing(true);
    }

    /**
     * The reverse of setFollowingState, using the dark primary color and clearing the cached
     * following flag.
     */
    public void setNotFollowingState() {
        followButton.setText(getString(R.string.store_follow));
        followButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mirozoPrimaryDark));
        storeInfo.setFollowing(false);
    }

    public void showMessageDialog(String message) {
        Functions.showDialog(getContext(), message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, storeInfo stays null, and onCreateView passes that null on to the
        // presenter.
        if (getArguments() != null) {
            storeInfo = (StoreInfo) getArguments().getSerializable("store_detail_bundle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.store_detail_screen, container, false);

        productList = rootView.findViewById(R.id.store_product_list);
        loaderView = rootView.findViewById(R.id.loader_view);

        Log.d("FillStoreDetailsFragmen", "onCreateView: ");


        emptyViewLabel = rootView.findViewById(R.id.empty_view_label);
        toolbar = rootView.findViewById(R.id.toolbar);
        gridViewIcon = rootView.findViewById(R.id.ivgridview);
        listViewIcon = rootView.findViewById(R.id.ivListview);
        // Both toggles change productAdapter's view type and refresh it, so the adapter must be
        // created before either toggle can be tapped.
        gridViewIcon.setOnClickListener(new GridViewClickListener(this));
        listViewIcon.setOnClickListener(new ListViewClickListener(this));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        productList.setNestedScrollingEnabled(false);
        productList.setLayoutManager(layoutManager);
        int padding_5dp = getResources().getDimensionPixelSize(R.dimen.card_list_padding);
        productList.setItemAnimator(new DefaultItemAnimator());


        // The list is created before the adapter so that both hold the same object; setProducts
        // and showLoader then change it in place.
        products = new ArrayList<>();
        productAdapter = new ProductsAdapter(products, getContext(), this);
        productList.setAdapter(productAdapter);

        followButton = rootView.findViewById(R.id.follow_btn);
        productsCount = rootView.findViewById(R.id.products_count);
        followersCount = rootView.findViewById(R.id.followers_count);
        descriptionContainer = rootView.findViewById(R.id.desc_container);
        storeName = rootView.findViewById(R.id.store_name);
        shopLogo = rootView.findViewById(R.id.shop_logo);
        phoneNumber = rootView.findViewById(R.id.store_phone_number);
        addressView = rootView.findViewById(R.id.store_address);
        descriptionView = rootView.findViewById(R.id.store_description);
        seeMoreButton = rootView.findViewById(R.id.see_more_btn);
        usernameView = rootView.findViewById(R.id.store_username);
        overlayText = rootView.findViewById(R.id.overlay_text);

        Drawable phoneIcon;
        Drawable placeIcon;

        // Below API 23 the vector icons are built through VectorDrawableCompat; from API 23 on,
        // Resources.getDrawable with the current theme is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            phoneIcon = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(getResources(), R.drawable.ic_call_green_24dp, getContext().getTheme());
            placeIcon = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(getResources(), R.drawable.ic_place_green_24dp, getContext().getTheme());
        }
        else
        {
            phoneIcon = getResources().getDrawable(R.drawable.ic_call_green_24dp, getContext().getTheme());
            placeIcon = getResources().getDrawable(R.drawable.ic_place_green_24dp, getContext().getTheme());
        }

        // Each icon is drawn at its own intrinsic size on the left side of its text.
        phoneNumber.setCompoundDrawablesWithIntrinsicBounds(phoneIcon, null, null, null);
        addressView.setCompoundDrawablesWithIntrinsicBounds(placeIcon, null, null, null);

        // All view fields are assigned before this point. The first page is requested with 0 and
        // true, while ProductsScrollListener later passes the last product's id and false.
        presenter = new StoreFollowPresenter(this, storeInfo);
        presenter.showStoreDetail();
        presenter.loadProducts(0, true);

        productList.addOnScrollListener(new ProductsScrollListener(this, layoutManager));
        // Created before the phone listener is attached, because CallPermissionClickListener reads
        // it on every tap.
        permissionHelper = new PermissionChecker(this, getContext());

        phoneNumber.setOnClickListener(new CallPermissionClickListener(this));

        // The follow button is wired to ReloadProductsListener, which calls
        // presenter.toggleFollow.
        followButton.setOnClickListener(new ReloadProductsListener(this));

        return super.setRootView(rootView);
    }

    /**
     * Places the call directly with ACTION_CALL, which needs CALL_PHONE to be granted; both
     * callers in this document check that first. The number is trimmed and prefixed, so " 555 0100
     * " becomes "tel:555 0100".
     */
    final void callStorePhone() {
        String number = "tel:" + ((storeInfo.getPhone_number()).trim());
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(number));
        startActivity(intent);
    }

    @Override
    public boolean isViewReady() {
        return super.isViewReady();
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        Functions.showDialog(getContext(), errorMessage);
    }

    /**
     * Called with each product response; ProductsScrollListener asks for another page only while
     * this flag is true.
     */
    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void showStoreInfo(StoreInfo storeInfo) {
        // setTextDirection exists only from API 17, so older devices keep the default direction.
        // ANY_RTL makes a text right-to-left when it contains any strong right-to-left character.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Functions.isRTL()) {
                storeName.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                phoneNumber.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                addressView.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                descriptionView.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                overlayText.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            } else {
                storeName.setTextDirection(View.TEXT_DIRECTION_LTR);
                phoneNumber.setTextDirection(View.TEXT_DIRECTION_LTR);
                addressView.setTextDirection(View.TEXT_DIRECTION_LTR);
                descriptionView.setTextDirection(View.TEXT_DIRECTION_LTR);
                overlayText.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
        }

        // The storeInfo parameter shadows the field, so everything in this method reads the
        // argument and not the cached store.
        storeName.setText(WordUtils.capitalize(storeInfo.getName()));
        Functions.loadStoreLogoImage(getContext(), storeInfo.getPicture(), storeInfo.getCategories(), shopLogo);
        phoneNumber.setText(storeInfo.getPhone_number());
        addressView.setText(getString(R.string.store_address_text, storeInfo.getAddress()));
        descriptionView.setText(Functions.capitalizeFirstLetter(storeInfo.getDescription()));
        // The overlay gets the same description text; its laid-out height later drives the
        // container move in DescriptionLayoutListener.
        overlayText.setText(Functions.capitalizeFirstLetter(storeInfo.getDescription()));
        usernameView.setText("@" + storeInfo.getUsername());
        // A store with 12 followers shows "12 " followed by the store_followers_label resource
        // text.
        followersCount.setText(String.valueOf(storeInfo.getFollowers_count()) + " " + getString(R.string.store_followers_label));
        productsCount.setText(String.valueOf(storeInfo.getProducts_count()));

        // Only the button text depends on the following state here; both branches set the same
        // background drawable.
        if (storeInfo.isFollowing()) {
            followButton.setText(getString(R.string.store_following));
            followButton.setBackground(getResources().getDrawable(R.drawable.round_fill_yellow));
        } else {
            followButton.setText(getString(R.string.store_follow));
            followButton.setBackground(getResources().getDrawable(R.drawable.round_fill_yellow));
        }

        // The listener is stored in the field before it is registered, so after its first pass it
        // can remove exactly this instance.
        layoutListener = new DescriptionLayoutListener(this);

        overlayText.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // SeeMoreClickListener starts from descriptionExpanded, which is false on a new fragment,
        // so the first tap expands the description.
        seeMoreButton.setOnClickListener(new SeeMoreClickListener(this));

    }

    /**
     * Shows a long Snackbar on rootView, tinted with the primary color. Wish-list success uses it,
     * while cart success goes through showSnackbar.
     */
    public void showTintedSnackbar(String message) {

        Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(getResources().getColor(R.color.mirozoPrimary));
        snackbar.show();
    }

    @Override
    public void hideLoader() {
        // The index is taken before removal so the adapter can be told which row went away.
        // remove(null) drops only the first null, and when no loader row exists indexOf gives -1,
        // remove returns false and no notification is sent.
        int position = products.indexOf(null);
        if (products.remove(null))
            productAdapter.notifyItemRemoved(position);
    }

    /**
     * Hides the separate ProgressBar above the list; this is not the in-list loader row that
     * showLoader adds.
     */
    @Override
    public void hideLoaderAtTop() {
        loaderView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setEmptyView() {
        // Showing the empty label hides the product list completely, and setProducts undoes this.
        emptyViewLabel.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
    }

    @Override
    public void onAddToCartSucceeded(String string) {
        showSnackbar(string);
    }

    @Override
    public void onAddToWishListSucceeded(String string) {
        showTintedSnackbar(string);
        // After a successful add, the adapter reloads its wish-list state so the rows reflect the
        // change.
        productAdapter.reloadWishList();
    }

    @Override
    public void addToWishList(Product product) {
        presenter.addToWishList(product);
    }

    @Override
    public void removeFromWishList(long productId) {
        presenter.removeFromWishList(productId);
    }

    @Override
    public void onProductClick(Product product) {
        // The tapped product and this store are passed to ProductDetailFragment as serializable
        // arguments under PROD_BUNDLE and STORE_BUNDLE, and it is then opened through
        // Functions.OpenFragment with true.
        Fragment fragment = new ProductDetailFragment();

        Bundle bundle = new Bundle();

        bundle.putSerializable("PROD_BUNDLE", product);
        bundle.putSerializable("STORE_BUNDLE", storeInfo);

        fragment.setArguments(bundle);
        Functions.OpenFragment(getActivity(), fragment, true);
    }

    @Override
    public void openCart() {

    }

    @Override
    public void showOrder(Order order) {

    }

    @Override
    public void showLoader() {
        // A null element is appended as the loader row. The adapter notification is posted to the
        // list's message queue, so it runs after the current call returns rather than inside it.
        products.add(null);
        productList.post(new ProductInsertedRunnable(this));
    }

    @Override
    public void showLoaderAtTop() {
        loaderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProducts(List<Product> products)
    {
        // Products are appended rather than replaced, so each page adds to the pages before it.
        // The full notifyDataSetChanged rebinds every row.
        emptyViewLabel.setVisibility(View.GONE);
        productList.setVisibility(View.VISIBLE);
        this.products.addAll(products);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * The call is placed only when the first result is a grant. An empty results array, as when
     * the request is interrupted, places no call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1 is the request code used for the call permission
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callStorePhone();
            }
        }
    }

    /**
     * Asks the system for CALL_PHONE with request code 1, the code that onRequestPermissionsResult
     * checks.
     */
    @Override
    public void onPermissionDenied() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{
                Manifest.permission.CALL_PHONE
        }, 1);
    }

    @Override
    public void onPermissionGranted() {
        // nothing do to here.
    }

    @Override
    public void onLegacyPermissionsGranted() {
        // nothing do to here.
    }
}
