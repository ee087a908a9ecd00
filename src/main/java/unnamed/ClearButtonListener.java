/*
 * Empties the edit field wrapped by an InputEditText when the attached clear button is clicked.
 */
package unnamed;

import android.view.View;

import com.velvano.widget.InputEditText;

public class ClearButtonListener implements View.OnClickListener {

    final InputEditText inputEdit;

    public ClearButtonListener(InputEditText inputEdit) {
        this.inputEdit = inputEdit;
    }

    @Override
    public void onClick(View v) {
        inputEdit.editText.setText("");
    }
}
