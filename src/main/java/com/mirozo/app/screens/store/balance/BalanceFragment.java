/*
 * Shows the store's balances filtered by a year and a month, each picked in a DateSelectorDialog,
 * and reloads through BalancePresenter after every pick. A selected value of 0 means "all", and
 * the presenter turns it into a null parameter. The fragment keeps both the chosen values and
 * their list positions, so the next dialog opens with the previous choice checked. It also owns
 * the list that the adapter renders.
 */
package com.mirozo.app.screens.store.balance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.mirozo.app.R;
import com.mirozo.app.api.store.balance.Balance;
import com.mirozo.app.customviews.DividerItemDecoration;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BalanceFragment extends BaseFragment implements BalanceView, DateSelectorDialog.OnDateSelectedListener {
    public static final int SELECT_YEAR = 0;
    public static final int SELECT_MONTH = 1;

    /**
     * These are the list indexes of the last year and month picks in the dialog options, where
     * index 0 is the "all" entry. The click listeners pass them back to the dialogs so the
     * previous choice is pre-checked.
     */
    int yearPosition = 0;
    int monthPosition = 0;
    /**
     * These are the filter values sent to the presenter: a month number from 1 to 12 or a year,
     * with 0 standing for all.
     */
    int selectedMonth = 0;
    int selectedYear = 0;

    BalancePresenter presenter;
    View rootView;
    RecyclerView balanceList;
    RelativeLayout yearContainer;
    RelativeLayout monthContainer;
    TextView yearValue;
    TextView monthValue;
    TextView emptyView;
    ProgressBar loader;
    BalanceAdapter adapter;

    List<Balance> balances = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.store_balance_view, container, false);

        // The presenter must exist before loadBalances is called at the end of this method. It
        // keeps this fragment so it can call showLoader, showBalances and the other view methods.
        presenter = new BalancePresenter(this);

        balanceList = rootView.findViewById(R.id.balance_list);
        yearContainer = rootView.findViewById(R.id.year_container);
        monthContainer = rootView.findViewById(R.id.month_container);
        yearValue = rootView.findViewById(R.id.year_value);
        monthValue = rootView.findViewById(R.id.month_value);
        emptyView = rootView.findViewById(R.id.balance_empty_view);

        loader = rootView.findViewById(R.id.loader_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        balanceList.setItemAnimator(new DefaultItemAnimator());
        balanceList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        balanceList.setLayoutManager(layoutManager);

        // The adapter receives the fragment's own list, which showBalances later refills in place.
        adapter = new BalanceAdapter(balances, this);
        balanceList.setAdapter(adapter);

        yearContainer.setOnClickListener(new YearClickListener(this));
        monthContainer.setOnClickListener(new MonthClickListener(this));

        // The first load runs with both filters at 0, which means all years and all months.
        presenter.loadBalances(selectedYear, selectedMonth);
        return rootView;

    }

    public void showBalances(List<Balance> balances) {
        emptyView.setVisibility(View.GONE);
        balanceList.setVisibility(View.VISIBLE);
        // Clearing and refilling keeps the list instance the adapter already holds; assigning a
        // new list here would leave the adapter showing the old entries.
        this.balances.clear();
        this.balances.addAll(balances);
        adapter.notifyDataSetChanged();
    }

    public void hideLoader() {
        loader.setVisibility(View.GONE);
    }

    public void setEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        balanceList.setVisibility(View.GONE);
    }

    @Override
    public void setErrorMessage(String message) {
        Functions.showDialog(getContext(), message);
    }

    public void showLoader() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDateSelected(int selectedDateValue, int mode, int yearPosition, int monthPosition) {
        System.out.println(selectedDateValue + mode);
        //1 here => month selected
        //0 here => year selected
        switch (mode) {
            case SELECT_YEAR:
                // Choosing all years also resets the month label, month position and month to the
                // "all" entry.
                if (selectedDateValue == 0) {
                    yearValue.setText(getString(R.string.balance_all_years));
                    this.yearPosition = 0;
                    monthValue.setText(getString(R.string.balance_all_months));
                    this.monthPosition = 0;
                    this.selectedMonth = 0;
                } else {
                    yearValue.setText(String.valueOf(selectedDateValue));
                    this.yearPosition = yearPosition;
                }
                // This is stored after both branches, so choosing "all" leaves selectedYear at 0,
                // which the presenter then sends as null.
                this.selectedYear = selectedDateValue;
                break;

            case SELECT_MONTH:
                if (selectedDateValue == 0) {
                    monthValue.setText(getString(R.string.balance_all_months));
                    this.monthPosition = 0;
                } else {
                    monthValue.setText(Functions.changeDateFormat(String.valueOf(selectedDateValue), "MM", "MMM"));
                    this.monthPosition = monthPosition;
                }
                this.selectedMonth = selectedDateValue;
                break;
        }

        // Every pick reloads using both current filters; for example, year 2020 with month 0 asks
        // for all of 2020.
        presenter.loadBalances(selectedYear, selectedMonth);
    }
}
