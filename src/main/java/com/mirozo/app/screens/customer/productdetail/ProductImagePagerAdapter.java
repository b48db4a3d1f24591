/*
 * Supplies ViewPager pages, one per Picture in the list it is given. Each page is inflated from
 * product_image_view, and its image is loaded by Functions.loadProductImage. The page is then
 * added to the container, and the view itself is returned as the page key. That is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.mirozo.app.screens.customer.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.mirozo.app.R;
import com.mirozo.app.api.products.Picture;
import com.mirozo.app.helpers.Functions;

import java.util.List;

public class ProductImagePagerAdapter extends PagerAdapter {

    List<Picture> pictures;
    Context context;

    public ProductImagePagerAdapter(List<Picture> pictures, Context context) {
        this.pictures = pictures;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Picture picture = pictures.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.product_image_view, container, false);

        ImageView imageView = view.findViewById(R.id.product_image);

        // Clips the image to the view's outline, so a shaped background in the layout also shapes
        // the picture.
        imageView.setClipToOutline(true);
        Functions.loadProductImage(context, picture.getName(), imageView);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
