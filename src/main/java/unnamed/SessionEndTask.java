/*
 * If com.umeng.analytics.e.a returns a stored pair with both entries non-empty, a() calls
 * analytics.a().e, then c() on u.aly.m.a, then f if e returned true, and finally
 * com.umeng.analytics.e.b. A null or partly empty pair does nothing.
 */
package unnamed;

import android.text.TextUtils;

public class SessionEndTask extends com.umeng.analytics.g {
             final com.umeng.analytics.d analytics;

    public SessionEndTask(com.umeng.analytics.d analytics)
    {
         this.analytics = analytics;
    }

     @Override
     public void a()
    {
        String[] savedSession = com.umeng.analytics.e.a(com.umeng.analytics.d.b(analytics));
        if (savedSession == null) {
                return;
            }
        if ((!TextUtils.isEmpty(savedSession[0])) && (!TextUtils.isEmpty(savedSession[1])))
            {
                // e's result is kept so that f runs only after c(), and only when e returned true.
                boolean restored = analytics.a().e(com.umeng.analytics.d.b(analytics));
                u.aly.m.a(com.umeng.analytics.d.b(analytics)).c();
                if (restored)
                    {
                        analytics.a().f(com.umeng.analytics.d.b(analytics));
                    }
                com.umeng.analytics.e.b(com.umeng.analytics.d.b(analytics));
            }
    }
}
