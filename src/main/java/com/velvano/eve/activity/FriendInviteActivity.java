/*
 * Shows a list of incoming friend invites in a RecyclerView, with a loading row that the view
 * model's paging keeps updated. setupViews seeds the item list with one loading row, attaches the
 * adapter and scroll listener, then asks FriendInviteViewModel to reset, load and mark invites as
 * read. The adapter and the listeners all share the public items list and viewModel. The adapter
 * picks a row layout from each item's data type. Each invite row shows an agree button and an
 * ignore button whose look depends on whether the invite was already accepted.
 */
package com.velvano.eve.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.FriendInviteViewModel;
import com.velvano.eve.pojo.FriendInviteNotify;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.AcceptInviteClickListener;
import unnamed.InviteScrollListener;
import unnamed.InvitesLoadListener;
import unnamed.RefuseInviteClickListener;
import unnamed.ViewPersonClickListener;

@EActivity(R.layout.activity_friend_invite)
public class FriendInviteActivity extends EveActionBarActivity {
    private static final String TAG = FriendInviteActivity.class.getName();
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Backing list for the adapter: each ItemData carries one of the TYPE_* codes plus its
     * payload. The adapter reads count, type and data straight from it, so it must be assigned
     * before the adapter is attached.
     */
    public RecyclerViewItemArray items;
    ImageRequestManager imageRequestManager;

    @AfterViews
    void setupViews() {
        setActionBar(toolbar, "新的朋友", true);
        imageRequestManager = ImageRequestManager.getInstance(this);
        items = new RecyclerViewItemArray();
        // Starts with only a loading row and no invite rows, so the first bind hides that row
        // until invites are added.
        items.add(new ItemData(TYPE_LOADING, null));
        // Created before readInvites below. readInvitesListener and scrollListener were built
        // during field initialization with this activity, before this method ran.
        viewModel = new FriendInviteViewModel(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FriendInviteAdapter());
        recyclerView.addOnScrollListener(scrollListener);
        // Resets paging state before the first read, then marks every invite as read once loading
        // has been requested.
        viewModel.readInviteReset();
        viewModel.readInvites(readInvitesListener);
        viewModel.markAllInviteAsRead();
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Stored as each item's data type and returned unchanged by getItemViewType, so these values
     * also serve as the RecyclerView view types.
     */
    static final int TYPE_INVITE = 1;
    static final int TYPE_LOADING = 3;
    static final int TYPE_EMPTY = 4;

    RecyclerView.OnScrollListener scrollListener = new InviteScrollListener(this);
    public FriendInviteViewModel.ReadInvitesListener readInvitesListener = new InvitesLoadListener(this);

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    public FriendInviteViewModel viewModel;

    public class FriendInviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final FriendInviteActivity activity = FriendInviteActivity.this;
        FriendInviteAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
            case TYPE_INVITE:
                // Inflated with attachToRoot false because RecyclerView attaches the row itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_invite_item, parent, false);
                holder = new FriendInviteViewHolder(view);
                break;
            case TYPE_LOADING:
                holder = new LoadingViewHolder(parent);
                break;
            case TYPE_EMPTY:
                holder = new EmptyViewHolder(parent);
                break;
            default:
                // Any type other than the three constants yields a null holder.
                holder = null;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            switch (getItemViewType(position)) {
            case TYPE_INVITE:
                FriendInviteViewHolder viewHolder = ((FriendInviteViewHolder) holder);
                // Rows of TYPE_INVITE are expected to hold a FriendInviteNotify as their data.
                FriendInviteNotify data = (FriendInviteNotify) items.get(position).getData();
                viewHolder.nameView.setText(data.getAccountInfo().getNickname());
                imageRequestManager.setCircleImage(data.getAccountInfo().getPortraitUrl(), viewHolder.avatarView, R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
                // A null added flag counts as not added: the button then reads "同意", stays enabled
                // and uses the agree background, and the ignore label reads "忽略".
                boolean added = data.getAdded() == null ? false : data.getAdded();
                viewHolder.agreeButton.setBackgroundResource(added ? android.R.color.transparent : R.drawable.friend_invite_agree_btn);
                viewHolder.agreeButton.setText(added ? "已添加" : "同意");
                viewHolder.agreeButton.setEnabled(!added);
                viewHolder.agreeButton.setTextColor(added ? -3486772 : -103888);
                viewHolder.ignoreButton.setText(added ? "删除" : "忽略");
                break;
            case TYPE_LOADING:
                LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
                // The spinner keeps animating only while the view model reports more pages.
                loadingHolder.isLoading(!viewModel.isEnd());
                // With no invite rows in the list, the loading row is hidden instead of showing an
                // empty spinner.
                loadingHolder.itemView.setVisibility(items.isEmptyOfType(TYPE_INVITE) ? View.GONE : View.VISIBLE);
                break;
            case TYPE_EMPTY:
                break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getDataType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class FriendInviteViewHolder extends RecyclerView.ViewHolder {
            /**
             * Gives click listeners that hold this holder a path back to the adapter and, through
             * it, to the activity.
             */
            public final FriendInviteAdapter adapter = FriendInviteAdapter.this;
            SwipeLayout swipeLayout;
            ImageView avatarView;
            TextView nameView;
            Button agreeButton;
            TextView ignoreButton;

            public FriendInviteViewHolder(View itemView) {
                super(itemView);
                swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
                avatarView = (ImageView) itemView.findViewById(R.id.profile_image_view);
                nameView = (TextView) itemView.findViewById(R.id.name);
                agreeButton = (Button) itemView.findViewById(R.id.agree);
                ignoreButton = (TextView) itemView.findViewById(R.id.ignore);
                // Listeners are attached once, when the holder is created, not on each bind. Each
                // one receives this holder and the adapter.
                ignoreButton.setOnClickListener(new RefuseInviteClickListener(this, FriendInviteAdapter.this));
                agreeButton.setOnClickListener(new AcceptInviteClickListener(this, FriendInviteAdapter.this));
                itemView.setOnClickListener(new ViewPersonClickListener(this, FriendInviteAdapter.this));
            }
        }
    }
}
