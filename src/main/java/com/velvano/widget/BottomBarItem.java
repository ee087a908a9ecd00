/*
 * A single tab that inflates its own layout, then reads an icon resource, a label and a red-point
 * flag from XML attributes and shows them in an icon view, a text view and a dot view. Each setter
 * stores the value and updates its view together. setEnabled also passes the state to the icon and
 * label, so those child views take the same enabled state as the tab when BottomBar marks it as
 * selected.
 */
package com.velvano.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvano.eve.R;

public class BottomBarItem extends RelativeLayout {

	private static final String logTag = BottomBarItem.class.getName();	
	
	// -------------------property---------------------------------
	String itemText;
	public String getItemText() {
		return itemText;
	}

	public void setItemText(String itemText) {
		this.itemText = itemText;
		// The views are assigned in the constructor, so setters work on a fully built item.
		this.textView.setText(itemText);
	}

	public int getItemIconRes() {
		return itemIconRes;
	}

	public void setItemIconRes(int itemIconRes) {
		this.itemIconRes = itemIconRes;
		this.iconView.setImageResource(itemIconRes);
	}

	public boolean IsShowRedPoint() {
		return showRedPoint;
	}

	public void setIsShowRedPoint(boolean showRedPoint) {
		this.showRedPoint = showRedPoint;
		// GONE rather than INVISIBLE, so a hidden dot takes no space in the layout.
		this.pointView.setVisibility(this.showRedPoint?VISIBLE:GONE);
	}

	// -------------------private-field------------------------------
	ImageView iconView;
	TextView textView;
	View pointView;

	int itemIconRes;
	boolean showRedPoint;
	
	// -------------------constructor------------------------------
	public BottomBarItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// attachToRoot is true, so the inflated views become this layout's children and the
		// findViewById calls below find them.
		inflater.inflate(R.layout.bottom_bar_item, this, true);
		this.iconView = (ImageView)findViewById(R.id.bottom_bar_item_icon);
		this.textView = (TextView)findViewById(R.id.bottom_bar_item_text);
		this.pointView = findViewById(R.id.bottom_bar_item_point);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BottomBarItem, 0, 0);
		try {
			// styleable indices: 0 = icon, 1 = text, 2 = red point
			this.itemText = a.getString(1);
			// 0 is the default when no icon attribute is given.
			this.itemIconRes = a.getResourceId(0,0);
			this.showRedPoint = a.getBoolean(2,false);
		}
		finally {
			// Recycling in finally returns the typed array even if a read throws.
			a.recycle();
		}
		
		this.iconView.setImageResource(this.itemIconRes);
		this.textView.setText(this.itemText);
		this.pointView.setVisibility(this.showRedPoint?VISIBLE:GONE);
	}
	
	// -------------------override/inherit---------------------------
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The children are updated too, since super.setEnabled changes only this layout's own
		// state.
		this.iconView.setEnabled(enabled);
		this.textView.setEnabled(enabled);
	}
}
