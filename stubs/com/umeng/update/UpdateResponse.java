// Stand-in for Umeng update's com.umeng.update.UpdateResponse (not served by Maven Central): the
// version on offer when an update check finds one.
package com.umeng.update;

public class UpdateResponse {
    public String version;
}
