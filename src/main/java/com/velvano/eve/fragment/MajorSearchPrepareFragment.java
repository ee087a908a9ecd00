/*
 * Shows a list whose first row holds two tag views and whose remaining rows are search strings
 * read from AppSettings. setupViews gives the RecyclerView a vertical layout manager and a
 * HistoryAdapter, then loads the history list that the adapter reads on every count and bind. Row
 * 0 is always the tag row, and the row at position p shows history entry p - 1. Clicks go to
 * listener objects that receive the view holder and the adapter, through which they can reach this
 * fragment.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.tools.AppSettings;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.MajorSearchDegreeTypeClickListener;
import unnamed.MajorSearchHistoryClickListener;
import unnamed.MajorSearchHistoryRemoveClickListener;

@EFragment(R.layout.fragment_school_search_prepare)
public class MajorSearchPrepareFragment extends EveFragment {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they only need to differ from each other.
     */
    static final int TYPE_TAG = 1;
    static final int TYPE_HISTORY = 2;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Holds the search strings shown from row 1 onward. getItemCount and onBindViewHolder read it
     * directly, so it has to be assigned before the RecyclerView asks the adapter for items.
     */
    public List<String> history;

    @AfterViews
    void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new HistoryAdapter());
        history = AppSettings.getMajorSearchHistory(getActivity());
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Exposes the enclosing fragment to code that holds only this adapter, such as the click
         * listeners.
         */
        public final MajorSearchPrepareFragment fragment = MajorSearchPrepareFragment.this;

        HistoryAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null for any view type other than the two handled below.
            RecyclerView.ViewHolder holder = null;
            View itemView;
            switch (viewType) {
                case TYPE_TAG:
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.major_search_tag, parent, false);
                    holder = new TagViewHolder(itemView);
                    break;
                case TYPE_HISTORY:
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.search_history_item, parent, false);
                    holder = new HistoryViewHolder(itemView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only history rows need per-position data; the tag row is fully set up once, in
            // TagViewHolder.
            switch (getItemViewType(position)) {
                case TYPE_HISTORY:
                    HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                    // Shifts by one to skip the tag row: adapter position 3 shows history.get(2).
                    String searchKey = history.get(position - 1);
                    historyViewHolder.nameView.setText(searchKey);
                    break;
            }
        }

        /**
         * Example: with three saved searches this returns 4, covering positions 0 to 3.
         */
        @Override
        public int getItemCount() {
            // +1 for tag
            return history.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the tag row and every other position is a history row, so the switches
            // in onCreateViewHolder and onBindViewHolder never see any other code.
            return position == 0 ? TYPE_TAG : TYPE_HISTORY;
        }

        public class TagViewHolder extends RecyclerView.ViewHolder {
            /**
             * Each of the two TextViews stores its index 0 or 1 as its view tag. Both share one
             * listener instance, so the stored index is what distinguishes them.
             */
            TextView[] tagViews = new TextView[2];

            public TagViewHolder(View itemView) {
                super(itemView);
                tagViews[0] = (TextView) itemView.findViewById(R.id.search_tag1);
                tagViews[0].setTag(0);
                tagViews[1] = (TextView) itemView.findViewById(R.id.search_tag2);
                tagViews[1].setTag(1);
                MajorSearchDegreeTypeClickListener degreeTypeClickListener = new MajorSearchDegreeTypeClickListener(this, HistoryAdapter.this);
                tagViews[0].setOnClickListener(degreeTypeClickListener);
                tagViews[1].setOnClickListener(degreeTypeClickListener);
            }
        }

        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            /**
             * Exposes the owning adapter to code that holds only this view holder.
             */
            public final HistoryAdapter adapter = HistoryAdapter.this;
            TextView nameView;
            View removeButton;

            public HistoryViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.name);
                removeButton = itemView.findViewById(R.id.remove);
                // The whole row and its remove button get separate listeners, each given this
                // holder and the adapter.
                itemView.setOnClickListener(new MajorSearchHistoryClickListener(this, HistoryAdapter.this));
                removeButton.setOnClickListener(new MajorSearchHistoryRemoveClickListener(this, HistoryAdapter.this));
            }
        }
    }
}
