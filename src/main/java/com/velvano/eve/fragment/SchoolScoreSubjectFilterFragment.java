/*
 * Lists every Subject from Subject.values() as a tappable row and reports the user's action to an
 * optional SubjectFilterListener. It uses the same layout and row item as the province filter, but
 * the LinearLayoutManager comes from org.solovyev.android.views.llm instead of the support
 * library. setUpViews fills the subjects array before it attaches the adapter. Row taps go to a
 * SubjectFilterClickListener built from the holder and adapter, and cancel is forwarded only when
 * a listener is set.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.pojo.Subject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.solovyev.android.views.llm.LinearLayoutManager;

import unnamed.SubjectFilterClickListener;

@EFragment(R.layout.fragment_filter_school_score)
public class SchoolScoreSubjectFilterFragment extends EveFragment {

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Filled in setUpViews; the adapter uses it for both item count and binding, so rows follow
     * the order of Subject.values().
     */
    public Subject[] subjects;

    /**
     * Public and may be null; onCancelClicked checks it before calling.
     */
    public SubjectFilterListener listener;

    @AfterViews
    void setUpViews() {
        // Must be set before the adapter is attached, since getItemCount reads subjects.length.
        subjects = Subject.values();
        // This LinearLayoutManager is the org.solovyev.android.views.llm class named in the
        // imports, not android.support.v7.widget.LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new SubjectAdapter());
    }

    @Click(R.id.cancel)
    public void onCancelClicked() {
        // Without a listener the cancel click does nothing.
        if (listener != null) {
            listener.cancel();
        }
    }

    /**
     * Callback for the host: cancel for the cancel button, onSubjectSelected for a chosen subject.
     */
    public interface SubjectFilterListener {
        void cancel();
        void onSubjectSelected(Subject subject);
    }

    public SubjectFilterListener getSubjectFilterListener() {
        return listener;
    }

    public void setSubjectFilterListener(SubjectFilterListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    public class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Public reference to the enclosing fragment.
         */
        public final SchoolScoreSubjectFilterFragment fragment = SchoolScoreSubjectFilterFragment.this;

        SubjectAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.school_score_filter_item, parent, false);
            return new SubjectViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position is used directly as the array index, and each row shows only the
            // subject's name.
            Subject subject = subjects[position];
            SubjectViewHolder viewHolder = (SubjectViewHolder) holder;
            viewHolder.titleView.setText(subject.getName());
        }

        @Override
        public int getItemCount() {
            return subjects.length;
        }

        public class SubjectViewHolder extends RecyclerView.ViewHolder {

            /**
             * Exposes the adapter to the click listener attached in the constructor.
             */
            public final SubjectAdapter adapter = SubjectAdapter.this;
            TextView titleView;

            public SubjectViewHolder(View view) {
                super(view);
                titleView = (TextView) view.findViewById(R.id.title);
                // The click listener is set once per holder and gets the holder and its adapter.
                itemView.setOnClickListener(new SubjectFilterClickListener(this, SubjectAdapter.this));
            }
        }
    }
}
