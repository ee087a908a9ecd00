/*
 * Sends clicks on one evaluation view to the fragment's handleClick and passes the clicked view
 * along unchanged.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.EvaluationFragment_;

public class EvaluationFirstClickListener implements View.OnClickListener {

    final EvaluationFragment_ fragment;

    public EvaluationFirstClickListener(EvaluationFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.handleClick(v);
    }

}
