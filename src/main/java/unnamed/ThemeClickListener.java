/*
 * On click, returns the theme in the clicked row to the caller with result code 1 and closes the
 * picker. Both the item list and the activity are reached through the adapter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.velvano.eve.activity.PickThemeActivity;
import com.velvano.eve.pojo.Theme;

/**
 * Hands the tapped theme back to the screen that asked for it, with result code 1.
 */
public class ThemeClickListener implements View.OnClickListener {
    final PickThemeActivity.ThemeAdapter.ThemeViewHolder holder;
    final PickThemeActivity.ThemeAdapter adapter;

    public ThemeClickListener(PickThemeActivity.ThemeAdapter.ThemeViewHolder holder, PickThemeActivity.ThemeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition gives NO_POSITION (-1) when the holder is not bound, and a stale
        // position may exceed the current list; in both cases the click is ignored.
        if (position < 0 || position >= adapter.activity.items.size())
            return;
        Intent data = new Intent();
        data.putExtra("theme", (Theme) adapter.activity.items.get(position).getData());
        adapter.activity.setResult(1, data);
        adapter.activity.finish();
    }
}
