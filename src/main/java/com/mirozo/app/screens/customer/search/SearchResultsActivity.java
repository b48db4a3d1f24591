/*
 * Shows search results as tabs: onCreate sets up the toolbar and builds one fragment per entry of
 * the search_tabs array, each seeded with the query from an ACTION_SEARCH intent.
 * onCreateOptionsMenu expands the inherited search view and fills it with that same query. A later
 * search delivered through onNewIntent does not rebuild the tabs; the pager adapter hands the new
 * extras to every existing fragment instead.
 */
package com.mirozo.app.screens.customer.search;

import android.app.SearchManager;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mirozo.app.R;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;
import com.mirozo.app.screens.customer.search.products.ProductResultsFragment;
import com.mirozo.app.screens.customer.search.results.SearchResultsFragment;

public class SearchResultsActivity extends CustomerToolbarActivity {

    private SearchPagerAdapter pagerAdapter;
    private TypedArray tabTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initLayout(savedInstanceState, R.layout.search_activity_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        ViewPager viewPager = findViewById(R.id.search_pager);
        TabLayout tabLayout = findViewById(R.id.search_tabs);
        // The typed array is read only inside setupPager, so setupPager has to run before the
        // recycle call below.
        tabTitles = getResources().obtainTypedArray(R.array.search_tabs);
        if (viewPager != null) {
            setupPager(viewPager);
        }
        tabTitles.recycle();
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // searchView and bottomBarLayout are inherited fields; without a search view the menu is
        // still shown, just without the query.
        if (searchView != null) {
            searchView.onActionViewExpanded();
            bottomBarLayout = searchView.findViewById(R.id.search_bar);
            bottomBarLayout.setVisibility(View.VISIBLE);
            Intent intent = getIntent();
            if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                String query = intent.getStringExtra(SearchManager.QUERY);
                // Passing false only displays the query and does not submit a new search;
                // clearFocus then leaves the field unfocused.
                searchView.setQuery(query, false);
                searchView.setIconified(false);
                searchView.clearFocus();
            }
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // SearchManager.QUERY is the "query" key, which ProductResultsFragment.onRestoreState
            // reads from these extras.
            pagerAdapter.updateAllFragments(intent.getExtras());
        }
    }

    private void setupPager(ViewPager pager) {
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        for (int index = 0; index < tabTitles.length(); index++) {
            int nameRes = tabTitles.getResourceId(index, 0);
            String tabTitle = getString(nameRes);
            BaseFragment fragment;
            // The tab type follows the title resource: the products title gets
            // ProductResultsFragment, the stores title gets SearchResultsFragment, and any other
            // title falls back to ProductResultsFragment.
            switch (nameRes) {
                case R.string.search_tabs_products:
                    fragment = new ProductResultsFragment();
                    break;
                case R.string.search_tabs_stores:
                    fragment = new SearchResultsFragment();
                    break;
                default:
                    fragment = new ProductResultsFragment();
            }
            Intent intent = getIntent();
            // Every tab gets the same query under "SearchQueryBundle", which
            // ProductResultsFragment.onCreate reads.
            if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                Bundle args = new Bundle();
                args.putString("SearchQueryBundle", intent.getStringExtra(SearchManager.QUERY));
                fragment.setArguments(args);
            }
            pagerAdapter.addFragment(fragment, tabTitle);
        }
        // With a limit of 1, the page beside the visible one is created too, so its first load
        // starts before the user swipes to it.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(pagerAdapter);
    }

}
