/*
 * Lists the schools for a major in a RecyclerView page, each row showing a school name and a logo
 * fetched through Volley's ImageLoader. Two flags choose the adapter's view type: loading,
 * initially true, gives one progress row; empty gives one placeholder row; otherwise there is one
 * row per school. updateMajorDetail is the single entry point for data and refreshes the adapter
 * when the views exist. setupRecyclerView must run before item rows bind, because it fetches the
 * image loader before creating the adapter. Row clicks go through a MajorSchoolClickListener built
 * from each holder and the adapter.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.pojo.MajorDetail;
import com.velvano.eve.pojo.MajorSchool;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.MajorSchoolClickListener;

@EFragment(R.layout.fragment_major_introduce)
public class MajorSchoolFragment extends EveFragment implements
		MajorDetailFragment, ViewPagerFragment {

	static final int TYPE_LOADING = 1;
	static final int TYPE_ITEM = 2;
	static final int TYPE_EMPTY = 3;

	@ViewById(R.id.recycler_view)
	RecyclerView recyclerView;

	MajorDetail detail;
	/**
	 * A null or empty list switches the adapter to a single placeholder row, so it is indexed only
	 * when it has entries.
	 */
	public List<MajorSchool> schools;
	/**
	 * Assigned in setupRecyclerView before the adapter is created, so it is set by the time any
	 * school row binds.
	 */
	ImageLoader imageLoader;

	boolean loading = true;
	boolean empty = false;

	@AfterViews
	void setupRecyclerView() {
		imageLoader = ImageRequestManager.getInstance(getActivity())
				.getImageLoader();
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(new SchoolAdapter());
	}

	/**
	 * Expects a non-null detail; the schools come from getMajorRank. empty is recomputed on every
	 * update.
	 */
	@Override
	public void updateMajorDetail(MajorDetail detail) {
		this.detail = detail;
		this.schools = detail.getMajorRank();
		this.loading = false;
		// Example: a list of 5 makes empty false and getItemCount 5; a later update with an empty
		// list makes it true and the page shows one placeholder row.
		empty = schools == null || schools.isEmpty();
		// Data can arrive before the views exist; the adapter made in setupRecyclerView then reads
		// these fields on its first layout.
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

	public class SchoolAdapter extends
			RecyclerView.Adapter<RecyclerView.ViewHolder> {
		/**
		 * Exposes the enclosing fragment to code that holds only the adapter, such as the listener
		 * built in SchoolViewHolder.
		 */
		public final MajorSchoolFragment fragment = MajorSchoolFragment.this;

		SchoolAdapter() {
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
						R.layout.major_school_item, parent, false);
				viewHolder = new SchoolViewHolder(view);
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
			// Dispatches on the type from the current flags, so each cast matches the holder
			// created for this position.
			switch (getItemViewType(position)) {

			case TYPE_LOADING:
				LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
				loadingHolder.progressWheel.setVisibility(View.VISIBLE);
				loadingHolder.textView.setVisibility(View.GONE);
				break;

			case TYPE_ITEM:
				SchoolViewHolder scoolHolder = (SchoolViewHolder) holder;
				// Positions map one-to-one onto schools because the item state has no header or
				// footer row.
				MajorSchool school = schools.get(position);
				scoolHolder.schoolName.setText(school.getSchoolName());
				// Volley's image listener shows circle_bg_gray while the request is pending and
				// default_school_image_90 if it fails, then sets the fetched bitmap on the logo
				// view.
				imageLoader.get(
						school.getLogoUrl(),
						ImageLoader.getImageListener(scoolHolder.schoolLogo,
								R.drawable.circle_bg_gray,
								R.drawable.default_school_image_90));
				break;

			default:
				break;
			}
		}

		@Override
		public int getItemCount() {
			// Example: while loading or empty, 1; with 7 schools loaded, 7.
			return (loading || empty) ? 1 : schools.size();
		}

		@Override
		public int getItemViewType(int position) {
			// Defaults to the item type; loading is checked first, so the progress row shows until
			// an update arrives.
			int type = TYPE_ITEM;

			if (loading) {
				type = TYPE_LOADING;
			} else if (empty) {
				type = TYPE_EMPTY;
			}

			return type;
		}

		public class SchoolViewHolder extends RecyclerView.ViewHolder {
			/**
			 * Lets code given this holder reach the adapter, and through its fragment field the
			 * school list.
			 */
			public final SchoolAdapter adapter = SchoolAdapter.this;

			ImageView schoolLogo;
			TextView schoolName;

			public SchoolViewHolder(View itemView) {
				super(itemView);
				schoolLogo = (ImageView) itemView
						.findViewById(R.id.school_logo);
				schoolName = (TextView) itemView
						.findViewById(R.id.school_name);
				// The listener is created once per holder with the holder and this adapter, and
				// stays attached across rebinds.
				itemView.setOnClickListener(new MajorSchoolClickListener(this,
						SchoolAdapter.this));
			}

		}
	}
}
