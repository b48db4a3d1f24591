/*
 * Binds a list of Language objects to RecyclerView rows, one row per list entry, each showing the
 * language's name. The list and the selection listener are passed in and held by reference.
 * Tapping a row does not go through the adapter's own code: a LanguageClickListener attached to
 * the row container reads this adapter's listener field and hands it the row's language.
 */
package com.mirozo.app.screens.customer.profile.language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    List<Language> languages;
    OnLanguageSelectedListener listener;

    public LanguageAdapter(List<Language> languages, OnLanguageSelectedListener listener) {
        this.languages = languages;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        Language language = languages.get(position);

        holder.nameView.setText(language.getName());

        // A fresh click listener on each bind ties the row to the language at this position, so a
        // recycled holder reports its current item rather than an earlier one.
        holder.container.setOnClickListener(new LanguageClickListener(this, language));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.currency_item, parent, false);
        return new LanguageViewHolder(v);
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView nameView;
        LinearLayout container;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            nameView = itemView.findViewById(R.id.currency_view);
            container = itemView.findViewById(R.id.container_view);
        }
    }
}
