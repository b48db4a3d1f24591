/*
 * Shows one product's detail page: images, name, price, description, shop, related products, and
 * actions for cart, buying, wish list and sharing. onCreate takes the Product, and optionally a
 * StoreInfo, from the arguments. onCreateView fills the views from them, starts the
 * related-products, store and full-detail requests, and wires the click listeners. Replies come
 * back through the presenter's callbacks, which check isAdded and then call fillData,
 * setErrorMessage, showMessage or showOrder.
 */
package com.mirozo.app.screens.customer.productdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.mirozo.app.R;
import com.mirozo.app.api.combination.product.ProductCombination;
import com.mirozo.app.customviews.CirclePageIndicator;
import com.mirozo.app.customviews.DividerItemDecoration;
import com.mirozo.app.customviews.catproduct.ProductCustomAdapter;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.Order;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.generated_dao.WishListItem;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;
import com.mirozo.app.screens.customer.productoption.ProductOptionDialogFragment;
import com.mirozo.app.screens.customer.profile.orders.details.OrderDetailsFragment;
import com.mirozo.app.screens.customer.products.ProductsPresenter;
import com.mirozo.app.screens.customer.products.ProductsView;
import com.mirozo.app.screens.customer.storelist.StoreListCallback;
import com.mirozo.app.screens.customer.stores.list.StoresPresenter;
import com.mirozo.app.screens.customer.stores.list.StoresView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

/**
 * ProductsView serves relatedProductsLoader and StoresView serves storeDetailLoader; both
 * presenters are built with this fragment as their view.
 */
public class ProductDetailFragment extends BaseFragment implements ProductDetailView, ProductsView, StoreListCallback, StoresView {



    View rootView;


    ProductCustomAdapter productAdapter;
    ViewPager productImagePager;





    CirclePageIndicator pageIndicator;
    ProductImagePagerAdapter imagePagerAdapter;

    /**
     * Set from the arguments in onCreate and later replaced by ProductDetailCallback with the full
     * details. Listeners read it at click time, so they see whichever is current.
     */
    Product product;

    Toolbar toolbar;
    TextView productNameView;
    TextView productDescriptionView;
    TextView productPriceView;
    TextView shopNameView;
    ImageView shopLogoView;
    TextView shopDescriptionView;
    ImageView wishListButton;
    Button addToCartButton;
    Button buyButton;
    RecyclerView relatedProductsView;
    Button shareButton;
    TextView currencyView;
    CircleImageView shopLogo;
    /**
     * Set only from the arguments; when present, fillData forwards it to onStoreInfoLoaded.
     */
    StoreInfo storeInfo;
    ProductDetailPresenter presenter;
    ProductsPresenter relatedProductsLoader;
    StoresPresenter storeDetailLoader;

    /**
     * Owned here and handed to ProductCustomAdapter in initRecyclerView. setProducts appends to
     * this same list and then notifies the adapter.
     */
    List<Product> relatedProducts =new ArrayList<>();



