/*
 * Lists the near-major entries of a MajorDetail in a RecyclerView page, each row showing a name
 * and a code. Two flags pick the adapter's view type: loading, initially true, gives a single
 * progress row; empty gives a single placeholder row; otherwise there is one row per entry of
 * nearMajors. updateMajorDetail copies the list out of the detail, clears loading, marks empty for
 * a null or empty list and refreshes the adapter if the views exist. Each row holder gets a
 * NearMajorClickListener built from the holder and the adapter.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.pojo.MajorDetail;
import com.velvano.eve.pojo.NearMajor;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.NearMajorClickListener;

@EFragment(R.layout.fragment_major_introduce)
public class MajorNearFragment extends EveFragment implements
		MajorDetailFragment, ViewPagerFragment {

	static final int TYPE_LOADING = 1;
	static final int TYPE_ITEM = 2;
	static final int TYPE_EMPTY = 3;

	@ViewById(R.id.recycler_view)
	RecyclerView recyclerView;

	MajorDetail detail;
	/**
	 * Taken straight from detail.getNearMajor() and may be null; in that case empty is set and the
	 * adapter never indexes it.
	 */
	public List<NearMajor> nearMajors;
	/**
	 * Obtained in setupRecyclerView from the ImageRequestManager instance for the hosting
	 * activity.
	 */
	ImageLoader imageLoader;

	boolean loading = true;
	/**
	 * Consulted only after loading is false; when set, the whole list is replaced by one
	 * placeholder row.
	 */
	boolean empty = false;

	@AfterViews
	void setupRecyclerView() {
		imageLoader = ImageRequestManager.getInstance(getActivity())
				.getImageLoader();
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(new NearMajorAdapter());
	}

	@Override
	public void updateMajorDetail(MajorDetail detail) {
		this.detail = detail;
		this.nearMajors = detail.getNearMajor();
		this.loading = false;
		// Example: a list of size 0 sets empty, so getItemCount reports 1 and that row is
		// TYPE_EMPTY; a list of 3 on the first update gives three item rows.
		if (nearMajors == null || nearMajors.isEmpty()) {
			empty = true;
		}
		// Data can arrive before the views exist; the adapter created in setupRecyclerView then
		// reads these fields on its first layout.
		if (recyclerView != null) {
			recyclerView.getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public void onPagerSelected() {
		// do nothing
	}

	@Override
	protected String getScreenName() {
		return getClass().getSimpleName();
	}

	public class NearMajorAdapter extends
			RecyclerView.Adapter<RecyclerView.ViewHolder> {

		/**
		 * Exposes the enclosing fragment to code that holds only the adapter, such as the listener
		 * built in NearMajorViewHolder.
		 */
		public final MajorNearFragment fragment = MajorNearFragment.this;

		NearMajorAdapter() {
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			RecyclerView.ViewHolder viewHolder = null;

			switch (viewType) {
			case TYPE_LOADING:
				viewHolder = new LoadingViewHolder(parent);
				break;

			case TYPE_ITEM:
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.near_major_item, parent, false);
				viewHolder = new NearMajorViewHolder(view);
				break;

			case TYPE_EMPTY:
				viewHolder = new EmptyViewHolder(parent);
				break;

			default:
				break;
			}

			return viewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
				int position) {
			// Uses the same flags as getItemViewType, so each cast matches the holder created for
			// this position.
			switch (getItemViewType(position)) {

			case TYPE_LOADING:
				LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
				loadingHolder.progressWheel.setVisibility(View.VISIBLE);
				loadingHolder.textView.setVisibility(View.GONE);
				break;

			case TYPE_ITEM:
				NearMajorViewHolder nearHolder = (NearMajorViewHolder) holder;
				// Positions index nearMajors directly because in the item state rows map
				// one-to-one onto list entries, with no header row.
				NearMajor near = nearMajors.get(position);
				nearHolder.majorName.setText(near.getNearMajorName());
				nearHolder.majorCode.setText(near.getNearMajorCode());
				break;

			default:
				break;
			}
		}

		@Override
		public int getItemCount() {
			// Example: while loading, 1; after an update with 4 entries and empty false, 4.
			return (loading || empty) ? 1 : nearMajors.size();
		}

		@Override
		public int getItemViewType(int position) {
			// Defaults to the item type; loading is tested before empty so the progress row wins
			// until data arrives.
			int type = TYPE_ITEM;

			if (loading) {
				type = TYPE_LOADING;
			} else if (empty) {
				type = TYPE_EMPTY;
			}

			return type;
		}

		public class NearMajorViewHolder extends RecyclerView.ViewHolder {

			/**
			 * Lets code given this holder reach the adapter, and through its fragment field the
			 * list.
			 */
			public final NearMajorAdapter adapter = NearMajorAdapter.this;

			TextView majorCode;
			TextView majorName;

			public NearMajorViewHolder(View itemView) {
				super(itemView);
				majorCode = (TextView) itemView.findViewById(R.id.major_code);
				majorName = (TextView) itemView.findViewById(R.id.major_name);
				// One listener per holder, made at creation and given both the holder and this
				// adapter; it stays attached when the holder is rebound to another position.
				itemView.setOnClickListener(new NearMajorClickListener(this,
						NearMajorAdapter.this));
			}

		}
	}

}
