package com.velvano.eve.fragment;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.FriendTable;
import com.velvano.eve.database.TopicMessageTable;
import com.velvano.eve.mvvm.model.MessageViewModel;
import com.velvano.eve.pojo.event.Event;
import com.velvano.eve.pojo.message.Message;
import com.velvano.eve.pojo.message.MessageCreator;
import com.velvano.tools.UserHelper;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.easemob.chat.EMChatManager;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.MessageReadListener;

@EFragment(R.layout.fragment_message)
public class MessageFragment extends EveFragment {
    public static final int EVENT_REMOVE = 1;
    public static final int EVENT_MODIFY = 2;
    public static final int EVENT_INVALID = 3;

    /**
     * The empty placeholder type. It is tested before any creator decoding, because -1 >> 8 is
     * still -1.
     */
    static final int EMPTY_VIEW_TYPE = -1;

    public RecyclerViewItemArray items;
    public List<MessageCreator> creators;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    @Bean
    MessageViewModel viewModel;

    /**
     * One listener instance serves both the load in onStart and the reload on EVENT_INVALID.
     */
    MessageViewModel.ReadMessageListener readMessageListener = new MessageReadListener(MessageFragment.this);

    @AfterViews
    void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //取得窗口属性
            final Window window = getActivity().getWindow();
            //5.0以上设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.primaryOrangeColorDark));
        }
        ((EveActionBarActivity) getActivity()).setActionBar(toolbar, "通知", false);
        // items must exist before the adapter is attached, since getItemCount reads items.size().
        items = new RecyclerViewItemArray();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new MessageAdapter());
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop. Each onStart also reloads the
        // message list.
        EventBus.getDefault().register(this);
        viewModel.readMessage(readMessageListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus for posted MessageFragmentEvents. For EVENT_REMOVE the item is removed
     * first and then the same index is reported removed, so position must be a valid index into
     * items.
     */
    public void onEvent(MessageFragmentEvent event) {
        switch (event.getEvent()) {
            case EVENT_REMOVE:
                int index = event.position;
                items.remove(index);
                recyclerView.getAdapter().notifyItemRemoved(index);
                break;
            case EVENT_MODIFY:
                index = event.position;
                recyclerView.getAdapter().notifyItemChanged(index);
                break;
            case EVENT_INVALID:
                viewModel.readMessage(readMessageListener);
                break;
        }
    }

    /**
     * Unread total is topic messages plus chat messages plus friend messages, e.g. 2 + 3 + 1 = 5.
     * It is 0 when no user number is stored. Only the two table counts are filtered by user
     * number.
     */
    public static int getMessageCount(Context context){
        int result = 0;
        String userNumber = UserHelper.getUserNumber(context);
        if (!TextUtils.isEmpty(userNumber)) {
            EveDBHelper db = EveDBHelper.getInstance(context);
            TopicMessageTable topicMessageTable = (TopicMessageTable) db.getTable("topic_message");
            TopicMessageTable.Query q = new TopicMessageTable.Query();
            q.isRead = false;
            q.userNumber = userNumber;

            int unreadTopicMessageCount = topicMessageTable.count(db.getReadableDatabase(), q);

            int unreadEMessageCount = EMChatManager.getInstance().getUnreadMsgsCount();

            FriendTable friendTable = (FriendTable) db.getTable("friend");
            FriendTable.Query fq = new FriendTable.Query();
            fq.isRead = false;
            fq.userNumber = userNumber;

            int unreadFriendMessageCount = friendTable.count(db.getReadableDatabase(), fq);
            result = unreadTopicMessageCount + unreadEMessageCount + unreadFriendMessageCount;
        }
        return result;
    }

    /**
     * Only event and position are set by the constructor; index, extraValue and message stay at
     * their defaults here.
     */
    public static class MessageFragmentEvent extends Event {
        int position;
        int index;
        int extraValue;
        Message message;

        public MessageFragmentEvent(int event, int position) {
            super(event);
            this.position = position;
        }
    }


    class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MessageCreator mc;
            int messageCreatorId;
            if (viewType != EMPTY_VIEW_TYPE) {
                Iterator<MessageCreator> iterator = creators.iterator();
                while (iterator.hasNext()) {
                    mc = iterator.next();
                    // The view type packs the creator id in the bits above the low 8 and a
                    // creator-specific type in the low 8. For example, creator 3 with subtype 2
                    // gives (3 << 8) | 2 = 770, and 770 >> 8 = 3, 770 & 0xFF = 2. So subtypes must
                    // stay within 0 to 255.
                    messageCreatorId = viewType >> 8;
                    if (mc.getMessageCreatorId() == messageCreatorId) {
                        return mc.onCreateMessageViewHolder(parent, viewType & 0xFF);
                    }
                }
                return null;
            } else {
                return new EmptyViewHolder(parent);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            int messageCreatorId;
            // Uses the same encoding as onCreateViewHolder. The loop does not stop at the first
            // match, so every creator with that id binds the holder.
            for (MessageCreator mc : creators) {
                messageCreatorId = viewType >> 8;
                if (mc.getMessageCreatorId() == messageCreatorId) {
                    Message message = (Message) items.get(position).getData();
                    mc.onBindMessageViewHolder(getActivity(), holder, message, viewType & 0xFF);
                }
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
    }

}
