/*
 * readMessage gathers the plugins that are MessageCreators and asks each for its messages per type
 * index. It tags every message with a row type, sorts all rows by time, and hands the creators and
 * rows to onReadMessagesFinish, which calls the listener. The background and UI thread moves
 * happen only through MessageViewModel_, which overrides both methods; in this class they run on
 * the caller's thread.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.plugin.Plugin;
import com.velvano.eve.pojo.message.Message;
import com.velvano.eve.pojo.message.MessageCreator;
import com.velvano.tools.UserHelper;
import com.velvano.widget.model.ItemData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

/**
 * Builds the inbox rows from the user's plugins that implement MessageCreator, newest first.
 */
@EBean
public class MessageViewModel {

    @RootContext
    Context context;

    @Background
    public void readMessage(ReadMessageListener listener) {
        List<MessageCreator> creators = new ArrayList<MessageCreator>();
        for (Plugin p : UserHelper.getUserPlugins(context)) {
            if (p instanceof MessageCreator) {
                creators.add((MessageCreator) p);
            }
        }
        List<ItemData> items = new ArrayList<ItemData>();
        for (MessageCreator creator : creators) {
            // Type indexes run from 0 to getMessageTypeCount minus 1. A null list adds no rows,
            // and a user with no creators gets two empty lists.
            for (int i = 0; i < creator.getMessageTypeCount(); i++) {
                List<Message> messages = creator.getMessage(context, i);
                if (messages != null) {
                    // Row type is the creator ID in the high bits and the message type in the low 8.
                    for (Message message : messages) {
                        // For example, creator 3 with type 2 gives (3 << 8) | 2 = 770. A type of
                        // 256 or more would reach into the creator bits.
                        items.add(new ItemData((creator.getMessageCreatorId() << 8) | creator.getMessageType(i), message));
                    }
                }
            }
        }
        Collections.sort(items, new MessageComparator());
        onReadMessagesFinish(listener, creators, items);
    }

    @UiThread
    void onReadMessagesFinish(ReadMessageListener listener, List<MessageCreator> creators, List<ItemData> items) {
        listener.onSuccess(creators, items);
    }

    public interface ReadMessageListener {
        void onSuccess(List<MessageCreator> creators, List<ItemData> list);

        void onError(String message);
    }

    class MessageComparator implements Comparator<ItemData> {
        @Override
        public int compare(ItemData i1, ItemData i2) {
            // The arguments are reversed so later times sort first. The casts hold because every
            // row's data was added as a Message in readMessage.
            return Long.compare(((Message) i2.getData()).getTime(), ((Message) i1.getData()).getTime());
        }
    }
}
