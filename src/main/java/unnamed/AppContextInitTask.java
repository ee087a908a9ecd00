/*
 * Subclass of com.umeng.analytics.g whose a() calls the static com.umeng.analytics.d.a with the
 * stored owner and the application context of the stored context.
 */
package unnamed;

import android.content.Context;

public class AppContextInitTask extends com.umeng.analytics.g {
            final com.umeng.analytics.d owner;
      final Context context;

    public AppContextInitTask(com.umeng.analytics.d owner, Context context)
    { 
		super();
        this.owner = owner;
        this.context = context;
    }

      @Override
      public void a()
    {
        // getApplicationContext is resolved only when a() runs, not at construction.
        com.umeng.analytics.d.a(owner, context.getApplicationContext());
    }
}
