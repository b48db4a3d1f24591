/*
 * Horizontal strip of circular store items that stays hidden until the presenter delivers stores.
 * Construction inflates the layout, wires the RecyclerView to an adapter backed by the stores
 * list, and starts a fetch. setStores later refills that list in place and shows the view. A store
 * tap goes from the adapter through onStoreClick to the presenter, and openStoreDetail passes the
 * result to the BaseFragment in the host activity's frame container.
 */
package com.mirozo.app.customviews.newstores;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.storecircular.StoreCircularAdapter;
import com.mirozo.app.screens.mutual.verification.PhoneVerifiedListener;

import java.util.ArrayList;
import java.util.List;

public class NewStoresView extends LinearLayout implements NewStoresInterface {

    private final static String TAG = "NewStoresView";

    RecyclerView store_list;

    private Context context;
    NewStoresPresenter presenter;
    /**
     * This is the same list instance the adapter was built with, and it is only changed in place
     * so the adapter keeps seeing its contents.
     */
    List<StoreInfo> stores;

    StoreCircularAdapter storeAdapter;

    public NewStoresView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.new_stores_layout, this);
        store_list = findViewById(R.id.store_list);

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        store_list.setLayoutManager(llm);
        store_list.setItemAnimator(new DefaultItemAnimator());
        store_list.setNestedScrollingEnabled(false);

        stores = new ArrayList<>();
        storeAdapter = new StoreCircularAdapter(stores, this, context);
        store_list.setAdapter(storeAdapter);

        presenter = new NewStoresPresenter(this, context);
        // The fetch starts before the view is hidden. Its reply comes back through a Retrofit
        // callback after init returns, so setStores runs later and makes the view visible again.
        presenter.getStores();
        this.setVisibility(GONE);
    }

    @Override
    public long getDrawingTime() {
        return super.getDrawingTime();
    }

    public boolean isCustomerSignedIn() {
        // Reads the context field, not getContext(), so setContext must have been given a
        // FragmentActivity whose frame_container holds a BaseFragment.
        BaseFragment baseFragment = (BaseFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.frame_container);
        return baseFragment.ensureSignedIn();
    }

    /**
     * The constructor does not assign this field, so it must be set before a sign-in check or
     * before openStoreDetail runs.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onCustomerSignIn() {
    }

    @Override
    public void onStoreSignIn() {
    }

    @Override
    public void onStoreClick(String storeUserName) {
        // Looks up the store by user name through the presenter.
        presenter.getStoreDetail(storeUserName);
    }

    @Override
    public void openStoreDetail(StoreInfo store) {
        Log.d(TAG, "openStoreDetail: ");
        // Uses the same context-field lookup as isCustomerSignedIn, with the same precondition.
        BaseFragment baseFragment = (BaseFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.frame_container);
        baseFragment.openStoreDetail(store);
    }

    /**
     * Nothing happens here; this strip shows no progress dialog.
     */
    public void showProgressDialog(boolean cancelable) {
        //do nothing
    }

    public void hideProgressDialog() {
        //do nothing
    }

    @Override
    public void setErrorMessage(String message) {
        Functions.showDialog(getContext(), message);
    }

    /**
     * Always reports the phone as not verified and never uses the listener.
     */
    public boolean isPhoneNumberVerified(PhoneVerifiedListener phoneVerifiedListener) {
        return false;
    }

    @Override
    public void setStores(List<StoreInfo> storeList) {
        // When a context is present, the view is shown and the list contents are replaced, not
        // appended. For example, 3 old stores and 5 new ones leave 5 before the adapter redraws.
        if (getContext() != null) {
            this.setVisibility(VISIBLE);
            stores.clear();
            stores.addAll(storeList);
            storeAdapter.notifyDataSetChanged();
        }
    }

}
