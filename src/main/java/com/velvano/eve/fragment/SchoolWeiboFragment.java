/*
 * Shows one school's weibo posts as a RecyclerView page inside a pager, with a loading row,
 * colored hashtags and thumbnail grids. The item list starts as a single loading row. Posts are
 * read through WeiboViewModel the first time the page is selected, with the read listener built on
 * this fragment passed in. The adapter binds each post's author, time, text and avatar, and fills
 * a nested panel when the post forwards another one. Thumbnail ImageViews are pooled: binding or
 * recycling a row puts its views back in the pool, and showImages takes views from the pool,
 * canceling any Volley load still attached to a reused view.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.WeiboViewModel;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.Weibo;
import com.velvano.tools.CommonTools;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.SchoolWeiboImageClickListener;
import unnamed.SchoolWeiboReadListener;
import unnamed.SchoolWeiboScrollListener;

@EFragment(R.layout.fragment_school_weibo)
public class SchoolWeiboFragment extends EveNestedFragment implements ViewPagerFragment {
	private static final String TAG = SchoolWeiboFragment.class.getName();
	/**
	 * View-type codes stored in each ItemData; getItemViewType returns them so onCreateViewHolder
	 * can pick the holder class.
	 */
	private static final int TYPE_WEIBO = 1;
	private static final int TYPE_EMPTY = 2;
	private static final int TYPE_LOADING = 3;

	@FragmentArg("school")
	School school;
	@ViewById(R.id.recycler_view)
	public RecyclerView recyclerView;
	public RecyclerViewItemArray items;
	public WeiboViewModel viewModel;
	/**
	 * Starts true so the first onPagerSelected reads posts; that call clears it, and later
	 * selections skip the read while it stays false.
	 */
	public boolean pending = true;
	public WeiboViewModel.ReadWeiboListener readListener = new SchoolWeiboReadListener(this);
	RecyclerView.OnScrollListener scrollListener = new SchoolWeiboScrollListener(this);
	
	ImageRequestManager imageRequestManager;
	/**
	 * Detached thumbnail views waiting for reuse; obtainThumbnailView creates the list on first
	 * use.
	 */
	List<ImageView> thumbnailPool;
	/**
	 * Latest Volley request for each pooled thumbnail view, so a reused view's older load can be
	 * canceled before it gets a new URL; entries are overwritten, never removed.
	 */
	Map<ImageView, ImageLoader.ImageContainer> thumbnailRequests = new HashMap<ImageView, ImageLoader.ImageContainer>();
	
	@AfterViews
	void initViews() {
		imageRequestManager = ImageRequestManager.getInstance(getActivity());
		viewModel = new WeiboViewModel(getActivity(), school);
		// An existing item list is kept when the views are rebuilt; only the first build seeds it
		// with one loading row, so the list shows something before data arrives.
		if (items == null) {
			items = new RecyclerViewItemArray();
			items.add(new ItemData(TYPE_LOADING, null));
		}
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(new WeiboAdapter());
		recyclerView.addOnScrollListener(scrollListener);
	}
	
	@Override
	public void onPagerSelected() {
		// The model is reset before reading so the read starts from a clean state.
		if (pending) {
			viewModel.reset();
			viewModel.readWeibos(readListener);
			pending = false;
		}
	}
	
	@Override
	String getPageName() {
		return this.getClass().getSimpleName();
	}
	/**
	 * Colors each pair of '#' marks, both marks included, starting the search at offset and
	 * recursing past each pair. For "a #b# c #d#" the spans cover 2..5 and 8..11, and the next
	 * search from 11 finds nothing. A lone trailing '#' stays uncolored.
	 */
	SpannableString highlightHashtags(String text, SpannableString spannable, int offset) {
		int start = text.indexOf("#", offset);
		int end = start != -1 ? text.indexOf("#", start + 1) : -1;
		if (start != -1 && end != -1 && end > start) {
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primaryOrangeColor));
			spannable.setSpan(colorSpan, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			return spannable;
		}
		return highlightHashtags(text, spannable, end + 1);
	}
	/**
	 * Lazily creates the pool and inflates a new view when it is empty, so the removal always
	 * succeeds. The container only supplies layout params; the view is not attached.
	 */
	ImageView obtainThumbnailView(ViewGroup container) {
		if (thumbnailPool == null) {
			thumbnailPool = new ArrayList<ImageView>();
		}
		if (thumbnailPool.isEmpty()) {
			ImageView thumbnail = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.thumbnail_veiw, container, false);
			thumbnailPool.add(thumbnail);
		}
		return thumbnailPool.remove(0);
	}
	void recycleThumbnail(ImageView thumbnail) {
		thumbnailPool.add(thumbnail);
	}
	/**
	 * Every child is cast to ImageView and returned to the pool, then the grid is cleared so the
	 * same views can later be added to another grid. recycleThumbnail expects the pool to exist,
	 * which holds once obtainThumbnailView has run.
	 */
	void recycleThumbnails(GridLayout imageGrid) {
		int childCount = imageGrid.getChildCount();
		for (int i = 0; i < childCount; i++) {
			ImageView thumbnail = (ImageView) imageGrid.getChildAt(i);
			recycleThumbnail(thumbnail);
		}
		imageGrid.removeAllViews();
	}
	/**
	 * One click listener, built with bigImageUrls, is shared by every thumbnail in this grid.
	 */
	void showImages(GridLayout imageGrid, List<String> imageUrls, final List<String> bigImageUrls) {
		View.OnClickListener clickListener = new SchoolWeiboImageClickListener(this, bigImageUrls);
		for (int i = 0; i < imageUrls.size(); i++) {
			String url = imageUrls.get(i);
			ImageView thumbnail = obtainThumbnailView(imageGrid);
			// A pooled view may still have a load running for the row it showed before. Canceling
			// that load keeps a late image from landing on the wrong post.
			ImageLoader.ImageContainer previousRequest = thumbnailRequests.get(thumbnail);
			if (previousRequest != null) {
				previousRequest.cancelRequest();
			}
			// Volley's getImageListener shows grey300 both while loading and on error.
			thumbnailRequests.put(thumbnail, imageRequestManager.getImageLoader().get(url, ImageLoader.getImageListener(thumbnail, R.color.grey300, R.color.grey300)));
			// The tag holds the thumbnail's index in imageUrls.
			thumbnail.setTag(i);
			thumbnail.setOnClickListener(clickListener);
			imageGrid.addView(thumbnail);
		}
	}
	
	class WeiboAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			switch (viewType) {
			case TYPE_WEIBO:
				View base = LayoutInflater.from(parent.getContext()).inflate(R.layout.weibo_item, parent, false);
				holder = new WeiboViewHolder(base);
				break;
			case TYPE_EMPTY:
				holder = new EmptyViewHolder(parent);
				break;
			case TYPE_LOADING:
				holder = new LoadingViewHolder(parent);
				break;
			default:
				break;
			}
			return holder;
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			switch (getItemViewType(position)) {
			case TYPE_WEIBO:
				WeiboViewHolder weiboHolder = (WeiboViewHolder) holder;
				Weibo weibo = (Weibo) items.get(position).getData();
				weiboHolder.from.setText(String.format("来自%s微博", weibo.getUsername()));
				weiboHolder.time.setText(CommonTools.formatTime(weibo.getCreateTime()));
				weiboHolder.content.setText(highlightHashtags(weibo.getText(), new SpannableString(weibo.getText()), 0));
				imageRequestManager.setCircleImage(weibo.getPortraitUrl(), weiboHolder.logo, R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
				// The holder may be reused from another post. Emptying both grids first returns
				// the old thumbnails to the pool, so thumbnails from the previous post don't pile
				// up.
				recycleThumbnails(weiboHolder.imageGrid);
				recycleThumbnails(weiboHolder.forwardImageGrid);
				showImages(weiboHolder.imageGrid, weibo.getThumbnailPicUrls(), weibo.getOriginalPicUrls());
				if (weibo.hasForward()) {
					weiboHolder.forwardPanel.setVisibility(View.VISIBLE);
					Weibo forwardWeibo = weibo.getRetweetedTimeline();
					String forwardContentString = "@" + forwardWeibo.getUsername() + " " + forwardWeibo.getText();
					SpannableString forwardContent = new SpannableString(forwardContentString);
					// With username "ab" the prefix is "@ab " with length 4, so the color span
					// covers 0..4.
					String authorPart = "@" + forwardWeibo.getUsername() + " ";
					ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primaryOrangeColor));
					forwardContent.setSpan(colorSpan, 0, authorPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// The hashtag search starts after the prefix, so a '#' inside the username is
					// never paired with one in the text.
					weiboHolder.forwardContent.setText(highlightHashtags(forwardContentString, forwardContent, authorPart.length()));
					showImages(weiboHolder.forwardImageGrid, forwardWeibo.getThumbnailPicUrls(), forwardWeibo.getOriginalPicUrls());
				} else {
					weiboHolder.forwardPanel.setVisibility(View.GONE);
				}
				break;
			case TYPE_LOADING:
				LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
				// The spinner runs only while the model does not report the end of the data.
				loadingHolder.isLoading(!viewModel.isEnd());
				// The row is hidden whenever items.isEmptyOfType(TYPE_EMPTY) returns false.
				loadingHolder.itemView.setVisibility(!items.isEmptyOfType(TYPE_EMPTY) ? View.GONE : View.VISIBLE);
				break;
			default:
				break;
			}
		}
		
		/**
		 * Returns a row's thumbnails to the pool when RecyclerView recycles it, so off-screen rows
		 * don't hold on to them.
		 */
		@Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
			if (holder instanceof WeiboViewHolder) {
				recycleThumbnails(((WeiboViewHolder)holder).imageGrid);
				recycleThumbnails(((WeiboViewHolder)holder).forwardImageGrid);
			}
		}
		
		@Override
		public int getItemCount() {
			return items.size();
		}
		
		@Override
		public int getItemViewType(int position) {
			return items.get(position).getDataType();
		}
		
		/**
		 * Caches the views of weibo_item, including the forward panel and its own image grid.
		 */
		class WeiboViewHolder extends RecyclerView.ViewHolder {
			ImageView logo;
			TextView from;
			TextView time;
			TextView content;
			GridLayout imageGrid;
			ViewGroup forwardPanel;
			TextView forwardContent;
			GridLayout forwardImageGrid;
			
			public WeiboViewHolder(View itemView) {
				super(itemView);
				logo = (ImageView) itemView.findViewById(R.id.school_logo_view);
				from = (TextView) itemView.findViewById(R.id.from);
				time = (TextView) itemView.findViewById(R.id.time);
				content = (TextView) itemView.findViewById(R.id.content);
				imageGrid = (GridLayout) itemView.findViewById(R.id.image_gridlayout);
				forwardPanel = (ViewGroup) itemView.findViewById(R.id.forward_panel);
				forwardContent = (TextView) itemView.findViewById(R.id.forward_content);
				forwardImageGrid = (GridLayout) itemView.findViewById(R.id.forward_image_gridlayout);
			}
		}
	}
}
