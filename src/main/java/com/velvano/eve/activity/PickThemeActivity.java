/*
 * Lets the user pick a theme from a paged list. initViews seeds one loading row, builds the
 * adapter, resets the theme view model and starts a read whose results go to ReadThemesCallback,
 * which is given this activity. The adapter draws theme rows from items and keeps the loading row
 * spinning until the view model reports the end. If the cancelable extra allows it, a cancel menu
 * action finishes with result code 1.
 */
package com.velvano.eve.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.mvvm.model.ThemeViewModel;
import com.velvano.eve.pojo.Theme;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.ThemeScrollListener;
import unnamed.ReadThemesCallback;
import unnamed.ThemeClickListener;

@EActivity(R.layout.activity_pick_theme)
public class PickThemeActivity extends EveActionBarActivity {

    /**
     * Type codes start at 1 and each adds one, so the values run 1 to 3 and stay distinct.
     */
    static final int TYPE_THEME = 1;
    static final int TYPE_LOADING = TYPE_THEME + 1;
    static final int TYPE_EMPTY = TYPE_LOADING + 1;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    public RecyclerViewItemArray items;

    public ThemeViewModel themeViewModel;

    /**
     * The initializer makes this true when the extra is absent. onCreateOptionsMenu inflates the
     * cancel menu only when it is true.
     */
    @Extra("cancelable")
    boolean cancelable = true;

    /**
     * Created once with the activity and attached in initViews.
     */
    RecyclerView.OnScrollListener scrollListener = new ThemeScrollListener(this);

    /**
     * The same instance is handed to readThemes in initViews. It is public so code outside this
     * class can reuse it.
     */
    public ThemeViewModel.ReadThemesListener readThemesListener = new ReadThemesCallback(this);

    @AfterViews
    void initViews() {
        setActionBar(toolbar, "选择话题", true);
        items = new RecyclerViewItemArray();
        // A single loading row with null data. Binding keeps it hidden until at least one theme
        // row exists.
        items.add(new ItemData(TYPE_LOADING, null));
        themeViewModel = new ThemeViewModel(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ThemeAdapter());
        recyclerView.addOnScrollListener(scrollListener);

        // The reset call comes before the first readThemes call.
        themeViewModel.readThemesReset();
        themeViewModel.readThemes(readThemesListener);
    }

    public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public PickThemeActivity activity = PickThemeActivity.this;

        ThemeAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_THEME:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item, parent, false);
                    holder = new ThemeViewHolder(view);
                    break;
                case TYPE_LOADING:
                    holder = new LoadingViewHolder(parent);
                    break;
                case TYPE_EMPTY:
                    holder = new EmptyViewHolder(parent);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_THEME:
                    ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
                    Theme theme = (Theme) items.get(position).getData();
                    viewHolder.nameText.setText(theme.getDisplayName());
                    // The count label is formatted with the default locale.
                    viewHolder.countText.setText(String.format("话题数 %d", theme.getTopicCount()));
                    break;
                case TYPE_LOADING:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    // The spinner runs until isEnd() is true. The row stays hidden while there are
                    // no theme rows.
                    loadingViewHolder.isLoading(!themeViewModel.isEnd());
                    loadingViewHolder.itemView.setVisibility(items.isEmptyOfType(TYPE_THEME) ? View.GONE : View.VISIBLE);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getDataType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ThemeViewHolder extends RecyclerView.ViewHolder {

            TextView nameText;
            TextView countText;


            public ThemeViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.theme_name);
                countText = (TextView) itemView.findViewById(R.id.theme_count);
                // Each row's click listener is given this holder and the adapter.
                itemView.setOnClickListener(new ThemeClickListener(this, ThemeAdapter.this));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (cancelable) {
            getMenuInflater().inflate(R.menu.menu_pick_theme, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;

        int id = item.getItemId();

        switch (id) {
            // Cancel sets result code 1 before finishing. Any other item goes to the base class.
            case R.id.action_cancel:
                setResult(1);
                finish();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
