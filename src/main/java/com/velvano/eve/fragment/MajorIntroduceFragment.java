/*
 * Shows a major's introduction text as the single row of a RecyclerView page. The page starts in a
 * loading state, so the adapter reports one progress row. updateMajorDetail stores a MajorDetail
 * and clears the flag, and that same position then becomes an item row bound from the detail's
 * intro text. Data may arrive before the views exist; it is then only stored, and the adapter
 * built later in setupRecyclerView reads it on first layout.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.pojo.MajorDetail;
import com.velvano.widget.viewholder.LoadingViewHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_major_introduce)
public class MajorIntroduceFragment extends EveFragment implements
		MajorDetailFragment, ViewPagerFragment {

	/**
	 * View-type codes returned by getItemViewType and switched on when holders are created and
	 * bound.
	 */
	static final int TYPE_LOADING = 1;
	static final int TYPE_ITEM = 2;

	@ViewById(R.id.recycler_view)
	RecyclerView recyclerView;

	/**
	 * Set only by updateMajorDetail and read when the item row binds, which getItemViewType allows
	 * only after loading is false, so the detail is present by then.
	 */
	MajorDetail detail;
	/**
	 * Starts true so the first layout shows the progress row; updateMajorDetail clears it and
	 * nothing in this class sets it back.
	 */
	boolean loading = true;

	@AfterViews
	void setupRecyclerView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(new IntroduceAdapter());
	}

	@Override
	public void updateMajorDetail(MajorDetail detail) {
		this.detail = detail;
		this.loading = false;
		// The recycler view is null until the views are set up; the adapter created then reads
		// detail and loading on its first layout.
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

	class IntroduceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder viewHolder = null;

			switch (viewType) {
			case TYPE_LOADING:
				viewHolder = new LoadingViewHolder(parent);
				break;

			case TYPE_ITEM:
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.major_introduce_item, parent, false);
				viewHolder = new IntroduceViewHolder(view);
				break;

			default:
				break;
			}

			return viewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Dispatches on the type computed from the current loading flag, so the cast matches
			// the holder created for this position.
			switch (getItemViewType(position)) {

			case TYPE_LOADING:
				LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
				loadingHolder.progressWheel.setVisibility(View.VISIBLE);
				loadingHolder.textView.setVisibility(View.GONE);
				break;

			case TYPE_ITEM:
				IntroduceViewHolder introduceHolder = (IntroduceViewHolder) holder;
				// A null or empty intro hides the whole row instead of showing a blank text view.
				if (!TextUtils.isEmpty(detail.getMajorIntro())) {
					introduceHolder.introduceText.setText(detail.getMajorIntro());
				} else {
					introduceHolder.itemView.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}
		}

		@Override
		public int getItemCount() {
			// One row in both states: the progress row before data arrives, the intro row after.
			if (loading) {
				return 1;
			} else {
				return 1;
			}
		}

		@Override
		public int getItemViewType(int position) {
			int type = -1;

			// While loading, every position maps to the progress row; afterwards position 0, the
			// only position getItemCount reports, maps to the item row.
			if (loading) {
				type = TYPE_LOADING;
			} else {
				switch (position) {
				case 0:
					type = TYPE_ITEM;
					break;

				default:
					break;
				}
			}

			return type;
		}

		class IntroduceViewHolder extends RecyclerView.ViewHolder {

			TextView introduceText;

			public IntroduceViewHolder(View itemView) {
				super(itemView);
				// The text view is looked up once per holder, so binding does not search the view
				// tree each time.
				introduceText = (TextView) itemView.findViewById(R.id.introduce);
			}

		}
	}

}
