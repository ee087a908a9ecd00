/*
 * Runs the school search screen. setupViews builds the filter definitions, hooks the input's text,
 * click and editor-action listeners, and places the landing and hint fragments. search() reads the
 * input, hides the hints, swaps in the result fragment on the first search only, then posts a
 * SearchPostRunnable to the main thread. EventBus events arriving between onStart and onStop
 * trigger keyword searches and single-filter searches through applyHint. The filter panel is built
 * from filterItems, and its onConfirm searches again.
 */
package com.velvano.eve.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.fragment.QueryFilterFragment;
import com.velvano.eve.fragment.SchoolSearchHintFragment;
import com.velvano.eve.fragment.SchoolSearchHintFragment_;
import com.velvano.eve.fragment.SchoolSearchPrepareFragment_;
import com.velvano.eve.fragment.SchoolSearchResultFragment_;
import com.velvano.eve.mvvm.model.SchoolSearchViewModel;
import com.velvano.eve.pojo.FilterItem;
import com.velvano.eve.pojo.PromptInfo;
import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.SchoolTag;
import com.velvano.eve.pojo.SchoolType;
import com.velvano.eve.pojo.SearchInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import de.greenrobot.event.EventBus;
import unnamed.SearchClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchHintHolder;
import unnamed.SearchHintSelectListener;
import unnamed.SearchPostRunnable;

/**
 * 高校搜索: the landing page (tags, history, hot schools) until the first search, then the
 * results; hints while typing; the filter panel over both.
 */
