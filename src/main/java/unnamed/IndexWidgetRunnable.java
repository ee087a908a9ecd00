/*
 * When run, calls the index view model's loadWidget, which lets a handler or a view post that
 * load.
 */
package unnamed;

import com.velvano.eve.fragment.IndexFragment;

public class IndexWidgetRunnable implements Runnable {
    final IndexFragment fragment;

    public IndexWidgetRunnable(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.viewModel.loadWidget();
    }

}
