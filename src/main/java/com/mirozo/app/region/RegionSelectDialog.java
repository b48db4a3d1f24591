/*
 * Full-screen region picker that lists regions from the SessionManager cache and loads them from
 * the server when that cache is empty. The dialog is itself the Retrofit callback. A successful,
 * non-empty response is cached and replaces the adapter; any other outcome only hides the progress
 * bar and shows the list already set. Call setRegionSelectListener before the view is created,
 * because the listener is copied into each adapter when it is built.
 */
package com.mirozo.app.region;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.utilities.region.GetRegion;
import com.mirozo.app.api.utilities.region.RegionsResponse;
import com.mirozo.app.customviews.DividerItemDecoration;
import com.mirozo.app.customviews.OnRegionSelect;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Region;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegionSelectDialog extends DialogFragment implements Callback<RegionsResponse> {

    Toolbar toolbar;
    private OnRegionSelect regionSelectListener;
    RecyclerView regionsList;
    ProgressBar progressBar;
    RegionAdapter adapter;
    static RegionSelectDialog instance;

    public RegionSelectDialog() {
    }

    /**
     * Lazily creates one shared instance and returns it on every later call, so a listener set on
     * it stays until it is replaced.
     */
    public static RegionSelectDialog getInstance() {
        if (instance == null) {
            instance = new RegionSelectDialog();
        }
        return instance;
    }


    private void setupToolbar() {
        TextView title = toolbar.findViewById(R.id.title);

        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT);

        layoutParams.gravity = Gravity.CENTER;
        // Margins are in pixels, so the centered title gets a 48-pixel left margin.
        layoutParams.setMargins(48, 0, 0, 0);
        title.setLayoutParams(layoutParams);
        // Lower-casing and then capitalizing each word turns a resource such as "SELECT REGION"
        // into "Select Region".
        title.setText(WordUtils.capitalize(getContext().getString(R.string.signup_select_region).toLowerCase()));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new RegionDialogCloseListener(this));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is removed here, before the fragment's view goes into the dialog,
        // because window features must be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View rootView = inflater.inflate(R.layout.select_region_dialog, container, false);
        toolbar = rootView.findViewById(R.id.toolbar);
        setupToolbar();
        regionsList = rootView.findViewById(R.id.regions_list);
        progressBar = rootView.findViewById(R.id.progressBar);

        regionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        regionsList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        List<Region> regionLocal = SessionManager.getInstance().getRegions();
        // No cached regions: fetch them and show the progress bar meanwhile
        if (regionLocal.size() == 0) {
            GetRegion getRegion = MyRetrofitInterceptor.create(GetRegion.class);
            // The fetch runs asynchronously with this dialog as its callback; onResponse or
            // onFailure later shows the list again.
            getRegion.getRegions().enqueue(this);
            progressBar.setVisibility(ProgressBar.VISIBLE);
            regionsList.setVisibility(RecyclerView.GONE);

        } else {
            progressBar.setVisibility(ProgressBar.GONE);
        }
        // The adapter is built from the cached list even when that list is empty, which gives zero
        // rows until a fetch replaces it.
        adapter = new RegionAdapter(regionLocal, regionSelectListener, this);
        regionsList.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with the app theme; setStyle only takes effect before the dialog is
        // created, which is why it is called in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, lets the dialog window draw the system bar backgrounds.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        return dialog;
    }

    @Override
    public void onFailure(Call<RegionsResponse> call, Throwable t) {
        // The list is shown again with the empty cached data, so the picker shows no rows and no
        // message.
        progressBar.setVisibility(ProgressBar.GONE);
        regionsList.setVisibility(RecyclerView.VISIBLE);
    }

    @Override
    public void onResponse(Call<RegionsResponse> call, Response<RegionsResponse> response) {
        progressBar.setVisibility(ProgressBar.GONE);
        regionsList.setVisibility(RecyclerView.VISIBLE);
        // Only a successful response with a non-empty region list is used; an unsuccessful or
        // empty reply leaves the empty list in place.
        if (response.isSuccessful() && response.body().getData() != null && response.body().getData().size() > 0) {
            // Once cached, the next opening reads the regions from SessionManager and skips the
            // request.
            SessionManager.getInstance().setRegions(response.body().getData());
            adapter = new RegionAdapter(response.body().getData(), regionSelectListener, this);
            regionsList.setAdapter(adapter);
        }
    }

    public void setRegionSelectListener(OnRegionSelect regionSelectListener) {
        this.regionSelectListener = regionSelectListener;
    }

}
