/*
 * Count-down plugin that both provides a page and creates one type of widget. getWidget returns
 * cachedWidget when it is set. Otherwise it asks the sign service for the day count through a
 * callback that receives this plugin, and returns an empty widget. onBindWidgetViewHolder puts the
 * day count into a sentence and marks it with a smaller, orange span.
 */
package com.velvano.eve.plugin;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.fragment.CountDownFragment_;
import com.velvano.eve.pojo.widget.CountDownWidget;
import com.velvano.eve.pojo.widget.CountDownWidgetViewHolder;
import com.velvano.eve.pojo.widget.Widget;
import com.velvano.eve.pojo.widget.WidgetCreator;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.SignService;

import unnamed.CountDownWidgetCallback;

public class CountDownPlugin extends FragmentPlugin implements WidgetCreator {
    /**
     * Public, so it can be set from outside this class; while it stays null, every getWidget call
     * starts a new sign-service request.
     */
    public CountDownWidget cachedWidget;

    @Override
    public String getTitle() {
        return "高考倒计时";
    }

    @Override
    public Fragment createFragment() {
        return CountDownFragment_.builder().build();
    }

    @Override
    public String getKey() {
        return "count_down";
    }

    @Override
    public RecyclerView.ViewHolder onCreateWidgetViewHolder(ViewGroup parent, int widgetType) {
        // Stays null for any widgetType other than 0, the only type this creator declares.
        RecyclerView.ViewHolder viewHolder = null;
        switch (widgetType) {
            case 0:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_count_down, parent, false);
                viewHolder = new CountDownWidgetViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindWidgetViewHolder(Context context, RecyclerView.ViewHolder holder, Widget widget, int widgetType) {
        switch (widgetType) {
            case 0:
                CountDownWidget countDownWidget = (CountDownWidget) widget;
                // A null day count is shown as "--", so the span is then two characters long; a
                // count of 123 gives "123" and a three-character span, since the span length is
                // d.length().
                final String d = countDownWidget.getCountDownDay() == null ? "--" : String.valueOf(countDownWidget.getCountDownDay());
                final String content = String.format("距离2016年高考还有 %s 天", d);
                CountDownWidgetViewHolder viewHolder = (CountDownWidgetViewHolder) holder;

                final int startIndex = 11;
                final int endIndex = startIndex + d.length();
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new RelativeSizeSpan(0.8f), startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.primaryOrangeColor)), startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.countDownDay.setText(spannableString);
                break;
        }
    }

    @Override
    public int getWidgetCreatorId() {
        return 2;
    }

    @Override
    public int getWidgetTypeCount() {
        return 1;
    }

    @Override
    public int getWidgetType(int position) {
        // With getWidgetTypeCount at 1, only position 0 is expected, and it maps straight to type
        // 0.
        return position;
    }

    @Override
    public Widget getWidget(Context context, int widgetType) {
        if (cachedWidget == null) {
            ServiceManager serviceManager = ServiceManager.getInstance(context);
            SignService signService = (SignService) serviceManager.getService("sign_service");
            // The count comes back through CountDownWidgetCallback, which is given this plugin,
            // the context and the widget type, rather than as a return value.
            signService.countDownDay(null, new CountDownWidgetCallback(this, context, widgetType));
            // Placeholder returned while no cached widget exists.
            return new CountDownWidget();
        }
        return cachedWidget;
    }
}
