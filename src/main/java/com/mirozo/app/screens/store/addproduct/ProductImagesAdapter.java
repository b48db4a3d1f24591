/*
 * Shows the form's images as a horizontal strip backed by the fragment's imagePaths list. Position
 * 0 is the add-image tile, which opens the picker. Each later position decodes its file into the
 * image view and shows a clear button that removes that path. The adapter holds the same list the
 * fragment fills, so both sides edit one list and then call notifyDataSetChanged.
 */
package com.mirozo.app.screens.store.addproduct;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;

import java.io.File;
import java.util.List;

public class ProductImagesAdapter extends RecyclerView.Adapter<ProductImagesAdapter.ImageViewHolder> {
    List<String> imagePaths;
    AddProductFragment fragment;

    public ProductImagesAdapter(List<String> imagesPaths, AddProductFragment fragment) {
        this.imagePaths = imagesPaths;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // The count includes the placeholder, so an empty form still shows one tile.
        return imagePaths.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {

        AddImageClickListener listenerClickPlus = new AddImageClickListener(this);
        if (position == 0) {
            Bitmap preSelectedBitMap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.plus_icon);
            holder.imageView.setImageResource(R.drawable.ic_add2_);
            holder.clearButton.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(listenerClickPlus);
        }else{
            String path = imagePaths.get(position);
            File file = new File(path);
            // A holder recycled from position 0 has its clear button hidden and the add listener set.
            holder.clearButton.setVisibility(View.VISIBLE);
            holder.imageView.setOnClickListener(null);
        // Only a file that exists on disk is decoded; its path comes from the camera temp file or
        // from the resolved gallery path.
        if (file.exists()) {
            Log.d("ProductImagesAdapter", "onBindViewHolder: "+ path + "\n" + file.getAbsolutePath());
            Bitmap preSelectedBitMap = BitmapFactory.decodeFile(file .getAbsolutePath());
            holder.imageView.setImageBitmap(preSelectedBitMap);
        }
            // A new remove listener is made on each bind and holds this position's path, not its
            // index, so it stays correct after other removals shift the positions.
            RemoveImageClickListener listenerClickRemove = new RemoveImageClickListener(this, path);
            holder.clearButton.setOnClickListener(listenerClickRemove);
        }


    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                   .inflate(R.layout.add_product_image_view, parent, false);



        return new ImageViewHolder(itemView);
    }

    /**
     * Holds the image view and clear button of one tile; they are looked up once, when the view is
     * created.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        ImageView clearButton;

        public ImageViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_holder);
            clearButton = itemView.findViewById(R.id.clear_btn);
        }
    }
}
