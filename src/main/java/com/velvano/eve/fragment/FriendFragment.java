/*
 * Shows the friend list screen. Once the views are bound, it colors the status bar, sets the
 * toolbar title and builds a RecyclerView that reads its rows from the items array. It then
 * creates a FriendViewModel and asks it to read contacts through a listener that holds this
 * fragment. The array starts with one loading row. FriendAdapter maps each row's data type to a
 * view holder and gives each friend row a sticky section header keyed on the friend's first
 * letter. Row clicks and delete clicks go to listener objects that receive the item holder and the
 * adapter.
 */
package com.velvano.eve.fragment;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.FriendViewModel;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.Friend;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.FriendHeaderRefreshObserver;
import unnamed.FriendContactsListener;
import unnamed.FriendItemClickListener;
import unnamed.FriendDeleteClickListener;

@EFragment(R.layout.fragment_friend)
public class FriendFragment extends EveFragment {
    /**
     * Fully qualified class name, returned as is by getTagName.
     */
    private static final String TAG = FriendFragment.class.getName();

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.friend_list)
    public RecyclerView friendsList;

    /**
     * Row data types stored in each ItemData; onCreateViewHolder, onBindViewHolder and getHeaderId
     * all switch on these three values.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADING = 2;

    /**
     * Rows read by the adapter for its count, types and data. The list lives on the fragment, so a
     * non-null list survives a new view and setupRecyclerView reuses it.
     */
    public RecyclerViewItemArray items;
    public FriendViewModel viewModel;

    FriendAdapter adapter;

    public static String getTagName() {
        return TAG;
    }

    /**
     * setupRecyclerView runs before the view model exists, so building the adapter must not depend
     * on it. loadContacts must come after the view model is created, because it calls readContacts
     * on it.
     */
    @AfterViews
    void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // draw the status bar background with a custom color
            Window window = this.getActivity().getWindow();
            // setStatusBarColor only takes effect with this flag set and the translucent-status
            // flag cleared, which is why both flag calls come before the color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.primaryOrangeColorDark));
        }
        ((EveActionBarActivity) getActivity()).setActionBar(toolbar, "\u597d\u53cb", false);
        setupRecyclerView();
        viewModel = new FriendViewModel(getActivity());
        loadContacts();
    }

    void setupRecyclerView() {
        // Only a fresh list gets the single loading row; a list kept from an earlier view keeps
        // its rows as they were.
        if (items == null) {
            items = new RecyclerViewItemArray();
            items.add(new ItemData(TYPE_LOADING, null));
        }
        adapter = new FriendAdapter(getActivity());
        friendsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        friendsList.setAdapter(adapter);

        // The decoration asks the adapter for header ids and header views, so it must wrap the
        // same adapter that was set on the list.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        friendsList.addItemDecoration(headersDecor);

        // The observer is given the fragment and this decoration and is registered for every data
        // change the adapter reports.
        adapter.registerAdapterDataObserver(new FriendHeaderRefreshObserver(this, headersDecor));
    }

    void loadContacts() {
        viewModel.readContacts(new FriendContactsListener(this));
    }

    @Override
    protected String getScreenName() {
        // Uses the runtime class, so a subclass reports its own simple name rather than this one.
        return this.getClass().getSimpleName();
    }

    /**
     * Adapter over the fragment's items that also supplies sticky headers. Header ids come from
     * each friend's first letter, so friend rows with the same letter share one header only when
     * they sit next to each other in items.
     */
    public class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>  {
        /**
         * Exposes the enclosing fragment to code that holds only the adapter.
         */
        public final FriendFragment fragment = FriendFragment.this;
        private Context context;
        private LayoutInflater inflater;
        private ImageRequestManager imageManager;

        public FriendAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            imageManager = ImageRequestManager.getInstance(getActivity());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A view type outside the three constants leaves the holder null.
            RecyclerView.ViewHolder holder = null;

            switch (viewType) {
                case TYPE_ITEM :
                    holder = new FriendItemViewHolder(inflater.inflate(R.layout.friend_list_item, parent, false));
                    break;

                case TYPE_LOADING :
                    holder = new LoadingViewHolder(parent);
                    break;

                case TYPE_EMPTY :
                    holder = new EmptyViewHolder(parent);
                    break;

            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Loading and empty rows carry no data, so only friend rows are bound here.
            switch (this.getItemViewType(position)) {

                case TYPE_ITEM :
                    Friend item = (Friend) items.get(position).getData();
                    AccountInfo accountInfo = item.getAccountInfo();
                    FriendItemViewHolder vh = (FriendItemViewHolder)holder;
                    vh.name.setText(accountInfo.getNickname());
                    String icon = accountInfo.getPortraitUrl();

                    // The same default drawable is passed for both fallback images of the circular
                    // portrait.
                    imageManager.setCircleImage(icon, vh.photo, R.drawable.default_user_image_90, R.drawable.default_user_image_90);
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

        @Override
        public long getHeaderId(int position) {
            // The header id is the first letter's char code; for example, a first letter "B" gives
            // 66. Loading and empty rows return -1, which the sticky-headers decoration treats as
            // having no header.
            if (this.getItemViewType(position) == TYPE_ITEM) {
                Friend item = (Friend) items.get(position).getData();
                char section = item.getFirstLetter().charAt(0);
                return section;
            } else {
                return -1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.friend_list_header, parent, false);
            return new FriendHeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            FriendHeaderViewHolder fhVH = (FriendHeaderViewHolder) holder;
            Friend item = (Friend) items.get(position).getData();
            // The header text is the whole first-letter string, while the header id uses only its
            // first char.
            fhVH.title.setText(item.getFirstLetter());
        }

        // Friend Item ViewHolder Class
        public class FriendItemViewHolder extends RecyclerView.ViewHolder {
            public final FriendAdapter adapter = FriendAdapter.this;

            TextView name;
            ImageView photo;
            View deleteButton;
            SwipeLayout swipeLayout;

            public FriendItemViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.friend_item_name);
                photo = (ImageView) itemView.findViewById(R.id.friend_item_photo);
                deleteButton = itemView.findViewById(R.id.delete);
                swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
                // Both listeners are attached once, when the holder is created rather than on each
                // bind, and receive this holder and its adapter instead of a fixed friend.
                itemView.setOnClickListener(new FriendItemClickListener(this, FriendAdapter.this));
                deleteButton.setOnClickListener(new FriendDeleteClickListener(this, FriendAdapter.this));
            }
        }

        // Friend Header ViewHolder Class
        class FriendHeaderViewHolder extends RecyclerView.ViewHolder {
            TextView title;

            public FriendHeaderViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.friend_header);
            }
        }
    }
}