    /**
     * Assumes the host activity is a CustomerToolbarActivity; any other host makes this cast throw
     * ClassCastException.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((CustomerToolbarActivity) getActivity()).enterFullScreen();

    }


    private void initRecyclerView(){
        Log.d("ProductDetailsFragment", "initRecyclerView: initializing staggered recyclerview.");
        productAdapter = new ProductCustomAdapter(getContext(), relatedProducts,this);

        // Two columns stacked vertically, where items in each column may have different heights.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        relatedProductsView.setItemAnimator(new DefaultItemAnimator());
        relatedProductsView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,R.drawable.list_spacing_drawable));

        // Turned off so the grid does not scroll on its own and moves with the surrounding page.
        relatedProductsView.setNestedScrollingEnabled(false);
        // Lets items move between the two columns to close gaps left after changes.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        relatedProductsView.setLayoutManager(staggeredGridLayoutManager);


        if (staggeredGridLayoutManager.isAutoMeasureEnabled()) {
            Log.d("ProductDetailsFragment", "initRecyclerView: "+staggeredGridLayoutManager.isAutoMeasureEnabled());

        } else {
            Log.d("ProductDetailsFragment", "initRecyclerView: "+staggeredGridLayoutManager.isAutoMeasureEnabled());

        }
        relatedProductsView.setAdapter(productAdapter);



    }





    /**
     * Needs product set by onCreate, since its fields are read below without null checks.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.product_details_screen_new, viewGroup, false);
        Log.d("ProductDetailsFragment", "onCreateView: ");
        productImagePager = rootView.findViewById(R.id.product_img_pager);
        relatedProductsView=rootView.findViewById(R.id.recyclerView_relatedproducts);



       shareButton=rootView.findViewById(R.id.share_btn);

        productNameView = rootView.findViewById(R.id.product_name);
        productDescriptionView = rootView.findViewById(R.id.product_description);
        productPriceView = rootView.findViewById(R.id.product_price);
        shopLogo =rootView.findViewById(R.id.shop_logo);
        currencyView=rootView.findViewById(R.id.tvcurrency);



        Log.d("ProductDetailsFragment", "onCreateView: "+product.getQuantity());


        // The formatted price is split on spaces and the second token is used. For example, "12.50
        // EUR" gives "PRICE IN EUR", while a single token such as "12.50" falls back to "PRICE IN
        // $".
        if (Functions.priceByCurrencyForUserPattern(product.getFinal_price()).split(" ").length>1){

            currencyView.setText("PRICE IN "+Functions.priceByCurrencyForUserPattern(product.getFinal_price()).split(" ")[1]);

        }else {
            currencyView.setText("PRICE IN $");

        }


        // The Category carries only the product's category id; its other three fields are empty
        // strings.
        relatedProductsLoader=new ProductsPresenter(getContext(),this,new Category(product.getCategory_id(),"","",""));
        relatedProductsLoader.loadProducts(product.getId(),false,product.getId());




        shopLogoView =rootView.findViewById(R.id.shop_logo);
        shopDescriptionView = rootView.findViewById(R.id.shop_description);
        shopNameView = rootView.findViewById(R.id.shop_name);

        // The username comes from the argument product, before the full details arrive.
        shopNameView.setText(this.product.getStore().getUsername());
        shopLogoView.setOnClickListener(new ProductStoreClickListener(this));


        addToCartButton = rootView.findViewById(R.id.add_to_cart_btn);
        buyButton = rootView.findViewById(R.id.buy_btn);
        wishListButton = rootView.findViewById(R.id.add_to_wishList_btn);
        toolbar = rootView.findViewById(R.id.toolbar);



        pageIndicator = rootView.findViewById(R.id.indicator);

        // Pages come from the argument product's pictures. The adapter is not rebuilt when
        // ProductDetailCallback replaces product.
        imagePagerAdapter = new ProductImagePagerAdapter(this.product.getPictures(), getContext());
        productImagePager.setAdapter(imagePagerAdapter);

        shareButton.setOnClickListener(new ProductShareClickListener(this));





        CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar);

        // presenter must exist before loadStoreDetail runs and before any listener fires, because
        // ProductWishListClickListener reads fragment.presenter.
        presenter = new ProductDetailPresenter(this);
        presenter.loadStoreDetail(product.getStore().getUsername());
        storeDetailLoader= new StoresPresenter(this,getContext());

        //check to display wishlisted icon




        wishListButton.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(), R.drawable.ic_wishlist));
        // Starts in the unselected look. The loop switches to the selected look when any wish-list
        // item in the session has this product's id; duplicate items only repeat the same setting.
        wishListButton.setColorFilter(ContextCompat.getColor(rootView.getContext(), R.color.light_grey_2));

        for (WishListItem wishListItem : SessionManager.getInstance().getWishListItems()) {

            if (wishListItem.getProduct_id() == product.getId()) {
                wishListButton.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(), R.drawable.ic_wishlist_selected));
                wishListButton.setColorFilter(ContextCompat.getColor(rootView.getContext(), R.color.wishList_color));

            }

        }
        // shopLogo and shopLogoView are found by the same id, so the logo loaded here lands on the
        // view whose click opens the store.
        Functions.loadStoreLogoImage(getContext(),product.getStore().getPicture(),product.getStore().getCategories(),shopLogo);


        wishListButton.setOnClickListener(new ProductWishListClickListener(this));
        addToCartButton.setOnClickListener(new ProductAddToCartClickListener(this));
        buyButton.setOnClickListener(new ProductBuyClickListener(this));





        // Full details are requested only after the views are bound, because ProductDetailCallback
        // writes into them through fillData.
        presenter.loadProductDetails();

        // productAdapter is created only here, at the end, and setProducts depends on it to
        // refresh the grid.
        initRecyclerView();
        return rootView;
    }

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the product under PROD_BUNDLE and the store under STORE_BUNDLE; with no arguments
        // both stay null.
        if (getArguments() != null) {
            product = (Product) getArguments().getSerializable("PROD_BUNDLE");
            storeInfo= (StoreInfo) getArguments().getSerializable("STORE_BUNDLE");
        }
    }


    /**
     * Sends a plain-text link built from the product id and name through ACTION_SEND. It is
     * wrapped in a chooser titled with share_to, so the user picks the target app.
     */
    void shareProduct(Product product){
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://shop.example/" + product.getId() + "-" + product.getName());
        intent.setType("text/plain");
       String imageUrl="https://shop.example/public/up/products/" + product.getPictures().get(0).getName();
        Intent shareIntent= Intent.createChooser(intent,getResources().getText(R.string.share_to));
        startActivity(shareIntent);

    }

