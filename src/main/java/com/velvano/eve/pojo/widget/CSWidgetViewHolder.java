/*
 * Recycler row holder for a list of accounts drawn as inflated child rows inside a plain ViewGroup
 * rather than a nested list. isTopicLoaded switches between two states. In the loading state the
 * progress wheel shows and the rows are detached. In the loaded state exactly itemSize row holders
 * sit in csList, and earlier holders are reused by index. Nothing here fills the rows with data;
 * setupView has to run on each entry of items after a loaded call. setupView wires the avatar to a
 * profile screen and the row to a chat screen that requires login, and the More button opens the
 * full list screen.
 */
package com.velvano.eve.pojo.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.ChatActivity_;
import com.velvano.eve.activity.CSListIndexActivity_;
import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.pojo.CSAccountInfo;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;
import com.velvano.utils.EveLog;
import com.pnikosis.materialishprogress.ProgressWheel;

public class CSWidgetViewHolder extends RecyclerView.ViewHolder {

    private final static String TAG = CSWidgetViewHolder.class.getName();

    public SchoolService service;
    public Button more;

    public ViewGroup csList;
    public ImageView emptyView;
    public ProgressWheel wheel;
    public View bottomDivider;

    /**
     * Row holders in display order; null until the first loaded call, and kept across loading
     * calls so their views can be reused.
     */
    public ItemViewHolder[] items;

    public CSWidgetViewHolder(final ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_cs_list, parent, false));
        ServiceManager serviceManager = ServiceManager.getInstance(parent.getContext());
        // The cast expects the manager to return a SchoolService for this key; any other type
        // throws ClassCastException here.
        service = (SchoolService)serviceManager.getService("school_service");
        more = (Button)itemView.findViewById(R.id.more);
        csList = (ViewGroup)itemView.findViewById(R.id.cs_list);
        wheel = (ProgressWheel)itemView.findViewById(R.id.progress_wheel);
        bottomDivider = itemView.findViewById(R.id.bottom_divider);
        emptyView = (ImageView)itemView.findViewById(R.id.empty_view);
        // The listener captures the constructor's parent only to get a Context for starting the
        // list screen.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CSListIndexActivity_.intent(parent.getContext()).start();
            }
        });
    }

    /**
     * init view
     */
    public void isTopicLoaded(boolean isLoaded, int itemSize){
        // Loaded state: hide the wheel and the divider first; the divider is shown again below
        // only when the list is empty.
        if(isLoaded){
            wheel.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            // Rows are rebuilt when the count changes or they are not in the list; existing holders
            // are reused by index and only the extra ones are inflated.
            if(items == null || items.length != itemSize || csList.getChildCount() != itemSize){
                ItemViewHolder[] temp = new ItemViewHolder[itemSize];
                for(int i =0; i< temp.length; i++){
                    // Example: with 3 existing holders and itemSize 5, indices 0 to 2 are reused
                    // and 3 and 4 are inflated; with itemSize 2, only the first two are kept.
                    temp[i] = (items != null && items.length > i) ? items[i] : obtainItemViewHolder(csList);
                }
                items = temp;
                // Clearing first is needed because reused views may still be attached here, and
                // addView throws for a view that already has a parent.
                csList.removeAllViews();
                for (int i = 0; i < items.length; i++)
                    csList.addView(items[i].itemView);
            }
            // With itemSize 0 no rows are added, and the divider and the empty image are shown in
            // their place.
            if(itemSize == 0){
                bottomDivider.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }else{
            // While loading, rows are removed from view but kept in items, and a later load
            // re-adds them.
            csList.removeAllViews();
            wheel.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        }
    }

    public class ItemViewHolder {
        View itemView;
        ImageView profileImageView;
        TextView userName;
        TextView role;

        public ItemViewHolder(View itemView) {
            this.itemView = itemView;
            this.profileImageView = (ImageView) itemView.findViewById(R.id.profile_image_view);
            this.userName = (TextView) itemView.findViewById(R.id.user_name);
            this.role = (TextView) itemView.findViewById(R.id.role);
        }

        /**
         * Binds one account to this row; the listeners are replaced on each call, so rebinding a
         * reused row points its clicks at the new account.
         */
        public void setupView(final CSAccountInfo info){
            final Context context = itemView.getContext();
            ImageRequestManager imageRequestManager = ImageRequestManager.getInstance(context);
            profileImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonCenterActivity_.intent(context).extra("AccountId", info.getAccountId()).start();
                }
            });
            userName.setText(info.getNickname());
            String platform = info.getPlatform();
            // The role line is the platform, plus a space and the cs nickname when that is
            // non-null; e.g. platform A with nickname B gives "A B".
            if(info.getCsNickname() != null)
                platform += " " + info.getCsNickname();
            role.setText(platform);
            imageRequestManager.setCircleImage(info.getPortraitUrl(), profileImageView, R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //check login
                    if(!UserHelper.isLogin(context)){
                        // Guests get the login dialog instead of the chat; logged-in users open a
                        // chat that passes this account and the cs flag set to true.
                        NotificationHelper.loginDialog(context);
                    }else{
                        ChatActivity_.intent(context).extra("accountInfo", info).extra("cs", true).start();
                    }
                }
            });
        }
    }

    /**
     * Inflates one row with the list as layout parent but does not attach it (false), so
     * isTopicLoaded decides when and where the view is added.
     */
    ItemViewHolder obtainItemViewHolder(ViewGroup viewGroup){
        EveLog.d(TAG, "obtain item view holder");
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_cs_item, viewGroup, false);
        ItemViewHolder viewHolder = new ItemViewHolder(item);
        return viewHolder;
    }
}
