/*
 * Binds a list of Balance entries to rows of the balance_item layout, one row per entry, each
 * showing a period label, a paid status and a formatted amount. The list is the same instance
 * BalanceFragment owns, so the fragment refills it in place and calls notifyDataSetChanged instead
 * of handing the adapter a new list.
 */
package com.mirozo.app.screens.store.balance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.api.store.balance.Balance;
import com.mirozo.app.helpers.Functions;

import java.util.List;

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder> {
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder always read whatever the
     * fragment last put into it.
     */
    private List<Balance> balances;
    private BalanceFragment fragment;

    public BalanceAdapter(List<Balance> balances, BalanceFragment fragment) {
        this.balances = balances;
        this.fragment = fragment;
    }

    /**
     * Looks up the three TextViews once per inflated row, so binding a recycled row needs no
     * further findViewById calls.
     */
    public class BalanceViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView statusView;
        TextView balanceView;

        public BalanceViewHolder(View view) {
            super(view);
            this.dateView = view.findViewById(R.id.date_value);
            this.statusView = view.findViewById(R.id.status_value);
            this.balanceView = view.findViewById(R.id.balance_value);

        }
    }

    @Override
    public BalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.balance_item, parent, false);
        return new BalanceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder holder, int position) {
        Balance balance = balances.get(position);

        //SETTING DATE : SHOWING MONTH OR YEAR
        String date;
        // A month above zero labels the row with its name, e.g. month 3 reformatted from pattern
        // "MM" to "MMM"; zero or below falls back to the year as plain digits.
        if (balance.getMonth() > 0)
            date = Functions.changeDateFormat(String.valueOf(balance.getMonth()), "MM",
                    "MMM");
        else date = String.valueOf(balance.getYear());

        holder.dateView.setText(date);
        // SETTING STATUS
        Functions.setBalanceStatus(balance.isWas_paid(), holder.statusView);
        //SETTING BALANCE
        holder.balanceView.setText(Functions.priceByCurrencyForStore(balance.getBalance()));

    }

    @Override
    public int getItemCount() {
        return balances.size();
    }
}
