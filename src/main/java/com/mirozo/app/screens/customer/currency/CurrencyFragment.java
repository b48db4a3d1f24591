/*
 * Lists the selectable currencies and saves the chosen one on the server before reporting it. A
 * tap reaches onCurrencySelected through the adapter, and that asks CurrencyPresenter to save the
 * currency. On success the callback calls returnSelectedCurrency, which notifies the listener set
 * by setListener and pops this screen. Failures show a dialog instead.
 */
package com.mirozo.app.screens.customer.currency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.customviews.DividerItemDecoration;
import com.mirozo.app.generated_dao.Currency;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;

import java.util.List;

public class CurrencyFragment extends BaseFragment implements CurrencySelectListener {
    List<Currency> currencies;
    RecyclerView recyclerView;
    CurrencyAdapter adapter;
    CurrencyPresenter presenter;
    /**
     * The opener sets this through setListener, and it must be set before a save succeeds, because
     * returnSelectedCurrency calls it directly.
     */
    CurrencySelectListener listener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.select_currency, viewGroup, false);
        // The presenter keeps this fragment to reach its context and to report back after the
        // request.
        this.presenter = new CurrencyPresenter(this);
        currencies = presenter.getCurrencies();

        this.recyclerView = view.findViewById(R.id.currencies_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        this.adapter = new CurrencyAdapter(this.currencies, this, getContext());
        this.recyclerView.setAdapter(this.adapter);

        return view;
    }

    public void returnSelectedCurrency(Currency currency){
        listener.onCurrencySelected(currency);
        // The pop runs after the listener call, so the caller learns the currency before this
        // screen leaves.
        getFragmentManager().popBackStack();
    }

    public void showError(String s){
        Functions.showDialog(getContext(),s);
    }



    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.more_select_currency);
    }

    @Override
    public void onCurrencySelected(Currency currency) {
        presenter.setCurrency(currency);
    }

    public void setListener(CurrencySelectListener listener) {
        this.listener = listener;
    }
}
