/*
 * Builds a RecyclerView row that lists account entries in a plain ViewGroup, each entry backed by
 * an inner ItemViewHolder inflated on demand. The load state comes in through isTopicLoaded. It
 * shows a progress wheel while loading; once loaded, it resizes the set of rows to the given
 * count, and each row is then bound separately through setupView. Tapping a row opens a chat for a
 * logged-in user and a login dialog otherwise. Tapping the portrait opens that account's person
 * center, and the more button opens the full list screen.
 */
package com.velvano.eve.model.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.CSListIndexActivity_;
import com.velvano.eve.activity.ChatActivity_;
import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.model.CSAccountInfo;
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
    public ProgressWheel wheel;
    public View bottomDivider;
    public ImageView emptyView;

    /**
     * Holds the holders for the rows in csList, in display order. It is null until the first
     * loaded call.
     */
    public ItemViewHolder[] items;

    public CSWidgetViewHolder(final ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_cs_list, parent, false));
        service = (SchoolService) ServiceManager.getInstance(parent.getContext()).getService("school_service");
        more = (Button) itemView.findViewById(R.id.more);
        csList = (ViewGroup) itemView.findViewById(R.id.cs_list);
        wheel = (ProgressWheel) itemView.findViewById(R.id.progress_wheel);
        bottomDivider = itemView.findViewById(R.id.bottom_divider);
        emptyView = (ImageView) itemView.findViewById(R.id.empty_view);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CSListIndexActivity_.intent(parent.getContext())
                        .start();
            }
        });
    }

    /**
     * With loaded false, the method clears the list and shows the wheel. With loaded true, it
     * hides the wheel and makes csList hold exactly size rows, reusing existing holders by index.
     * Example: with 3 holders and size 5, indexes 0 to 2 are reused and 3 to 4 are inflated; with
     * size 2, holders 0 and 1 are kept and the rest are dropped.
     */
    public void isTopicLoaded(boolean loaded, int size) {
        if (loaded) {
            wheel.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            // When the count is unchanged and the rows are in the list they are left as they are.
            if(items == null || items.length != size || csList.getChildCount() != size) {
                // The child-count check also catches the case where a loading call removed the
                // views but items still has the right length.
                ItemViewHolder[] tmpArray = new ItemViewHolder[size];
                //fill this array
                for (int i = 0; i < tmpArray.length; i++) {
                    // Holders are reused by position, so only the indexes past the end of the old
                    // array cost a new inflation.
                    tmpArray[i] = items != null && items.length > i ?  items[i] : obtainItemViewHolder(csList);
                }
                items = tmpArray;
                // All rows are detached and then added again in order, so csList matches items
                // exactly, including when size has shrunk.
                csList.removeAllViews();
                for(int i=0; i<items.length; i++) {
                    csList.addView(items[i].itemView);
                }
            }
            // With zero rows, the divider hidden above is shown again together with the empty
            // image.
            if (size == 0) {
                bottomDivider.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // The rows are detached but items is kept, so the next loaded call can reuse those
            // holders.
            csList.removeAllViews();
            wheel.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one row without attaching it; the addView loop in isTopicLoaded does the attaching.
     */
    ItemViewHolder obtainItemViewHolder(ViewGroup parent) {
        EveLog.d(TAG, "obtain item view holder");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_cs_item, parent, false);
        ItemViewHolder result = new ItemViewHolder(view);
        return result;
    }

    /**
     * Non-static inner class holding one row's views. setupView must run before the row shows an
     * account or reacts to taps.
     */
    public class ItemViewHolder {
        View itemView;
        ImageView profileImageView;
        TextView userName;
        TextView role;

        public ItemViewHolder(View view) {
            this.itemView = view;
            profileImageView = (ImageView) itemView.findViewById(R.id.profile_image_view);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            role = (TextView) itemView.findViewById(R.id.role);
        }
        /**
         * Binds one account: it sets the name, the role title and the round portrait, plus two
         * click actions that capture accountInfo.
         */
        public void setupView(final CSAccountInfo accountInfo) {
            final Context context = itemView.getContext();
            ImageRequestManager imageRequestManager = ImageRequestManager.getInstance(context);
            // A tap on the portrait opens the person center by account id without any login check,
            // unlike the row tap below.
            profileImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonCenterActivity_.intent(itemView.getContext())
                            .extra("AccountId", accountInfo.getAccountId())
                            .start();
                }
            });

                                userName.setText(accountInfo.getNickname());
                    // The title is the platform, followed by a space and the cs nickname when that
                    // is non-null; for example, "A" and "B" give "A B".
                    String title = accountInfo.getPlatform();
                    if(accountInfo.getCsNickname() != null) {
                        title += " " + accountInfo.getCsNickname();
                    }
                                role.setText(title);
                    imageRequestManager.setCircleImage(accountInfo.getPortraitUrl(), profileImageView, R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Chat requires a logged-in user. The chat screen also receives the
                            // account and a cs flag set to true.
                            if (!UserHelper.isLogin(context)) {
                                NotificationHelper.loginDialog(context);
                            } else {
                                ChatActivity_.intent(itemView.getContext())
                                        .extra("accountInfo", accountInfo)
                                        .extra("cs", true)
                                        .start();
                            }
                        }
                    });

        }
    }

}