    /**
     * Reached from the Add to cart and Buy listeners when the product has a combination list. The
     * dialog gets the whole product under "product_option" and this fragment as its callback.
     */
    final void showProductOptionDialog() {

        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();

        ProductOptionDialogFragment productOptionDialogFragment = new ProductOptionDialogFragment();
        if (!productOptionDialogFragment.isAdded() && !productOptionDialogFragment.isVisible()) {
            Bundle args = new Bundle();

            productOptionDialogFragment.setCallback(this);
            args.putSerializable("product_option", product);
            productOptionDialogFragment.setArguments(args);
            productOptionDialogFragment.show(supportFragmentManager, "product_option_dialog");
        }


    }

    @Override
    public void onAddToWishListSucceeded(String productName) {
        // The name is lowercased and then capitalized per word, so "RED SHOES" shows as "Red
        // Shoes" inside wishlist_success_text.
        Snackbar snackbar =Snackbar.make(rootView, getString(R.string.wishlist_success_text, WordUtils.capitalize(productName.toLowerCase())), Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(getResources().getColor(R.color.mirozoPrimary));

        snackbar.show();
        // The same selected look that onCreateView sets when the session already lists the
        // product.
        wishListButton.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(), R.drawable.ic_wishlist_selected));
        wishListButton.setColorFilter(ContextCompat.getColor(rootView.getContext(), R.color.wishList_color));


    }




    @Override
    public void onAddToCartSucceeded(String productName) {

    }

    /**
     * These ProductsView wish-list actions go through relatedProductsLoader. The page's own
     * wish-list button goes through presenter instead.
     */
    @Override
    public void addToWishList(Product product) {
        relatedProductsLoader.addToWishList(product);
    }

    @Override
    public void removeFromWishList(long productId) {
        relatedProductsLoader.removeFromWishList(productId);
    }

    /**
     * Opens another detail screen for the clicked product, passing only PROD_BUNDLE. With no
     * STORE_BUNDLE, that screen's storeInfo stays null and its fillData skips onStoreInfoLoaded.
     */
    @Override
    public void onProductClick(Product product) {

        Fragment productDetailFragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();

        Log.d("ProductDetailsFragment", "onProductClick: "+product.getFinal_price()+" "+product.getBase_price()+" "+product.getMax_price()+" "+product.getMin_price());
        bundle.putSerializable("PROD_BUNDLE", product);
        productDetailFragment.setArguments(bundle);
        // The cast requires getContext() to be the hosting FragmentActivity.
        Functions.OpenFragment((FragmentActivity) getContext(), productDetailFragment, true);


    }

    /**
     * Called by ProductDetailCallback after product is replaced. It refreshes only name,
     * description and price, not the images or shop views.
     */
    void fillData() {
        //set product name based on variables in product object

        productNameView.setText(WordUtils.capitalize(product.getName()));


        productDescriptionView.setText(Functions.capitalizeFirstLetter(product.getDescription()));


        long ordersCount = product.getOrders_count();
        long wishlistCount = product.getWishlist_count();
        //set product price based on currency

        Log.d("ProductDetailsFragment", "fillData: "+Functions.priceByCurrencyForUserPattern(product.getFinal_price())+" "+product.getFinal_price());


        productPriceView.setText(Functions.priceByCurrencyForUserPattern(product.getFinal_price()));

        if (storeInfo!=null){

            onStoreInfoLoaded(storeInfo);
        }

    }

    /**
     * Errors from the presenter's callbacks appear as a dialog holding the given text.
     */
    @Override
    public void setErrorMessage(String message) {

        Functions.showDialog(getContext(), message);


    }

    /**
     * The loader hooks do nothing here; progress is opened by Functions.showProgressDialog in the
     * presenter and closed in the callbacks.
     */
    @Override
    public void showLoader() {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void showLoaderAtTop() {

    }

    @Override
    public void hideLoaderAtTop() {

    }

    /**
     * Called by ProductStoreClickListener; storeDetailLoader was built with this fragment as its
     * view.
     */
    @Override
    public void onStoreClick(String username) {
        storeDetailLoader.getStoreDetail(username);
    }

    /**
     * Pops the top back-stack entry, then opens the cart in the host activity, hides the bottom
     * bar and sets the badge to the session's cart item count.
     */
    @Override
    public void openCart() {
        getActivity().getSupportFragmentManager().popBackStack();
        ((CustomerToolbarActivity) getActivity()).openCartFragment();
        ((CustomerToolbarActivity) getActivity()).hideBottomBarLayout();
        ((CustomerToolbarActivity) getActivity()).setCartBadge(SessionManager.getInstance().getCartItems().size());

    }


    @Override
    public void setStores(List<StoreInfo> storeInfoList) {

    }

    /**
     * Appends rather than replaces, so a second delivery adds to the earlier items. The adapter
     * shares relatedProducts, so notifyDataSetChanged is enough to show the new items.
     */
    @Override
    public void setProducts(List<Product> productList) {
        Log.d("ProductDetailsFragment", "setProducts: "+productList.size());


        relatedProducts.addAll(productList);




        productAdapter.notifyDataSetChanged();


    }

    @Override
    public void setEmptyView() {

    }

    @Override
    public void setHasMore(boolean hasMore) {

    }

    /**
     * Called by StoreDetailCallback, and by fillData when a StoreInfo came in the arguments.
     */
    public void onStoreInfoLoaded(StoreInfo storeInfo) {
        if (isAdded()) {
            isVisible();
        }
    }

    /**
     * Used by AddToCartCallback in the plain add-to-cart case; showAddedToCartDialog comes from
     * AddedToCartDialog, the presenter's superclass.
     */
    public void showMessage(Context context, String message) {
        presenter.showAddedToCartDialog(context,message);

    }

    /**
     * Opens OrderDetailsFragment with the order passed under "ORDER_BUNDLE", unless the user has
     * left this screen.
     */
    @Override
    public void showOrder(Order order) {
        if (isAdded()) {
            // Pops the top back-stack entry first, then opens the order details with its own
            // back-stack entry.
            getActivity().getSupportFragmentManager().popBackStack();
            ((CustomerToolbarActivity) getActivity()).hideBottomBarLayout();

            Fragment fragment = new OrderDetailsFragment();
            Bundle args = new Bundle();
            args.putSerializable("ORDER_BUNDLE", order);
            fragment.setArguments(args);
            Functions.OpenFragment(getActivity(), fragment, true);
        }

    }

    /**
     * Shared by the Add to cart and Buy listeners with a null combination and quantity 1.
     * proceedToBuy decides whether AddToCartCallback goes on to create an order.
     */
    public void addToCart(Product product, ProductCombination productCombination, int quantity, boolean proceedToBuy) {
        Log.d("ProductDetailsFragment", "addToCart: ");
        presenter.addToCart(product, productCombination, quantity, proceedToBuy);

    }




}
