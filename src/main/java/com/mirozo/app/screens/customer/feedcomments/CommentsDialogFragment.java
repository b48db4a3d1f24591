/*
 * A full-screen dialog shows one shop feed item above its comment thread and lets the customer
 * post a new comment. onCreate reads the serialized feed item from the arguments, and onCreateView
 * reads the feed id. onCreateView then builds one shared comments list, an adapter over that list,
 * and a CommentsRepository. The repository's callbacks report back through addComments,
 * addComment, showError and the hasMore flag. onCreateView requests the first page, the scroll
 * listener requests later pages, the send button's listener posts comments, and onResume raises
 * the keyboard on the comment field.
 */
package com.mirozo.app.screens.customer.feedcomments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.mirozo.app.R;
import com.mirozo.app.api.shopfeeds.FeedItems;
import com.mirozo.app.api.shopfeeds.comments.Comment;
import com.mirozo.app.helpers.Functions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class CommentsDialogFragment extends DialogFragment implements CommentsView {

    /**
     * Stays -1 when the fragment has no arguments.
     */
    long feedId = -1;
    /**
     * This is the same list instance the adapter renders, so code that mutates it must call
     * notifyDataSetChanged afterwards.
     */
    List<Comment> comments;


    // feed item
    TextView storeName;
    TextView productName;
    TextView productDesc;
    TextView productPrice;
    TextView timeView;
    TextView saleBadge;
    TextView basePriceView;
    ImageView productImage;
    CircleImageView shopLogo;

    // comments list
    CommentsAdapter adapter;
    TextInputEditText commentsField;
    ImageView sendButton;
    RecyclerView commentsList;
    CommentsRepository repository;

    FeedItems feedItem;

    /**
     * GetCommentsCallback writes this flag after each successful page, and CommentsScrollListener
     * reads it before asking for more.
     */
    boolean hasMore = true; // if there are more comments for this feed to load

    /**
     * Fills the feed header from feedItem. feedItem must already be set from the arguments in
     * onCreate, and the product needs at least one picture because only the first one is loaded.
     */
    private void bindFeedData() {
        storeName.setText(Html.fromHtml(getContext().getString(R.string.feed_store_action, WordUtils.capitalize(feedItem.getStore().getName().toLowerCase()), Functions.getFeedAction(feedItem.getAction()))));
        productName.setText(Functions.capitalizeFirstLetter(feedItem.getShopFeedProduct().getName()));
        productDesc.setText(Functions.capitalizeFirstLetter(feedItem.getShopFeedProduct().getDescription()));
        productPrice.setText(Functions.priceByCurrencyForUser(feedItem.getShopFeedProduct().getFinal_price()));
        Functions.loadStoreLogoImage(getContext(), feedItem.getStore().getPicture(), null, shopLogo);
        Functions.loadProductImage(getContext(), feedItem.getShopFeedProduct().getPictures().get(0).getPicture_name(), productImage);
        // A positive sale value shows the badge and the base price struck through beside the final
        // price. Otherwise both views become INVISIBLE, so they still keep their layout space.
        if (feedItem.getShopFeedProduct().getSale() > 0) {
            saleBadge.setVisibility(View.VISIBLE);
            saleBadge.setText(getString(R.string.sale_text, feedItem.getShopFeedProduct().getSale()));
            saleBadge.setTypeface(Typeface.DEFAULT_BOLD);
            basePriceView.setText(Functions.priceByCurrencyForUser(feedItem.getShopFeedProduct().getBase_price()));
            // ORs in the strike-through flag, so paint flags already on the view are kept.
            basePriceView.setPaintFlags(basePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            basePriceView.setVisibility(View.VISIBLE);
        } else {
            saleBadge.setVisibility(View.INVISIBLE);
            basePriceView.setVisibility(View.INVISIBLE);
        }
        timeView.setText(Functions.getCommentsDateDisplay(Functions.getLocalDateFromTimeStamp(feedItem.getTime_of_occurence(), "yyyy-MM-dd'T'HH:mm:ssz")));
    }

    public String getCommentText() {
        return commentsField.getText().toString();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps the input field in
        // view. STATE_ALWAYS_VISIBLE asks for the keyboard when the dialog opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        View view = inflater.inflate(R.layout.comments_view, container, false);

        if (getArguments() != null) {
            feedId = getArguments().getLong("feed_id_comment");
        }

        commentsField = view.findViewById(R.id.comments_field);
        sendButton = view.findViewById(R.id.send_btn);
        commentsList = view.findViewById(R.id.comments_list);

        commentsList.setNestedScrollingEnabled(false);

        storeName = view.findViewById(R.id.store_name);
        productName = view.findViewById(R.id.product_name);
        productDesc = view.findViewById(R.id.product_desc);
        productPrice = view.findViewById(R.id.product_price);
        saleBadge = view.findViewById(R.id.sale_badge);
        basePriceView = view.findViewById(R.id.product_base_price);
        productImage = view.findViewById(R.id.product_image);
        shopLogo = view.findViewById(R.id.shop_logo);
        timeView = view.findViewById(R.id.time_field);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        commentsList.setLayoutManager(layoutManager);

        // Created before the adapter because the adapter keeps this exact list; assigning a new
        // list later would leave the adapter showing the old one.
        comments = new ArrayList<>();

        adapter = new CommentsAdapter(comments, getContext());
        commentsList.setAdapter(adapter);

        // The repository must exist before the two listeners below, which reach it through this
        // field. The first page is requested with 0 as the last comment id.
        repository = new CommentsRepository(this);
        repository.loadComments(feedId, 0);

        sendButton.setOnClickListener(new CommentSendClickListener(this));


        // Further pages are requested from here as the list is scrolled toward its end.
        commentsList.addOnScrollListener(new CommentsScrollListener(this, layoutManager));


        bindFeedData();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateDialog, so this custom animation replaces the Animation_Dialog value
        // set there.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CommentsDialogAnimation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle has to come before the dialog is created. The feed item is read here so that
        // bindFeedData can use it in onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme);
        if (getArguments() != null) {
            feedItem = (FeedItems) getArguments().getSerializable("FEED_BUNDLE");
        }
        super.onCreate(savedInstanceState);
    }


    public void showError(String message) {
        Functions.showDialog(getContext(), message);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        // Drawing system bar backgrounds needs API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog);
        return dialog;
    }

    public void setEmptyView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the dialog resumes, the comment field takes focus and the soft keyboard is
        // shown for it.
        commentsField.setFocusable(true);
        commentsField.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(commentsField, 0);
    }

    /**
     * Sorts each incoming page on its own with Functions.sortComments and appends it after what is
     * already shown. Order therefore holds within a page, and pages appear in the order they were
     * fetched.
     */
    public void addComments(List<Comment> comments) {
        Functions.sortComments(comments);
        this.comments.addAll(comments);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called after a successful post. It clears the input and puts the new comment at index 0,
     * ahead of all loaded pages.
     */
    public void addComment(Comment comment) {
        commentsField.setText("");
        comments.add(0, comment);
        adapter.notifyDataSetChanged();
    }

}
