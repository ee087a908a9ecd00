/*
 * Compares the new sessionId and sessionType with the pair from com.umeng.analytics.e.a. On any
 * difference it runs the same e, c(), f sequence on the analytics object and then saves the new
 * pair; an identical pair leaves everything as it is.
 */
package unnamed;

public class SessionUpdateTask extends com.umeng.analytics.g {
            final com.umeng.analytics.d analytics;
      final String sessionId;
     final String sessionType;

    public SessionUpdateTask(com.umeng.analytics.d analytics, String sessionId, String sessionType)
    {
        this.analytics = analytics;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

     @Override
     public void a()
    {
        String[] savedSession = com.umeng.analytics.e.a(com.umeng.analytics.d.b(analytics));
        // Only act when nothing is stored or the stored pair differs from the new one
        if (((savedSession == null) || (!sessionId.equals(savedSession[0])) || (!sessionType.equals(savedSession[1]))))
            {
                boolean restored = analytics.a().e(com.umeng.analytics.d.b(analytics));
                u.aly.m.a(com.umeng.analytics.d.b(analytics)).c();
                if (restored)
                    {
                        analytics.a().f(com.umeng.analytics.d.b(analytics));
                    }
                // The new pair is written last, so a throw in an earlier step leaves the old pair
                // stored.
                com.umeng.analytics.e.a(com.umeng.analytics.d.b(analytics), sessionId, sessionType);
            }
    }
}
