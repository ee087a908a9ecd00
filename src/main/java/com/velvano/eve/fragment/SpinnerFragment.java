/*
 * Shows a titled list of name/value choices as a panel over a background mask and reports the
 * outcome to a SpinnerListener. The setters store their values and touch views only once they
 * exist; onViewCreated then applies the stored title and selection. The adapter pads the data with
 * an empty offset row at each end, so data index i sits at adapter position i+1. Clicking an item
 * or the mask notifies the listener, then shrinks the panel to a line while fading the mask. The
 * animating flag ignores further clicks once a collapse has started.
 */
package com.velvano.eve.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.pojo.NameValue;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

import unnamed.SpinnerFadeInPreDrawListener;
import unnamed.SpinnerSafePopBackAnimatorListener;
import unnamed.SpinnerPopBackAnimatorListener;

public class SpinnerFragment extends EveFragment implements View.OnClickListener {
	private static final String TAG = Fragment.class.getName();
	/**
	 * Row types: the blank padding rows at each end, and the data rows.
	 */
	static final int TYPE_OFFSET = 1;
	static final int TYPE_ITEM = 2;

	List<NameValue> spinnerData;
	int selectedPosition;
	String title;
	TextView titleView;
	RecyclerView recyclerView;
	public View contentPanel;
	public View backgroundMask;
	SpinnerListener spinnerListener;
	/**
	 * Set just before a collapse animation starts; while true, onClick does nothing.
	 */
	public boolean animating = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_spinner, container, false);
		contentPanel = view.findViewById(R.id.content_panel);
		recyclerView = (RecyclerView) view.findViewById(R.id.spinner_recycler_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(new SpinnerAdapter());
		titleView = (TextView) view.findViewById(R.id.spinner_title);
		backgroundMask = view.findViewById(R.id.background_mask);
		backgroundMask.setOnClickListener(this);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		titleView.setText(title);
		ViewTreeObserver observer = view.getViewTreeObserver();
		observer.addOnPreDrawListener(new SpinnerFadeInPreDrawListener(this, observer));
		// Values given to the setters before the view existed are only stored, so they are applied
		// here.
		setSelectedPosition(selectedPosition);
	}
	
	public List<NameValue> getSpinnerData() {
		return spinnerData;
	}
	public void setSpinnerData(List<NameValue> spinnerData) {
		this.spinnerData = spinnerData;
		// The null check lets this be called before onCreateView; the adapter then reads the new
		// list when it first binds.
		if (recyclerView != null) {
			recyclerView.getAdapter().notifyDataSetChanged();
		}
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
		if (titleView != null) {
			titleView.setText(title);
		}
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}
	/**
	 * Scrolls the data row at adapter position selectedPosition+1 to 104dp below the list's top.
	 * At density 2 that is 208px. It does not notify the adapter, so the indicator shows the new
	 * value only when rows are next bound.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		if (recyclerView != null) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			//the first and last one are empty for offset
			int displacement = (int) (104 * getResources().getDisplayMetrics().density);
			layoutManager.scrollToPositionWithOffset(selectedPosition + 1, displacement);
		}
	}
	
	
	public SpinnerListener getSpinnerListener() {
		return spinnerListener;
	}
	public void setSpinnerListener(SpinnerListener spinnerListener) {
		this.spinnerListener = spinnerListener;
	}
	@Override
	public void onClick(View v) {
		// The guard stops a second click from starting another collapse while one is running.
		if (!animating) {
			switch (v.getId()) {
			case R.id.spinner_item:
				if (spinnerListener != null) {
					SpinnerAdapter.ItemViewHolder holder = (SpinnerAdapter.ItemViewHolder) recyclerView.getChildViewHolder(v);
					// Subtracts 1 to skip the leading offset row and reach the data index.
					NameValue nameValue = spinnerData.get(holder.getAdapterPosition() - 1);
					spinnerListener.onItemSelected(nameValue);
				}
				//collapse the panel toward the center of the clicked item
				int topCenter = contentPanel.getTop() + recyclerView.getTop() + (v.getTop() + v.getBottom()) / 2;
				// topCenter is in the panel's parent coordinates: panel top 100, list top 50 and
				// item spanning 200..260 give 100+50+230 = 380. Top and bottom both animate to it,
				// so over 300ms the panel shrinks to zero height at the item while the mask fades
				// out.
				AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.playTogether(
					ObjectAnimator.ofInt(contentPanel, "top", new int[] { contentPanel.getTop(), topCenter }),
					ObjectAnimator.ofInt(contentPanel, "bottom", new int[] { contentPanel.getBottom(), topCenter }),
					ObjectAnimator.ofFloat(backgroundMask, "alpha", new float[] { 1, 0 })
				);
				animatorSet.setDuration(300);
				animatorSet.addListener(new SpinnerSafePopBackAnimatorListener(this));
				// The flag is raised before start, so clicks during the animation are ignored.
				animating = true;
				animatorSet.start();
				break;
			case R.id.background_mask:
				if (spinnerListener != null) {
					spinnerListener.onNothingSelected();
				}
				//collapse the panel toward its own center
				topCenter = (contentPanel.getTop() + contentPanel.getBottom()) / 2;
				// Here the panel collapses to its own midpoint: top 100 and bottom 500 give 300.
				animatorSet = new AnimatorSet();
				animatorSet.playTogether(
					ObjectAnimator.ofInt(contentPanel, "top", new int[] { contentPanel.getTop(), topCenter }),
					ObjectAnimator.ofInt(contentPanel, "bottom", new int[] { contentPanel.getBottom(), topCenter }),
					ObjectAnimator.ofFloat(backgroundMask, "alpha", new float[] { 1, 0 })
				);
				animatorSet.setDuration(300);
				animatorSet.addListener(new SpinnerPopBackAnimatorListener(this));
				animating = true;
				animatorSet.start();
				break;
			default:
				break;
			}
		}
	}
	class SpinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			View base;
			switch (viewType) {
			case TYPE_OFFSET:
				base = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_offset, parent, false);
				holder = new OffsetViewHolder(base);
				break;
			case TYPE_ITEM:
				base = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, parent, false);
				holder = new ItemViewHolder(base);
				break;
			default:
				break;
			}
			return holder;
		}

		@Override
		public int getItemViewType(int position) {
			// With three data items, positions 0 and 4 are offset rows and positions 1 to 3 show
			// data.
			return position == 0 || position == spinnerData.size() + 1 ? TYPE_OFFSET : TYPE_ITEM;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			switch(getItemViewType(position)) {
			case TYPE_OFFSET:
				break;
			case TYPE_ITEM:
				ItemViewHolder itemHolder = (ItemViewHolder) holder;
				itemHolder.nameView.setText(spinnerData.get(position - 1).getName());
				// selectedPosition is a data index, so it is compared with position minus 1.
				if (selectedPosition == position - 1) {
					itemHolder.indicator.setVisibility(View.VISIBLE);
				} else {
					itemHolder.indicator.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}

		@Override
		public int getItemCount() {
			// A null list yields no rows at all, not even offset rows, so getItemViewType never
			// reads a null list. An empty list still yields the two offset rows.
			return spinnerData == null ? 0 : spinnerData.size() + 2;
		}
		
		class OffsetViewHolder extends RecyclerView.ViewHolder {

			public OffsetViewHolder(View itemView) {
				super(itemView);
			}
		}
		
		class ItemViewHolder extends RecyclerView.ViewHolder {
			TextView nameView;
			View indicator;
			public ItemViewHolder(View itemView) {
				super(itemView);
				nameView = (TextView) itemView.findViewById(R.id.name);
				indicator = itemView.findViewById(R.id.indicator);
				// Every data row reports to the fragment's onClick, which matches it by the id
				// spinner_item on the row's root view.
				itemView.setOnClickListener(SpinnerFragment.this);
			}
		}
	}
	/**
	 * Receives either the chosen NameValue or notice that the mask was tapped.
	 */
	public interface SpinnerListener {
		void onItemSelected(NameValue selectedItem);
		void onNothingSelected();
	}
	@Override
	protected String getScreenName() {
		return this.getClass().getSimpleName();
	}
}
