/*
 * Shows shops as RecyclerView rows, each with an upper-cased name, a follow or following label and
 * a logo loaded with Glide. Each bind attaches new listeners to the logo and the follow button,
 * and both end in the package-visible shopInfoCallback with the shop's username. The logo URL is
 * built from the mirozo.pictures.url system property, or a default base when that property is
 * unset, followed by the brand/medium path and the store's picture name. The constructor keeps the
 * given list, so changes to it need an adapter notification.
 */
package com.mirozo.app.screens.customer.storelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;

import com.mirozo.app.R;
import com.mirozo.app.generated_dao.StoreInfo;

import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopViewHolder> {

    private List<StoreInfo> shops;
    private Context context;
    /**
     * Package-private so that ShopInfoClickListener and ShopInfoButtonListener can reach it
     * through the adapter.
     */
    ShopInfoCallback shopInfoCallback;

    public ShopListAdapter(List<StoreInfo> shops, Context context, ShopInfoCallback shopInfoCallback) {
        this.shops = shops;
        this.context = context;
        this.shopInfoCallback = shopInfoCallback;
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, int position) {
        StoreInfo storeInfo = shops.get(position);
        // A null entry skips all binding, so that row sets no text, image or listeners.
        if (storeInfo != null) {
            holder.nameText.setText(storeInfo.getName().toUpperCase());
            // Clips the row's content to the container's outline, which comes from its background.
            holder.containerLayout.setClipToOutline(true);
            // The grey color resource is shown in the logo view while Glide loads the image.
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.color.grey);
            // Only the label depends on the following state; the tap handler is the same in both
            // states.
            if (storeInfo.isFollowing()) {
                holder.followButton.setText((context.getString(R.string.store_following)));
            } else {
                holder.followButton.setText(context.getString(R.string.store_follow));
            }
            holder.logoImage.setOnClickListener(new ShopInfoClickListener(this, storeInfo));

            holder.followButton.setOnClickListener(new ShopInfoButtonListener(this, storeInfo));

            Log.d("shopsAdapter", "onBindViewHolder: " + System.getProperty("mirozo.pictures.url", "https://market.shopsite.example/") + "public/up/stores/brand/medium/" + storeInfo.getPicture());
            // Uses the same URL that is logged above. A null picture name is appended as the text
            // "null", because Java string concatenation turns a null into "null".
            RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(context).load(System.getProperty("mirozo.pictures.url", "https://market.shopsite.example/") + "public/up/stores/brand/medium/" + storeInfo.getPicture());
            request.apply(requestOptions);
            request.into(holder.logoImage);
        }

    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_view, parent, false);
        return new ShopViewHolder(view);
    }

    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView logoImage;
        RelativeLayout containerLayout;
        View itemRoot;
        Button followButton;

        /**
         * Views are looked up through itemView, which the super constructor sets to item_view, so
         * itemRoot and itemView are the same view.
         */
        public ShopViewHolder(View item_view) {
            super(item_view);
            itemRoot = item_view;
            logoImage = itemView.findViewById(R.id.ivShop);
            nameText = itemView.findViewById(R.id.tvcategoryName);
            containerLayout = itemView.findViewById(R.id.relativeMain);
            followButton = itemView.findViewById(R.id.btn_follow);

        }
    }
}
