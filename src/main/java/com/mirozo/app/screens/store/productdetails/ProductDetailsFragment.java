/*
 * Shows one store product's name, description, category, quantity and enabled state, and lets the
 * user edit and save them. onCreate reads the product and the edit flag from the arguments.
 * onCreateView inflates the layout once, creates the presenter and has it fill the fields through
 * bindProduct, then attaches the switch listener. The options menu switches between edit and save;
 * save runs the presenter's validation and then saveChanges. The presenter and its callbacks call
 * back into this fragment's setters and message methods, and every success message writes to the
 * listening products list, so setListener has to be called before a request can succeed.
 */
package com.mirozo.app.screens.store.productdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mirozo.app.R;
import com.mirozo.app.customviews.CategoriesSelector;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.store.products.StoreProductsFragment;

import java.util.List;

import me.himanshusoni.quantityview.QuantityView;

import org.apache.commons.lang3.text.WordUtils;

public class ProductDetailsFragment extends BaseFragment implements ProductDetailsView {

    /**
     * Found in onCreateView; the layouts carry the error text and the inputs carry the values.
     */
    TextInputLayout productNameLayout;
    TextInputEditText productNameInput;
    TextInputLayout descriptionLayout;
    TextInputEditText descriptionInput;
    CategoriesSelector categoriesSelector;
    TextInputLayout quantityLayout;
    QuantityView quantityView;
    SwitchCompat enableSwitch;
    TextView enableLabel;

    /**
     * Set from the arguments in onCreate, which runs before onCreateView reads product and
     * editMode.
     */
    Product product;
    StoreInfo storeInfo;
    boolean editMode;
    View rootView;
    ProductPresenter presenter;
    /**
     * The products list whose needsRefresh flag showSuccessMessage sets after each successful
     * request.
     */
    private StoreProductsFragment listener;


    /**
     * The categories selector is not touched here or in enableInputs; onCreateView disables it
     * once, so it stays read-only in both modes.
     */
    private void disableInputs() {
        productNameInput.setEnabled(false);
        descriptionInput.setEnabled(false);
        quantityView.setEnabled(false);
        enableSwitch.setEnabled(false);
    }

    private void enableInputs() {
        productNameInput.setEnabled(true);
        descriptionInput.setEnabled(true);
        quantityView.setEnabled(true);
        enableSwitch.setEnabled(true);
    }


    /**
     * Returns the raw text; the presenter compares it with the product's values, ignoring case, to
     * decide what to send.
     */
    public String getDescription() {
        return descriptionInput.getText().toString();
    }

    public String getProductName() {
        return productNameInput.getText().toString();
    }

