/*
 * Shows a list of hint strings in a RecyclerView and lets a caller attach a QuestionHintListener.
 * The caller supplies the list through setQuestionHints, which refreshes the adapter once the
 * views exist. The adapter reads the fragment's questionHints field directly for every count and
 * bind. Each row gets a HintItemClickListener built from its holder and the adapter.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.solovyev.android.views.llm.LinearLayoutManager;

import unnamed.HintItemClickListener;

@EFragment(R.layout.fragment_question_hint)
public class QuestionHintFragment extends EveFragment {
    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    public interface QuestionHintListener {
        void onHintSelected(String hint);
    }


    public List<String> questionHints;

    public void setQuestionHints(List<String> questionHints) {
        this.questionHints = questionHints;
        // The view is injected only after the layout is inflated, so an earlier call just stores
        // the list, and the adapter attached in initRecyclerView reads it later.
        if (recyclerView != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }


    public QuestionHintListener listener;

    public void setQuestionHintListener(QuestionHintListener listener) {
        this.listener = listener;
    }


    @AfterViews
    void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new QuestionHintAdapter());
    }

    public class QuestionHintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final QuestionHintFragment fragment = QuestionHintFragment.this;

        QuestionHintAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_hint_item, parent, false);
            return new HintViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String hint = questionHints.get(position);
            HintViewHolder hintViewHolder = (HintViewHolder) holder;
            hintViewHolder.hintView.setText(hint);
        }

        @Override
        public int getItemCount() {
            // Precondition: questionHints is set before the first layout pass, since its size is
            // read here with no null check.
            return questionHints.size();
        }

        public class HintViewHolder extends RecyclerView.ViewHolder {
            public final QuestionHintAdapter adapter = QuestionHintAdapter.this;
            TextView hintView;

            public HintViewHolder(View itemView) {
                super(itemView);
                // The hint text goes into the view with id school_name in the row layout.
                hintView = (TextView) itemView.findViewById(R.id.school_name);
                itemView.setOnClickListener(new HintItemClickListener(this, QuestionHintAdapter.this));
            }
        }
    }

    @Override
    protected String getScreenName() {
        // Uses the runtime class, so an instance of the @EFragment subclass reports the subclass's
        // name.
        return this.getClass().getSimpleName();
    }
}
