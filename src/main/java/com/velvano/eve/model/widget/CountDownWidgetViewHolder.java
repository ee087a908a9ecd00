/*
 * Holds a row view with a count-down day text and a clock button. The button opens the clock
 * screen for a logged-in user and shows a login dialog otherwise.
 */
package com.velvano.eve.model.widget;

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
    public CountDownWidgetViewHolder(View view){
        super(view);
        // This text is only located here and left public; the count is written into it elsewhere.
        countDownDay = (TextView) view.findViewById(R.id.count_down_day);
        clock = (Button) view.findViewById(R.id.clock);
        clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is taken from the tapped view when the tap happens, not stored in
                // the holder.
                if(!UserHelper.isLogin(v.getContext())) {
                    NotificationHelper.loginDialog(v.getContext());
                } else {
                    ClockActivity_.intent(v.getContext()).start();
                }
            }
        });
    }
}
