/*
 * Lets the message list draw from several message sources, each with its own id, data and view
 * types.
 */
package com.velvano.eve.model.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 *  为消息列表提供一类消息的数据及其 ViewHolder，可支持多种 viewType
 */
public interface MessageCreator {

    //获得MessageCreator的id
    int getMessageCreatorId();

    //获得MessageCreator数据
    List<Message> getMessage(Context context, int startId);

    //获得MessageCreator拥有的viewType个数
    int getMessageTypeCount();
    //获得指定位置消息的viewType
    int getMessageType(int position);
    //创建ViewHolder
    RecyclerView.ViewHolder onCreateMessageViewHolder(ViewGroup parent, int messageTypeId);

    /**
     * Holders in this package read their Message back from itemView's tag on click, so binding
     * must set that tag to the message.
     */
    void onBindMessageViewHolder(Context context,RecyclerView.ViewHolder holder, Message message, int position);
}
