/*
 * Shows the categories held by SessionManager in a full-screen, frameless dialog so the user can
 * pick several of them. Each tap goes through CategoryAdapter to CategoryItemClickListener, which
 * passes the running selection to the listener given to setCategoriesSelectListener. That listener
 * must be set before onCreateView runs, because the adapter takes the value the field holds at
 * that moment. getInstance hands out one static fragment, so a listener set on it stays in place
 * across showings until it is replaced. The toolbar's back arrow cancels the dialog, and the
 * menu's save item dismisses it.
 */
package com.mirozo.app.categoryselect;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.customviews.CategoriesSelector;
import com.mirozo.app.customviews.DividerItemDecoration;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Category;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class CategoriesDialog extends DialogFragment {

    /**
     * Called with the whole selection list on every tap. It reaches the list only when
     * onCreateView builds the adapter, so setting it later does not affect a list already on
     * screen.
     */
    private CategoriesSelector.OnCategoriesSelect listener;

    // Shared instance handed out by getInstance()
    static CategoriesDialog instance;
    Toolbar toolbar;

    RecyclerView recyclerView;
    CategoryAdapter adapter;
    ProgressBar progressBar;

    /**
     * Creates the shared fragment on the first call only; every later call returns that same
     * object, not a fresh dialog.
     */
    public static CategoriesDialog getInstance() {
        if (instance == null) {
            instance = new CategoriesDialog();
        }
        return instance;
    }

    private void setupToolbar() {
        TextView title = toolbar.findViewById(R.id.title);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.START;
        // The 48 is in raw pixels, because setMargins takes pixel values and not dp.
        params.setMargins(48, 0, 0, 0);
        title.setLayoutParams(params);
        // Lowercasing before capitalizing gives title case: a text such as "SELECT CATEGORIES"
        // becomes "Select Categories".
        title.setText(WordUtils.capitalize(this.getContext().getString(R.string.signup_select_categories).toLowerCase()));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new CategoryDialogCancelListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before any content is added to the window, because window features can only be
        // requested before that point.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View view = inflater.inflate(R.layout.select_categories_dialog, container, false);
        this.toolbar = view.findViewById(R.id.toolbar);
        this.recyclerView = view.findViewById(R.id.categories_list);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this.getContext(), LinearLayoutManager.VERTICAL));
        this.setupToolbar();
        // The categories come synchronously from the session, so the spinner is hidden at once and
        // no request is sent.
        List<Category> categories = SessionManager.getInstance().getCategories();
        this.progressBar.setVisibility(View.GONE);
        // A new adapter, and with it an empty selection, is built each time the view is created.
        adapter = new CategoryAdapter(categories, listener, this);
        this.recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item triggers dismiss(); every item still goes to super.onOptionsItemSelected.
        if (item.getItemId() == R.id.save) {
            this.dismiss();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the app theme lets the layout fill the window instead of sitting in
        // a framed dialog box.
        this.setStyle(STYLE_NO_FRAME, R.style.AppTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists only from API 21 on, which is why the version
        // is checked first.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        return dialog;
    }

    public void setCategoriesSelectListener (CategoriesSelector.OnCategoriesSelect listener) {
        this.listener = listener;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Supplies the menu whose save item onOptionsItemSelected reacts to.
        inflater.inflate(R.menu.menu_select, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
