/*
 * Shows the cities of one region in a full-screen dialog. onCreateView builds an empty list, sends
 * an asynchronous Retrofit request for regionId, and shows a spinner until onResponse or onFailure
 * hides it and shows the list. A successful reply replaces the adapter with one over the returned
 * regions. A tap on a row reports that region and dismisses the dialog through
 * CityItemClickListener. The regionId and listener fields live on the single static instance, so
 * they keep their last values between showings.
 */
package com.mirozo.app.cityselect;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.utilities.citiestowns.CitiesTownsResponse;
import com.mirozo.app.api.utilities.citiestowns.GetCitiesTowns;
import com.mirozo.app.customviews.CitiesTownsSelector;
import com.mirozo.app.customviews.DividerItemDecoration;
import com.mirozo.app.generated_dao.Region;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Full-screen dialog that loads the cities of regionId over the network for single selection. It
 * acts as its own Retrofit callback.
 */
public class CitiesTownsDialog extends DialogFragment implements Callback<CitiesTownsResponse> {

    /**
     * Given to each CityAdapter when it is created, both the empty one and the one built on a
     * response.
     */
    private CitiesTownsSelector.OnCitiesSelect listener;

    // Shared instance handed out by getInstance()
    static CitiesTownsDialog instance;
    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * Passed unchanged to getCitiesTowns; if setRegionId was never called, it is null.
     */
    String regionId;

    /**
     * Replaced as a whole by the response data rather than filled in.
     */
    List<Region> cities;
    CityAdapter adapter;

    ProgressBar progressBar;
    /**
     * The latest request; a reply to an earlier one (another region's) is dropped.
     */
    Call<CitiesTownsResponse> request;

    /**
     * One shared fragment. Call setRegionId and setCitiesSelectListener before showing it,
     * because onCreateView reads both.
     */
    public static CitiesTownsDialog getInstance() {
        if (instance == null) {
            instance = new CitiesTownsDialog();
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
        // Uses the same 48-pixel start margin as the categories dialog title.
        params.setMargins(48, 0, 0, 0);
        title.setLayoutParams(params);
        // Gives title case, so a text such as "SELECT CITIES" shows as "Select Cities".
        title.setText(WordUtils.capitalize(this.getContext().getString(R.string.signup_select_cities_towns).toLowerCase()));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new CityDialogCancelListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View view = inflater.inflate(R.layout.select_cities_towns_dialog, container, false);
        this.toolbar = view.findViewById(R.id.toolbar);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.setupToolbar();
        this.recyclerView = view.findViewById(R.id.cities_towns_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this.getContext(), LinearLayoutManager.VERTICAL));
        // Starting with an empty list gives the RecyclerView an adapter while the request is still
        // pending.
        cities = new ArrayList<>();
        adapter = new CityAdapter(cities, listener, this);
        this.recyclerView.setAdapter(adapter);
        GetCitiesTowns getCitiesTowns = MyRetrofitInterceptor.create(GetCitiesTowns.class);
        // A new request is sent each time the view is created, using whatever regionId holds at
        // that moment.
        request = getCitiesTowns.getCitiesTowns(regionId);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks back on the main thread, so both callbacks can change views directly.
        request.enqueue(this);
        // The spinner shows and the list hides until one of the callbacks reverses this.
        this.progressBar.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_FRAME, R.style.AppTheme);
    }

    /**
     * Read only when onCreateView sends the request, so changing it while the dialog is open has
     * no effect until the view is created again.
     */
    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        return dialog;
    }

    @Override
    public void onFailure(Call<CitiesTownsResponse> call, Throwable t) {
        System.out.println("onFail");
        // The list becomes visible again with whatever it holds, which right after onCreateView is
        // the empty list.
        this.progressBar.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Call<CitiesTownsResponse> call, Response<CitiesTownsResponse> response) {
        System.out.println("onResponse");
        if (call != request) {
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        // Error responses carry no body; keep the current list
        if (response.body() == null) {
            return;
        }
        // The regions come from getData. A fresh adapter is built rather than updating the old
        // one, so the empty list from onCreateView is dropped.
        this.cities = response.body().getData();
        adapter = new CityAdapter(cities, listener, this);
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * Must be set before onCreateView, because each adapter keeps the reference it was given; a
     * later change reaches only adapters built by a later response.
     */
    public void setCitiesSelectListener(CitiesTownsSelector.OnCitiesSelect listener) {
        this.listener = listener;
    }
}
