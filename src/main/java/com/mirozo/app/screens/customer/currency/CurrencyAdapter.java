/*
 * Shows currencies in a RecyclerView, one row per currency, with its code in upper case. Each bind
 * attaches a CurrencyClickListener that holds that row's currency. A tap hands the currency to the
 * listener given at construction, which CurrencyFragment supplies as itself.
 */
package com.mirozo.app.screens.customer.currency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.generated_dao.Currency;

import java.util.List;

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder> {
    List<Currency> currencies;
    Context context;
    CurrencySelectListener listener;

    public CurrencyAdapter(List<Currency> currencies, CurrencySelectListener listener, Context context){
        this.currencies = currencies;
        this.context=context;
        this.listener=listener;

    }

    @Override
    public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_item,parent,false);
        return new CurrencyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CurrencyViewHolder holder, int position) {
        Currency currency = currencies.get(position);

        // The code is upper-cased only for display: a code "eur" shows as "EUR", while the
        // currency object keeps its own code.
        holder.codeText.setText(currency.getCode().toUpperCase());

        // A new listener on each bind ties the tap to the currency now shown in the recycled row.
        holder.container.setOnClickListener(new CurrencyClickListener(this, currency));
    }


    @Override
    public int getItemCount() {
        return currencies.size();
    }

    /**
     * Holds one row's views, looked up once per inflated row, so each bind skips findViewById.
     */
    public static class CurrencyViewHolder extends RecyclerView.ViewHolder {
         View itemView;
         TextView codeText;
         LinearLayout container;

        public CurrencyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            codeText = itemView.findViewById(R.id.currency_view);
            container = itemView.findViewById(R.id.container_view);
        }
    }
}
