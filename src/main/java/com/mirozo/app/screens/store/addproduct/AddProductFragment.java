/*
 * Screen for creating a store product: it collects a name, description, price, quantity counter,
 * categories and a list of image paths, and leaves validation and upload to AddProductPresenter.
 * Images come from the camera or the gallery after a storage-permission check. Their results
 * arrive in onActivityResult and are appended to imagePaths, the same list that
 * ProductImagesAdapter displays. onCreate and resetForm put an empty placeholder for the add-image
 * tile at index 0 of imagePaths, so real images start at index 1. The publish button, the save
 * menu item and a completed phone verification each run validate and then submit.
 */
package com.mirozo.app.screens.store.addproduct;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mirozo.app.R;
import com.mirozo.app.customviews.CategoriesSelector;
import com.mirozo.app.customviews.VerticalSpaceItemDecoration;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.helpers.ImagePathUtil;
import com.mirozo.app.permissions.PermissionCallback;
import com.mirozo.app.permissions.PermissionChecker;
import com.mirozo.app.screens.BaseFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddProductFragment extends BaseFragment implements PermissionCallback, AddProductCallbacks , CategoriesSelector.OnCategoriesSelect {

        PermissionChecker permissionHelper;
        AddProductPresenter presenter;
        View rootView;
        TextInputLayout productNameLayout;
        TextInputLayout descriptionLayout;
        TextInputLayout quantityLayout;
        TextInputLayout priceLayout;
        TextInputEditText productNameInput;
        TextInputEditText descriptionInput;
        TextInputEditText priceInput;
        TextView quantityLabel;
        RecyclerView imagesList;
        ProductImagesAdapter imagesAdapter;
        /**
         * The adapter holds this same list instance, so adding or removing here changes the strip
         * once notifyDataSetChanged runs.
         */
        List<String> imagePaths;
        /**
         * Path of the temp file made for the latest camera capture; the camera result is handled
         * by reading this field, not the result intent.
         */
        String currentPhotoPath;
        CategoriesSelector categoriesSelector;
        /**
         * Written directly by the plus and minus listeners; it starts at 0, which validate
         * rejects.
         */
        int quantity;
        private int widthLimit = Integer.MAX_VALUE;
        private int heightLimit = Integer.MAX_VALUE;

        public AddProductFragment(){

        }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePaths = new ArrayList<String>();
        // The empty string is the add-image placeholder; the adapter and submit both treat
        // position 0 as that placeholder and never as a file.
        imagePaths.add("");
        if (getArguments() != null){
            // With arguments present, their "imagePath" entry becomes the first real image after the
            // placeholder.
            imagePaths.add(getArguments().getString("imagePath"));
        }
    }

    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.store_add_product, container, false);
            presenter = new AddProductPresenter(this);
            permissionHelper = new PermissionChecker(this, getContext());
            productNameLayout = rootView.findViewById(R.id.input_product_name);
            descriptionLayout = rootView.findViewById(R.id.input_description);
            quantityLayout = rootView.findViewById(R.id.input_quantity);
            priceLayout = rootView.findViewById(R.id.input_price_base);
            quantityLabel = rootView.findViewById(R.id.tvquantity);
            productNameInput = rootView.findViewById(R.id.product_name);
            descriptionInput =  rootView.findViewById(R.id.description);
            priceInput = rootView.findViewById(R.id.basic_price);

            TextView cancelButton = rootView.findViewById(R.id.tvcancel);
            TextView publishButton = rootView.findViewById(R.id.tvDone);
            StoreInfo storeInfo = SessionManager.getInstance().getStoreInfo();

            // The price hint shows the store's currency code in upper case, and only when the
            // session already has store info.
            if (storeInfo != null) {
                priceLayout.setHint(getString(R.string.store_base_price, storeInfo.getCurrency_code().toUpperCase()));
            }

            publishButton.setOnClickListener(new PublishClickListener(this));
            cancelButton.setOnClickListener(new CancelClickListener(this));

            final ImageView plusButton = rootView.findViewById(R.id.ivPlus);
            final ImageView minusButton = rootView.findViewById(R.id.ivMinus);
            plusButton.setOnClickListener(new IncrementClickListener(this, minusButton));
            minusButton.setOnClickListener(new DecrementClickListener(this, minusButton));

            categoriesSelector = rootView.findViewById(R.id.categories_selector_field);
            categoriesSelector.setFragmentActivity(getActivity());
            categoriesSelector.setSelectCategoriesCallback(this);
            // The adapter receives this fragment so its tiles can call pickImage and reach
            // resources.
            imagesAdapter = new ProductImagesAdapter(imagePaths, this);
            imagesList = rootView.findViewById(R.id.images_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            imagesList.setLayoutManager(layoutManager);
            // Spacing of 4 dp between tiles, converted to pixels for the current screen density.
            imagesList.addItemDecoration(new VerticalSpaceItemDecoration(Functions.dpToPx(4, getContext())));

            imagesList.setAdapter(imagesAdapter);
            // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called and the
            // save item never appears.
            setHasOptionsMenu(true);

            return rootView;
        }

        @Override
        public void onPermissionDenied() {
            String [] permissions = {
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // Request code 4 is the one that onRequestPermissionsResult checks before retrying the
            // picker.
            ActivityCompat.requestPermissions(getActivity(), permissions, 4);
        }

        @Override
        public void onLegacyPermissionsGranted() {
            // Both grant paths retry pickImage, which checks the storage permission again before
            // showing the source dialog.
            pickImage();
        }

        @Override
        public void onPermissionGranted() {
            pickImage();
        }

        /**
         * Resets quantity to 0 and empties the text fields and the image list, keeping only the
         * placeholder at index 0 (the add-image tile), then refreshes the strip. Selected categories
         * are left untouched.
         */
        public void resetForm(){
            quantity = 0;
            productNameInput.setText("");
            descriptionInput.setText("");
            imagePaths.clear();
            imagePaths.add("");
            priceInput.setText("");
            imagesAdapter.notifyDataSetChanged();
        }

        /**
         * Commas are stripped before parsing, so "1,250.5" gives 1250.5. Empty or unparsable text
         * logs the exception and returns 0, which validate treats as a missing price.
         */
        public double getPrice() {
            try {
                return Double.parseDouble(priceInput.getText().toString().replaceAll(",", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;

        }

    public List<Category> getSelectedCategories() {
        return categoriesSelector.getSelectedCategory();
    }

        public String getDescription(){
            return descriptionInput.getText().toString();
        }

        public String getProductName(){
            return productNameInput.getText().toString();
        }

        public int getQuantity() {
        return this.quantity;
    }

        public void showSuccessSnackbar(){
            // The message includes the product name as it is in the field at the time the snackbar
            // is shown.
            Snackbar snackbar = Snackbar.make(rootView, getString(R.string.store_product_successfully_added, getProductName()), Snackbar.LENGTH_LONG);
            snackbar.setBackgroundTint(ContextCompat.getColor(getContext(), R.color.mirozoPrimary));

            snackbar.show();

        }

    /**
     * Label of the last source chosen in the image dialog, set by ImageSourceDialogListener.
     */
    public String selectedImageSource = "";
    Bitmap previewBitmap = null;

        public void pickImage() {
            // With storage permission a three-item dialog (camera, gallery, cancel) is shown;
            // otherwise the permission helper is asked, and its grant callbacks call this method
            // again.
            if (this.permissionHelper.hasStoragePermissions()) {
                final CharSequence[] items = {getString(R.string.profile_camera), getString(R.string.profile_gallery), getString(R.string.cancel)};

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.add_product_image));
                builder.setItems(items, new ImageSourceDialogListener(this, items));
                builder.show();

            } else {
                this.permissionHelper.requestStoragePermissions();
            }
        }

    void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture only starts when some app can handle the intent and the temp file was
        // created; otherwise nothing happens.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {

                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile throws; the camera app writes the full image through this URI.
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        "com.mirozo.app.fileprovider",
                        photoFile);
                Log.d("currentPhotoPath", "" + photoURI);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 0 tells onActivityResult that the result is a camera capture.
                startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * Creates an empty file in the app's external Pictures directory. createTempFile adds a random
     * part between the timestamped prefix and ".jpg", so two captures in the same second still get
     * different files. As a side effect, the path is stored in currentPhotoPath.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        Log.d("currentPhotoPath", "before" + currentPhotoPath);


        return image;
    }

        //from system gallery
        void openGallery() {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Request code 1 tells onActivityResult that the result is a gallery pick.
            startActivityForResult(Intent.createChooser(intent, "Select File"), 1);

        }

        public void showPriceError(String message) {
            priceLayout.setErrorEnabled(true);
            priceLayout.setError(message);
        }

        public void showDescriptionError(String message) {
            descriptionLayout.setErrorEnabled(true);
            descriptionLayout.setError(message);
        }

        public void showProductNameError(String message) {
            productNameLayout.setErrorEnabled(true);
            productNameLayout.setError(message);
        }

        public void showQuantityError(String message) {
            quantityLayout.setErrorEnabled(true);
            quantityLayout.setError(message);
        }

        /**
         * Turning the error off as well as clearing the text removes the space the layout reserves
         * for the message.
         */
        public void clearError(TextInputLayout inputLayout){
            inputLayout.setErrorEnabled(false);
            inputLayout.setError("");
        }

        @Override
        public void onPhoneVerified() {
            // The form is checked as the publish button checks it; the number is verified now.
            if (presenter.validate()) {
                presenter.submit();
            }
        }

        public void showDialog(String message){
            Functions.showDialog(getContext(), message);
        }

        /**
         * New images go after the existing ones, so the placeholder stays first.
         */
        public void addImagePath(String imagePath){
            imagePaths.add(imagePath);
            imagesAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_save:
                    // Same validate-then-submit path as the publish button.
                    if (presenter.validate()){
                        presenter.submit();
                    }
                    break;
            }

            return super.onOptionsItemSelected(item);
        }

        @Override
        public void onPrepareOptionsMenu(Menu menu) {
            MenuItem menuSave = menu.findItem(R.id.menu_save);
            MenuItem menuEdit = menu.findItem(R.id.menu_edit);
            // This screen shares the profile menu resource, so the edit item is hidden and only
            // save is shown.
            menuSave.setVisible(true);
            menuEdit.setVisible(false);
            super.onPrepareOptionsMenu(menu);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            inflater.inflate(R.menu.menu_profile_save, menu);
            super.onCreateOptionsMenu(menu, inflater);
        }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Nothing was picked or captured
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String path;

        if (requestCode == 1) {
            // The gallery returns a content URI, which ImagePathUtil resolves to a file path so
            // that submit can upload it as a File.
            path = ImagePathUtil.getRealPath(getContext(), data.getData(), 1);
            File imageFile = new File(path);
            addImagePath(imageFile.getPath());
        } else if (requestCode == 0) {
            // The camera has already written into the file made by createImageFile, so that file's
            // path is what gets added.
            path = currentPhotoPath;
            addImagePath(path);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        if (requestCode == 4) {
            // Only the first grant result is checked, so granting the first requested permission
            // (read storage) is enough to reopen the picker.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //resume tasks needing this permission
                pickImage();
                System.out.println("permission granted");

            } else {

                System.out.println("permission is not granted");
            }
        }
    }

    @Override
    public void onCategorySelect(List<Category> list) {
        // The selection is stored back in the selector, which getSelectedCategories reads when
        // submit runs.
        categoriesSelector.setSelectedCategory(list);
    }
}
