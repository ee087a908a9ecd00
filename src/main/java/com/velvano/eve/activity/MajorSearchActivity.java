package com.velvano.eve.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.fragment.MajorSearchHintFragment;
import com.velvano.eve.fragment.MajorSearchHintFragment_;
import com.velvano.eve.fragment.MajorSearchPrepareFragment_;
import com.velvano.eve.fragment.MajorSearchResultFragment_;
import com.velvano.eve.mvvm.model.MajorSearchViewModel;
import com.velvano.eve.pojo.FilterItem;
import com.velvano.eve.pojo.SearchInfo;
import com.velvano.eve.pojo.event.Event;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.MajorHintOwner;
import unnamed.MajorSearchButtonListener;
import unnamed.MajorSearchEditorListener;
import unnamed.MajorSearchEventRunnable;
import unnamed.MajorSearchHintSelectListener;

/**
 * 专业搜索: history and the 本科/专科 tags first, name hints while typing, then the results, which
 * get the query and filters by a sticky SearchEvent.
 */
@EActivity(R.layout.activity_major_search)
public class MajorSearchActivity extends EveActionBarActivity {

    static final int EVENT_HISTORY = 1;
    static final int EVENT_SEARCH = 2;
    static final int EVENT_FILTER = 3;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.search_input)
    EditText searchInput;

    @ViewById(R.id.hint_content)
    View hintContent;

    public String query;

    public MajorSearchViewModel viewModel;

    /**
     * A degree type chosen by tag; a search by name drops it.
     */
    FilterItem degreeFilter;

    MajorSearchHintFragment hintFragment;

    boolean resultShown;

    @AfterViews
    void setupViews() {
        setActionBar(toolbar, "", true);
        viewModel = new MajorSearchViewModel(this);
        searchInput.setOnEditorActionListener(new MajorSearchEditorListener(this));
        searchInput.setOnClickListener(new MajorSearchButtonListener(this));
        searchInput.addTextChangedListener(new MajorHintOwner(this));
        hintFragment = MajorSearchHintFragment_.builder().build();
        hintFragment.setSearchHintListener(new MajorSearchHintSelectListener(this));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.search_content, MajorSearchPrepareFragment_.builder().build())
                .add(R.id.hint_content, hintFragment).commit();
        setHintsVisible(false);
    }

    public void setHintsVisible(boolean visible) {
        hintContent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showHints(boolean show, List<String> hints) {
        if (hints != null) {
            hintFragment.setSearchHints(hints);
        }
        setHintsVisible(show);
    }

    public void selectHint(String hint) {
        query = hint;
        searchInput.setText(hint);
        performSearch();
    }

    public List<FilterItem> getFilterItems() {
        List<FilterItem> items = new ArrayList<>();
        if (degreeFilter != null) {
            items.add(degreeFilter);
        }
        return items;
    }

    public void performSearch() {
        query = searchInput.getText().toString().trim();
        degreeFilter = null;
        showResult();
    }

    void showResult() {
        setHintsVisible(false);
        if (!resultShown) {
            resultShown = true;
            getSupportFragmentManager().beginTransaction().replace(R.id.search_content, MajorSearchResultFragment_.builder().build()).commit();
        }
        // Sticky, so the result page gets it even when it starts later.
        runOnUiThread(new MajorSearchEventRunnable(this));
    }

    @Click(R.id.search_clear)
    public void onFirstClick() {
        searchInput.setText("");
    }

    @Click(R.id.search_submit)
    public void onSecondClick() {
        performSearch();
    }

    public void onEventMainThread(SearchEvent event) {
        switch (event.getEvent()) {
            case EVENT_HISTORY:
                selectHint(event.query);
                break;
            case EVENT_FILTER:
                query = event.query;
                searchInput.setText("");
                degreeFilter = event.filterItem;
                showResult();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    public static class SearchEvent extends Event {
        SearchInfo searchInfo;
        String query;
        FilterItem filterItem;

        public SearchEvent(SearchInfo searchInfo) {
            super(EVENT_SEARCH);
            this.searchInfo = searchInfo;
        }

        public SearchEvent(int event, String query) {
            super(event);
            this.query = query;
        }

        public SearchEvent(String query, FilterItem filterItem) {
            super(EVENT_FILTER);
            this.query = query;
            this.filterItem = filterItem;
        }

        public SearchInfo getSearchInfo() {
            return searchInfo;
        }
    }
}
