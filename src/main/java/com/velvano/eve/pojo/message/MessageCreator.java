/*
 * Contract for a message source that loads its messages since a given time and creates and binds
 * their RecyclerView view holders. Each source also reports an id and how many view types it uses.
 */
package com.velvano.eve.pojo.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 消息统称为Message,Message的创建者统一实现以下接口
 */
public interface MessageCreator {

    public int getMessageTypeCount();

    public int getMessageType(int position);

    public RecyclerView.ViewHolder onCreateMessageViewHolder(ViewGroup parent, int viewType);

    public void onBindMessageViewHolder(Context context, RecyclerView.ViewHolder holder, Message message, int position);

    public List<Message> getMessage(Context context, int sinceTime);

    public int getMessageCreatorId();

}
