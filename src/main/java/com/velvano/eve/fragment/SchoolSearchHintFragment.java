/*
 * Shows a list of PromptInfo search hints and reports cancel or selection to an optional
 * SearchHintListener. Hints can be handed over through setSearchHints at any time. Before the
 * views exist the list is only stored; after that the adapter is told to redraw. The adapter reads
 * the hints field on every call, so it always shows the latest list, and row taps go to a
 * SearchHintClickListener built from the holder and adapter.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.pojo.PromptInfo;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.solovyev.android.views.llm.LinearLayoutManager;

import unnamed.SearchHintClickListener;

@EFragment(R.layout.fragment_search_hint)
public class SchoolSearchHintFragment extends EveFragment {

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * May be null; getItemCount then reports no rows. Entries may also be null and bind as blank
     * rows.
     */
    public List<PromptInfo> hints;
    public SearchHintListener listener;

    /**
     * Can be called before the views are injected; the list is stored either way, and setUpViews
     * later attaches an adapter that reads it.
     */
    public void setSearchHints(List<PromptInfo> hints) {
        this.hints = hints;
        // recyclerView is null until AndroidAnnotations injects the views, so redraw is requested
        // only once it exists.
        if (recyclerView != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void setSearchHintListener(SearchHintListener listener) {
        this.listener = listener;
    }

    @AfterViews
    void setUpViews() {
        // Uses the org.solovyev.android.views.llm LinearLayoutManager named in the imports.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new HintAdapter());
    }

    @Click(R.id.cancel)
    public void onCancelClicked() {
        // The cancel click is dropped when no listener has been set.
        if (listener != null) {
            listener.onCancel();
        }
    }

    public interface SearchHintListener {
        void onCancel();
        void onHintSelected(PromptInfo hint);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    public class HintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Public reference to the enclosing fragment.
         */
        public final SchoolSearchHintFragment fragment = SchoolSearchHintFragment.this;

        HintAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hint_school_item, parent, false);
            return new HintViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The hints list is read at bind time, so a list swapped in by setSearchHints is used
            // as soon as its rows are bound.
            PromptInfo hintInfo = hints.get(position);
            HintViewHolder viewHolder = (HintViewHolder) holder;
            if (hintInfo != null) {
                viewHolder.schoolNameView.setText(hintInfo.getName());
                // The question label shows only when the hint has a platform id, and the
                // teacher-online label only when isCs is true.
                viewHolder.questionView.setVisibility(hintInfo.isHavingPlatformId() ? View.VISIBLE : View.GONE);
                viewHolder.teacherOnlineView.setVisibility(hintInfo.isCs() ? View.VISIBLE : View.GONE);
            } else {
                // A null entry clears the name and hides both labels, so a recycled row does not
                // keep the previous hint's text.
                viewHolder.schoolNameView.setText(null);
                viewHolder.questionView.setVisibility(View.GONE);
                viewHolder.teacherOnlineView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows rather than failing.
            return hints != null ? hints.size() : 0;
        }

        public class HintViewHolder extends RecyclerView.ViewHolder {

            /**
             * Exposes the adapter to the click listener set in the constructor.
             */
            public final HintAdapter adapter = HintAdapter.this;
            TextView schoolNameView;
            TextView questionView;
            TextView teacherOnlineView;

            public HintViewHolder(View view) {
                super(view);
                schoolNameView = (TextView) view.findViewById(R.id.school_name);
                questionView = (TextView) view.findViewById(R.id.question);
                teacherOnlineView = (TextView) view.findViewById(R.id.teacher_online);
                // One listener per holder, set once at creation; it gets the holder and adapter
                // rather than a fixed hint.
                itemView.setOnClickListener(new SearchHintClickListener(this, HintAdapter.this));
            }
        }
    }
}