    public int getQuantity() {
        return quantityView.getQuantity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once and reused
        if (rootView != null) {
            return rootView;
        }
        // attachToRoot is false because the fragment's container adds the returned view itself.
        rootView = inflater
                .inflate(R.layout.store_product_details, container,
                        false);

        // The presenter is created before the views are found, but bindProduct is called only
        // after them, because its setters write into these views.
        presenter = new ProductPresenter(this);

        productNameLayout = rootView.findViewById(R.id.input_product_name);
        descriptionLayout = rootView.findViewById(R.id.input_description);
        quantityLayout = rootView.findViewById(R.id.input_quantity);

        productNameInput = rootView.findViewById(R.id.product_name);
        descriptionInput = rootView.findViewById(R.id.description);
        categoriesSelector = rootView.findViewById(R.id.categories_selector_field);
        categoriesSelector.setFragmentActivity(getActivity());
        categoriesSelector.setEnabled(false);
        quantityView = rootView.findViewById(R.id.product_quantity);
        enableSwitch = rootView.findViewById(R.id.enable_btn);
        enableLabel = rootView.findViewById(R.id.enable_label);

        // The edit flag from the arguments chooses whether the screen starts editable or
        // read-only.
        if (editMode) {
            enableInputs();
        } else {
            disableInputs();
        }

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would not be called for this
        // fragment.
        setHasOptionsMenu(true);
        // This runs before the switch listener is attached, so setEnableState's setChecked sends
        // no request here. A null product leaves the fields at their layout defaults and the
        // presenter's product null.
        presenter.bindProduct(product);

        // Attached last, so only later switch changes reach the presenter.
        enableSwitch.setOnCheckedChangeListener(new EnableSwitchListener(this));

        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Exactly one of the two items is visible: edit while viewing, save while editing.
        MenuItem menuEdit = menu.findItem(R.id.menu_edit);
        MenuItem menuSave = menu.findItem(R.id.menu_save);

        if (!editMode) {
            menuEdit.setVisible(true);
            menuSave.setVisible(false);
        } else {
            menuEdit.setVisible(false);
            menuSave.setVisible(true);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, product stays null and editMode stays false, so the fields stay empty
        // and read-only.
        if (getArguments() != null) {
            storeInfo = SessionManager.getInstance().getStoreInfo();
            // The product arrives as a Serializable under the "storeProductBundle" key.
            product = (Product) getArguments().getSerializable("storeProductBundle");
            editMode = getArguments().getBoolean("isEditMode");
        }
    }

    public void showSuccessMessage(String msg) {

        Snackbar snackbar
                = Snackbar
                .make(rootView, Functions.capitalizeFirstLetter(msg), Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(ContextCompat.getColor(getContext(),
                R.color.mirozoPrimaryDark));

        snackbar.show();
        // Throws if setListener was never called, since listener is then null.
        listener.needsRefresh = true;
    }

    public void setDescription(String description) {
        // Only the first letter is capitalized; because saveChanges compares ignoring case, this
        // reformatting alone never counts as a change.
        descriptionInput.setText(Functions.capitalizeFirstLetter(description));
    }

    public void showDescriptionError(String error) {
        descriptionLayout.setErrorEnabled(true);
        descriptionLayout.setError(error);
    }

    public void setProductName(String productName) {
        // Lowercases and then capitalizes each word, e.g. "rED aPPLE" becomes "Red Apple";
        // saveChanges still treats this as equal to the stored name.
        productNameInput.setText(WordUtils.capitalize(productName.toLowerCase()));
    }

    public void showProductNameError(String error) {
        productNameLayout.setErrorEnabled(true);
        productNameLayout.setError(error);
    }

    public void showQuantityError(String error) {
        quantityLayout.setErrorEnabled(true);
        quantityLayout.setError(error);
    }

    /**
     * The label holds the opposite action: an enabled product shows the disable text. Setting the
     * product's stored state here sends nothing, even once the switch listener is attached.
     */
    public void setEnableState(boolean state) {
        if (state) {
            enableLabel.setText(R.string.product_disable_product);
        } else {
            enableLabel.setText(R.string.product_enable_product);
        }

        enableSwitch.setChecked(state);
    }

    @Override
    public void setErrorMessage(String message) {
        // Errors appear in a dialog, while successes use the snackbar in showSuccessMessage.
        Functions.showDialog(getContext(), message);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.product_information_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // onPrepareOptionsMenu reads editMode when the menu is prepared again, which swaps the
            // edit item for the save item.
            case R.id.menu_edit:
                getActivity().invalidateOptionsMenu();
                editMode = true;
                enableInputs();
                break;

            case R.id.menu_save:
                // saveChanges runs only when all three fields pass; validateInputs marks each
                // failing field and clears the others.
                if (presenter.validateInputs()) {
                    presenter.saveChanges();
                }
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setCategories(List<Category> categories) {
        categoriesSelector.setSelectedCategory(categories);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void setQuantity(Integer quantity) {
        // A null quantity is shown as 0, which fails the quantity check (below 1) on save until
        // the user changes it.
        if (quantity != null) {
            quantityView.setQuantity(quantity);
        } else {
            quantityView.setQuantity(0);
        }

    }

    /**
     * Clears the error of the layout passed in.
     */
    public void clearError(TextInputLayout inputLayout) {
        inputLayout.setErrorEnabled(false);
        inputLayout.setError("");
    }

    public void setListener(StoreProductsFragment storeProductsFragment) {
        // The products list registers itself here; showSuccessMessage depends on it.
        listener = storeProductsFragment;
    }
}
