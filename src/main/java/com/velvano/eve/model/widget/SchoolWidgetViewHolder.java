/*
 * Wires four entry views in a row to their destinations, using the context passed to the
 * constructor. The common-question entry requires a login and shows a login dialog otherwise. The
 * recommend and cs entries open their screens directly. The topic entry posts an event on the
 * default EventBus instead of starting an activity.
 */
package com.velvano.eve.model.widget;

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
    public SchoolWidgetViewHolder(View view, final Context context){
        super(view);
        view.findViewById(R.id.common_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in only gets the login dialog, and the QA screen is not
                // opened.
                if(!UserHelper.isLogin(context)) {
                    NotificationHelper.loginDialog(context);
                } else {
                    QAActivity_.intent(context).start();
                }
            }
        });
        view.findViewById(R.id.recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendActivity_.intent(context).start();
            }
        });

        view.findViewById(R.id.topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is built with the argument 1 and the plugin key "topic". Any
                // subscriber to MicroyanFragmentEvent on the default bus handles it, and no screen
                // is started from here.
                MicroyanFragment.MicroyanFragmentEvent event = new MicroyanFragment.MicroyanFragmentEvent(1);
                event.pluginKey = "topic";
                EventBus.getDefault().post(event);
            }
        });

        view.findViewById(R.id.cs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CSListIndexActivity_.intent(context).start();
            }
        });
    }
}
