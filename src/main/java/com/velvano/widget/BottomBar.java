/*
 * A tab bar that gathers its BottomBarItem children the first time it is sized, tags each with its
 * position and listens for clicks on it. Selecting an item disables it to mark it as current,
 * re-enables the previous one and reports the item and its index to the listener. On first
 * collection item 0 is selected and then onInited is called, so the listener must be set before
 * the first size change to receive both.
 */
package com.velvano.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.velvano.utils.EveLog;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout implements View.OnClickListener {

    public interface BottomBarListener{
        void onItemSelected(BottomBarItem item, int index);
        void onInited();
    }

    private static final String logTag = BottomBar.class.getName();

    // -------------------private-field------------------------------
    BottomBarListener listener;
    List<BottomBarItem> items = new ArrayList<>();
    /**
     * -1 means nothing is selected yet, so the first selectItem(0) always takes effect.
     */
    int selectedIndex = -1;
    // -------------------constructor------------------------------
    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    // -------------------inherit/override-------------------------
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Items are collected here rather than in the constructor because children exist only
        // after inflation; they are collected only while none are known yet, so selection and
        // onInited are not repeated on later size changes.
        if(this.items.isEmpty()){
            collectItems();
        }
    }
    // -------------------private-method---------------------------
    private void collectItems(){
        items.clear();
        for(int i = 0; i < this.getChildCount();i++){
            View child = this.getChildAt(i);
            // Other children are skipped, so item indices count only BottomBarItems, not child
            // positions.
            if(child instanceof BottomBarItem){
                this.items.add((BottomBarItem)child);
            }
        }
        if(this.items.size() > 0){
            this.selectItem(0);
        }
        for(int i = 0; i < this.items.size(); i++){
            BottomBarItem item = this.items.get(i);
            // The tag holds the item's index; onClick reads it back as an Integer.
            item.setTag(i);
            item.setOnClickListener(this);
        }
        if(this.listener != null){
            this.listener.onInited();
        }
    }
    // -------------------public-------------------------------------
    public void selectItem(int index){
        EveLog.d(logTag, "bottombar size = " + items.size());
        // Selecting the current index again does nothing and sends no callback.
        if(index != this.selectedIndex){
            if(this.selectedIndex > -1){
                this.items.get(this.selectedIndex).setEnabled(true);
            }
            // An index outside items throws IndexOutOfBoundsException, including any call before
            // items are collected.
            BottomBarItem newSelectedItem = this.items.get(index);
            // The selected tab is the disabled one; BottomBarItem passes the state on to its icon
            // and text.
            newSelectedItem.setEnabled(false);
            this.selectedIndex = index;
            if(this.listener!= null){
                this.listener.onItemSelected(newSelectedItem,index);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Relies on the Integer tag set in collectItems for every item.
        int index = (Integer) v.getTag();
        selectItem(index);
    }
    // -------------------getter/setter-----------------------------
    public BottomBarItem getBottomBarItem(int index){
        return this.items.get(index);
    }
    public BottomBarListener getBottomBarListener() {
        return listener;
    }

    public void setBottomBarListener(BottomBarListener listener) {
        this.listener = listener;
    }
}
