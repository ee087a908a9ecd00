/*
 * Wires the four tiles of a school row to their click actions once, when the holder is built, so
 * binding later needs no work. Three tiles open screens through the generated intent builders, and
 * the topic tile instead posts an event on the default EventBus for whatever subscribes to it.
 */
package com.velvano.eve.pojo.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvano.eve.R;
import com.velvano.eve.activity.CSListIndexActivity_;
import com.velvano.eve.activity.QAActivity_;
import com.velvano.eve.activity.RecommendActivity_;
import com.velvano.eve.fragment.MicroyanFragment;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

import de.greenrobot.event.EventBus;

public class SchoolWidgetViewHolder extends RecyclerView.ViewHolder {
    public SchoolWidgetViewHolder(View itemView, final Context context) {
        super(itemView);
        itemView.findViewById(R.id.common_question)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Questions need a signed-in user: without one a login dialog is shown and
                        // nothing is started.
                        if (!UserHelper.isLogin(context)) {
                            NotificationHelper.loginDialog(context);
                            return;
                        }
                        QAActivity_.intent(context).start();
                    }
                });
        itemView.findViewById(R.id.recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecommendActivity_.intent(context).start();
            }
        });
        itemView.findViewById(R.id.topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not a screen launch: the event carries 1 and the plugin key "topic", the same
                // event the topic widget's more button posts.
                MicroyanFragment.MicroyanFragmentEvent event = new MicroyanFragment.MicroyanFragmentEvent(1);
                event.pluginKey = "topic";
                EventBus.getDefault().post(event);
            }
        });
        itemView.findViewById(R.id.cs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CSListIndexActivity_.intent(context).start();
            }
        });
    }
}
