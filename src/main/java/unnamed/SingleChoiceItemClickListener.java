/*
 * Closes a single-choice screen when a row is tapped. The row's adapter position becomes the
 * field's selected position, and the field is returned to the caller with result code 1 before the
 * activity finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.velvano.eve.activity.SingleChoiceFieldActivity;

public class SingleChoiceItemClickListener implements View.OnClickListener {

    final SingleChoiceFieldActivity.SingleChoiceFieldAdapter.SingleChoiceFieldViewHolder itemHolder;

    final SingleChoiceFieldActivity.SingleChoiceFieldAdapter outerHolder;

    public SingleChoiceItemClickListener(SingleChoiceFieldActivity.SingleChoiceFieldAdapter.SingleChoiceFieldViewHolder itemHolder,
                                         SingleChoiceFieldActivity.SingleChoiceFieldAdapter outerHolder) {
        this.itemHolder = itemHolder;
        this.outerHolder = outerHolder;
    }

    @Override
    public void onClick(View v) {
        itemHolder.adapter.activity.field.setSelectedPosition(itemHolder.getAdapterPosition());

        Intent data = new Intent();
        // Callers must read the field back with exactly this extra key.
        data.putExtra("feild", itemHolder.adapter.activity.field);
        itemHolder.adapter.activity.setResult(1, data);
        itemHolder.adapter.activity.finish();
    }
}
