/*
 * Sets the fragment's level text to a fixed phrase for each whole-star rating from 1 to 5.
 */
package unnamed;

import android.widget.RatingBar;

import com.velvano.eve.fragment.EvaluationFragment;

public class EvaluationRatingListener implements RatingBar.OnRatingBarChangeListener {
    final EvaluationFragment fragment;

    public EvaluationRatingListener(EvaluationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The float rating is cast to int, which truncates it, so 3.5 selects case 3. A rating of
        // 0, or any value outside 1 to 5, matches no case and leaves the text unchanged.
        switch ((int) rating) {
            case 1:
                fragment.levelText.setText("太差，没看懂。");
                break;
            case 2:
                fragment.levelText.setText("不好，推荐的大学不适合我。");
                break;
            case 3:
                fragment.levelText.setText("中评，还需要努力。");
                break;
            case 4:
                fragment.levelText.setText("不错，差不多靠谱。");
                break;
            case 5:
                fragment.levelText.setText("很好，对我帮助很大！");
                break;
        }
    }

}
