/*
 * Shows a list of search-hint strings with a cancel control and reports choices through a
 * SearchHintListener. Callers may pass hints with setSearchHints at any time; the adapter reads
 * the hints field on each bind. Cancel clicks go to the listener when one is set. Each row gets a
 * MajorSearchHintClickListener built from its holder and the adapter. The layout manager is the
 * org.solovyev LinearLayoutManager rather than the support one.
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
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.MajorSearchHintClickListener;

@EFragment(R.layout.fragment_search_hint)
public class MajorSearchHintFragment extends EveFragment {

	@ViewById(R.id.recycler_view)
	RecyclerView recyclerView;

	/**
	 * Null until setSearchHints is called; getItemCount treats null as zero rows.
	 */
	public List<String> hints;

	/**
	 * May stay null; onCancelClicked checks it before calling.
	 */
	public SearchHintListener listener;

	public interface SearchHintListener {
		void onHintSelected(String hint);

		void onCancel();
	}

	public void setSearchHints(List<String> hints) {
		this.hints = hints;
		// Before the views exist only the field is stored; the adapter created in
		// setupRecyclerView picks it up on first layout.
		if (recyclerView != null) {
			recyclerView.getAdapter().notifyDataSetChanged();
		}
	}

	public void setSearchHintListener(SearchHintListener listener) {
		this.listener = listener;
	}

	@AfterViews
	void setupRecyclerView() {
		recyclerView.setLayoutManager(new org.solovyev.android.views.llm.LinearLayoutManager(
				getActivity()));
		recyclerView.setAdapter(new SearchHintAdapter());
	}

	@Click(R.id.cancel)
	public void onCancelClicked() {
		if (listener != null) {
			listener.onCancel();
		}
	}

	@Override
	protected String getScreenName() {
		return getClass().getSimpleName();
	}

	public class SearchHintAdapter extends
			RecyclerView.Adapter<RecyclerView.ViewHolder> {

		/**
		 * Exposes the enclosing fragment, and so its hints and listener, to code that holds only
		 * the adapter.
		 */
		public final MajorSearchHintFragment fragment = MajorSearchHintFragment.this;

		SearchHintAdapter() {
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.hint_school_item, parent, false);
			return new SearchHintViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
				int position) {
			String hint = hints.get(position);
			SearchHintViewHolder viewHolder = (SearchHintViewHolder) holder;
			viewHolder.schoolName.setText(hint);
			// The row layout's question view is hidden, so only the hint text shows.
			viewHolder.question.setVisibility(View.GONE);
		}

		@Override
		public int getItemCount() {
			return hints != null ? hints.size() : 0;
		}

		public class SearchHintViewHolder extends RecyclerView.ViewHolder {

			public final SearchHintAdapter adapter = SearchHintAdapter.this;

			TextView schoolName;
			TextView question;

			public SearchHintViewHolder(View itemView) {
				super(itemView);
				schoolName = (TextView) itemView
						.findViewById(R.id.school_name);
				question = (TextView) itemView.findViewById(R.id.question);
				// One listener per holder, built with the holder and this adapter and kept across
				// rebinds.
				itemView.setOnClickListener(new MajorSearchHintClickListener(
						this, SearchHintAdapter.this));
			}

		}
	}

}
