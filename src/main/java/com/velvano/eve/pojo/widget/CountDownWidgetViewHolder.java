/*
 * Recycler row holder that takes an inflated view, finds the day-count text and the clock button,
 * and makes the button open the clock screen only for logged-in users.
 */
package com.velvano.eve.pojo.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.ClockActivity_;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

public class CountDownWidgetViewHolder extends RecyclerView.ViewHolder {
    public TextView countDownDay;
    public Button clock;

    public CountDownWidgetViewHolder(View itemView) {
        super(itemView);
        countDownDay = (TextView)itemView.findViewById(R.id.count_down_day);
        clock = (Button)itemView.findViewById(R.id.clock);
        clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login the dialog is shown and the return keeps the clock screen from
                // opening; both paths use the clicked view's context, so the holder keeps no
                // context of its own.
                if(!UserHelper.isLogin(v.getContext())){
                    NotificationHelper.loginDialog(v.getContext());
                    return;
                }
                ClockActivity_.intent(v.getContext()).start();
            }
        });
    }
}
