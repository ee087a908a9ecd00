// Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.holder.Holder (not served by Maven
// Central): makes the view of one banner page and binds an item to it.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
