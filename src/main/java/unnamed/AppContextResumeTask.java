/*
 * Subclass of com.umeng.analytics.g whose a() calls the static com.umeng.analytics.d.b with the
 * stored owner and the application context of the stored context.
 */
package unnamed;

import android.content.Context;

public class AppContextResumeTask extends com.umeng.analytics.g {
            final com.umeng.analytics.d owner;
      final Context context;

    public AppContextResumeTask(com.umeng.analytics.d owner, Context context)
    { 
		super();
        this.owner = owner;
        this.context = context;
    }

      @Override
      public void a()
    {
        // getApplicationContext is resolved only when a() runs, not at construction.
        com.umeng.analytics.d.b(owner, context.getApplicationContext());
    }
}
