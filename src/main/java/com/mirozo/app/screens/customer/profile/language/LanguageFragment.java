/*
 * Screen that lists the languages available in the app and reports the user's choice. The list is
 * fetched in onCreate, which the fragment lifecycle runs before onCreateView, so the adapter built
 * there gets the loaded list. The fragment acts as the adapter's listener. On a pick it forwards
 * the language to the listener given through setListener and then pops itself off the back stack,
 * so setListener has to be called before the user can tap a row.
 */
package com.mirozo.app.screens.customer.profile.language;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.customviews.DividerItemDecoration;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;

import java.util.List;

public class LanguageFragment extends BaseFragment implements OnLanguageSelectedListener {

    RecyclerView languagesList;
    LanguageAdapter adapter;
    List<Language> languages;
    OnLanguageSelectedListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.select_language_screen, container, false);

        languagesList = v.findViewById(R.id.languages_list);
        languagesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        languagesList.addItemDecoration(new DividerItemDecoration(
                getContext(), LinearLayoutManager.VERTICAL));

        adapter = new LanguageAdapter(languages, this);
        languagesList.setAdapter(adapter);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languages = Functions.getLanguagesInApp();
    }

    @Override
    public void onLanguageSelected(Language language) {
        listener.onLanguageSelected(language);
        // Popping only after notifying lets the receiver handle the choice before this screen
        // closes.
        getFragmentManager().popBackStack();
    }

    public void setListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }
}
