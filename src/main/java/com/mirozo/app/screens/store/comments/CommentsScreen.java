/*
 * Fragment that shows one store feed item above a paged list of its comments and a field for
 * posting a new one. The item covers the product, its price, a sale badge, counts and a time.
 * onCreate reads the item from the arguments; onCreateView then wires the views, starts the first
 * comment load through CommentsPresenter and binds the item. The comment list, the adapter and
 * hasMore are shared state: the load callback appends pages and updates hasMore, the scroll
 * listener reads them to request more, and a posted comment is appended and scrolled into view.
 */
package com.mirozo.app.screens.store.comments;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.mirozo.app.R;
import com.mirozo.app.api.notifications.store.NotificationFeedItem;
import com.mirozo.app.api.shopfeeds.comments.Comment;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.feedcomments.CommentsAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class CommentsScreen extends BaseFragment implements CommentsView {

    View rootView;
    TextView storeName;
    TextView productName;
    TextView productDesc;
    TextView productPrice;
    TextView commentCount;
    TextView timeField;
    LinearLayout storeActionContainer;
    LinearLayout customerActionContainer;

    /**
     * Set in onCreate from the arguments, and dereferenced in onCreateView and bindFeedItem, so
     * the fragment needs the feed_item_bundle argument.
     */
    NotificationFeedItem feedItem;

    TextView saleBadge;
    TextView basePrice;
    TextView likeCount;
    ImageView productImage;
    ImageView sendButton;
    CircleImageView shopLogo;

    RecyclerView commentsList;
    CommentsAdapter commentsAdapter;
    /**
     * The adapter holds this same list instance, which is changed in place and then followed by a
     * notify call, so replacing it with a new list would detach it from the adapter.
     */
    List<Comment> comments;
    TextInputEditText commentField;

    /**
     * Starts true; CommentsLoadCallback overwrites it from each response, and
     * CommentsScrollListener requests no more pages once it is false.
     */
    boolean hasMore = true;

    CommentsPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens for the comment field.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        rootView = inflater.inflate(R.layout.comments_view, container, false);

        commentField = rootView.findViewById(R.id.comments_field);
        sendButton = rootView.findViewById(R.id.send_btn);
        commentsList = rootView.findViewById(R.id.comments_list);
        storeName = rootView.findViewById(R.id.store_name);
        productName = rootView.findViewById(R.id.product_name);
        productDesc = rootView.findViewById(R.id.product_desc);
        productPrice = rootView.findViewById(R.id.product_price);
        saleBadge = rootView.findViewById(R.id.sale_badge);
        basePrice = rootView.findViewById(R.id.product_base_price);
        productImage = rootView.findViewById(R.id.product_image);
        shopLogo = rootView.findViewById(R.id.shop_logo);
        timeField = rootView.findViewById(R.id.time_field);
        commentCount = rootView.findViewById(R.id.store_comment_count);
        likeCount = rootView.findViewById(R.id.fav_count);
        storeActionContainer = rootView.findViewById(R.id.store_action_container);
        customerActionContainer = rootView.findViewById(R.id.customer_action_container);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        commentsList.setLayoutManager(layoutManager);

        comments = new ArrayList<>();
        commentsAdapter = new CommentsAdapter(comments, this.getContext());
        commentsList.setAdapter(commentsAdapter);

        presenter = new CommentsPresenter(this);
        // First page, requested with a last id of 0; the adapter is already attached, so the
        // callback can append to it.
        presenter.loadComments(feedItem.getId(), 0L);

        sendButton.setOnClickListener(new SendClickListener(this));

        commentsList.addOnScrollListener(new CommentsScrollListener(this, layoutManager));
        bindFeedItem();

        return rootView;
    }

    /**
     * Fills the header from feedItem in the store layout: the store action row is shown and the
     * customer row is hidden.
     */
    private void bindFeedItem() {
        storeActionContainer.setVisibility(View.VISIBLE);
        customerActionContainer.setVisibility(View.GONE);

        // setTextDirection exists only from API 17, so older devices keep the default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Functions.isRTL()) {
                storeName.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                productName.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);

            } else {
                storeName.setTextDirection(View.TEXT_DIRECTION_LTR);
                productName.setTextDirection(View.TEXT_DIRECTION_LTR);

            }
        }

        // The store name is lowercased and then capitalized per word, so "BEST SHOP" becomes "Best
        // Shop". It is then merged with the action label into an HTML string resource.
        storeName.setText(Html.fromHtml(getContext().getString(R.string.feed_store_action, WordUtils.capitalize(feedItem.getStore().getName().toLowerCase()), Functions.getFeedAction(feedItem.getAction().getCode()))));
        productName.setText(Functions.capitalizeFirstLetter(feedItem.getProduct().getName()));
        productDesc.setText(Functions.capitalizeFirstLetter(feedItem.getProduct().getDescription()));
        productPrice.setText(Functions.priceByCurrencyForUserPattern(feedItem.getProduct().getFinal_price()));

        Functions.loadStoreLogoImage(getContext(), feedItem.getStore().getPicture(), null, shopLogo);
        Functions.loadProductImage(getContext(), feedItem.getProduct().getPictures().get(0).getName(), productImage);
        commentCount.setText(String.valueOf(feedItem.getComments()));
        likeCount.setText(String.valueOf(feedItem.getLikes()));
        int sale = feedItem.getProduct().getSale();

        // With a discount, the badge shows it and the base price appears struck through. Otherwise
        // the badge is INVISIBLE, so it keeps its space, while the base price is GONE.
        if (sale > 0) {
            saleBadge.setVisibility(View.VISIBLE);
            saleBadge.setText(getString(R.string.sale_text, sale));
            saleBadge.setTypeface(Typeface.DEFAULT_BOLD);
            basePrice.setText(Functions.priceByCurrencyForUserPattern(feedItem.getProduct().getBase_price()));
            basePrice.setPaintFlags(basePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            basePrice.setVisibility(View.VISIBLE);
        } else {
            saleBadge.setVisibility(View.INVISIBLE);
            basePrice.setVisibility(View.GONE);
        }
        // The occurrence time string is handed to Functions with a pattern ending in the zone
        // field z, made local, and then formatted for display.
        timeField.setText(Functions.getCommentsDateDisplay(Functions.getLocalDateFromTimeStamp(feedItem.getTime_of_occurence(), "yyyy-MM-dd'T'HH:mm:ssz")));

    }

    public void setEmptyView() {
        //TODO set empty view here
    }


    /**
     * Read by CommentsPresenter.postComment, which sends nothing when the text is empty.
     */
    public String getCommentText() {
        return commentField.getText().toString();
    }

    /**
     * Appends a page after the comments already shown, so pages build up in arrival order; the
     * whole adapter is then refreshed.
     */
    public void addComments(List<Comment> comments) {
        this.comments.addAll(comments);
        commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The item arrives as a Serializable under this key; without arguments, feedItem stays
            // null.
            feedItem = (NotificationFeedItem) getArguments().getSerializable("feed_item_bundle");
        }
    }

    /**
     * Called after a successful post. It clears the field and appends the comment locally instead
     * of reloading. It then scrolls to the end after 200 ms, once the list has had time to lay out
     * the new row.
     */
    public void addComment(Comment comment) {
        commentField.setText("");
        comments.add(comment);
        commentsAdapter.notifyDataSetChanged();
        new Handler().postDelayed(new ScrollToBottomTask(this), 200);
    }

    public void showError(String message) {
        Functions.showDialog(getContext(), message);
    }


}