@EActivity(R.layout.activity_school_search)
public class SchoolSearchActivity extends EveActionBarActivity implements QueryFilterFragment.QueryFilterListener {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.search_input)
    EditText searchInput;
    @ViewById(R.id.search_hint_content)
    View hintContent;

    /**
     * Text of the latest search, copied from the input each time search() runs.
     */
    public String query;
    /**
     * Built once in setupViews; FILTER events reset and refill its items in place.
     */
    ArrayList<FilterItem> filterItems;
    public SchoolSearchViewModel viewModel;
    SchoolSearchHintFragment hintFragment;
    QueryFilterFragment filterFragment;
    SearchHintHolder hintWatcher;
    /**
     * Once true, later searches reuse the result fragment instead of replacing it again.
     */
    boolean resultShown = false;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run there.
     */
    Handler handler = new Handler();

    @AfterViews
    void setupViews() {
        setActionBar(toolbar, "高校搜索", true);
        viewModel = new SchoolSearchViewModel(this);
        // Built before any filter panel can open, because openFilter passes these items in.
        filterItems = createFilterItems();
        hintWatcher = new SearchHintHolder(this);
        // Kept in a field so applyHint can detach and reattach this exact watcher.
        searchInput.addTextChangedListener(hintWatcher);
        searchInput.setOnClickListener(new SearchClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        hintFragment = SchoolSearchHintFragment_.builder().build();
        hintFragment.setSearchHintListener(new SearchHintSelectListener(this));
        // Both fragments go in one transaction; the landing page stays in search_content until the
        // first search replaces it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_content, SchoolSearchPrepareFragment_.builder().build())
                .replace(R.id.search_hint_content, hintFragment)
                .commit();
    }

    ArrayList<FilterItem> createFilterItems() {
        ArrayList<FilterItem> items = new ArrayList<>();
        // Four items in this order: three list filters keyed provinceIds, tagIds and
        // schoolTypeIds, each using its type's name values, then isAdvisory, a checkbox with no
        // values.
        items.add(filterItem("provinceIds", "大学所在省份", Province.getNameValues()));
        items.add(filterItem("tagIds", "大学特色", SchoolTag.getNameValues()));
        items.add(filterItem("schoolTypeIds", "大学分类", SchoolType.getNameValues()));
        FilterItem advisory = filterItem("isAdvisory", "有小言咨询的大学", null);
        advisory.setType(FilterItem.Type.CheckBox);
        items.add(advisory);
        return items;
    }

    FilterItem filterItem(String key, String name, List values) {
        FilterItem item = new FilterItem();
        item.setKey(key);
        item.setName(name);
        item.setValues(values);
        return item;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // While registered, EventBus finds onEventMainThread by its name and delivers matching
        // events on the main thread; events posted while stopped do not reach this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A history keyword searches for it; a quick tag searches with that filter alone.
     */
    public void onEventMainThread(SearchEvent event) {
        // SEARCH and any other code are ignored here.
        switch (event.getEvent()) {
            case SearchEvent.KEYWORD:
                applyHint(event.query);
                break;
            case SearchEvent.FILTER:
                // Every item is reset, and only the one whose key matches gets the event's
                // selections and check value. A tag search from the landing page therefore clears
                // earlier province or type choices.
                for (FilterItem item : filterItems) {
                    item.reset();
                    if (item.getKey().equals(event.filterItem.getKey())) {
                        item.getSelectedArrays().addAll(event.filterItem.getSelectedArrays());
                        item.setCheckValue(event.filterItem.isCheckValue());
                    }
                }
                // A null query becomes empty so applyHint can take its length.
                applyHint(event.query == null ? "" : event.query);
                break;
        }
    }

    public List<FilterItem> getFilterItems() {
        return filterItems;
    }

    /**
     * Shows the results page and posts the query with the filters as a sticky event for it.
     */
    public void search() {
        // Not trimmed, so surrounding spaces are kept in the query.
        query = searchInput.getText().toString();
        showHints(false, null);
        if (!resultShown) {
            resultShown = true;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.search_content, SchoolSearchResultFragment_.builder().build())
                    .commit();
        }
        // Posted rather than run now, so it runs on a later pass of the main loop after the
        // transaction above has been queued.
        handler.post(new SearchPostRunnable(this));
    }

    @Click(R.id.search_submit)
    public void submit() {
        search();
    }

    @Click(R.id.search_clear)
    public void clear() {
        searchInput.setText("");
    }

    @Click(R.id.search_filter)
    public void openFilter() {
        // Created on the first tap and reused; each later tap toggles the same panel.
        if (filterFragment == null) {
            filterFragment = new QueryFilterFragment();
            Bundle args = new Bundle();
            args.putSerializable("initFilterData", filterItems);
            filterFragment.setArguments(args);
            filterFragment.setQueryFilterListener(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.search_filter_content, filterFragment).commit();
        }
        if (filterFragment.isDisplayed()) {
            filterFragment.hidePanel();
        } else {
            filterFragment.displayPanel();
        }
    }

    /**
     * Puts the text in the search box without asking for hints, then searches for it.
     */
    public void applyHint(String text) {
        searchInput.removeTextChangedListener(hintWatcher);
        searchInput.setText(text);
        // The text must be non-null because its length places the cursor at the end.
        searchInput.setSelection(text.length());
        searchInput.addTextChangedListener(hintWatcher);
        search();
    }

    public void showHints(boolean show, List<PromptInfo> hints) {
        // A null list keeps the current hints and only changes visibility.
        if (hints != null) {
            hintFragment.setSearchHints(hints);
        }
        hintContent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setHintVisible(boolean visible) {
        // Hints show only when requested and the fragment holds a non-empty list; a null or empty
        // list hides them.
        showHints(visible && hintFragment.hints != null && !hintFragment.hints.isEmpty(), null);
    }

    @Override
    public void onDisplayed() {
    }

    @Override
    public void onConfirm(Map<String, Object> queryParam) {
        // The map is not read here; search() runs with the current input text.
        search();
    }

    @Override
    public void onHidden() {
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * KEYWORD carries a keyword to search, FILTER a filter to search with, SEARCH the search the
     * result page runs.
     */
    public static class SearchEvent {
        /**
         * Event codes; onEventMainThread acts on KEYWORD and FILTER.
         */
        public static final int KEYWORD = 1;
        public static final int SEARCH = 2;
        public static final int FILTER = 3;

        /**
         * Which fields are set depends on the constructor: the int form sets query, the FILTER
         * form adds filterItem, and the SEARCH form sets only searchInfo; the rest stay null.
         */
        int event;
        String query;
        FilterItem filterItem;
        SearchInfo searchInfo;

        /**
         * Any code may be passed; KEYWORD is the one the handler searches with through this form.
         */
        public SearchEvent(int event, String query) {
            this.event = event;
            this.query = query;
        }

        public SearchEvent(String query, FilterItem filterItem) {
            this.event = FILTER;
            this.query = query;
            this.filterItem = filterItem;
        }

        public SearchEvent(SearchInfo searchInfo) {
            this.event = SEARCH;
            this.searchInfo = searchInfo;
        }

        public int getEvent() {
            return event;
        }

        public SearchInfo getSearchInfo() {
            return searchInfo;
        }
    }
}
