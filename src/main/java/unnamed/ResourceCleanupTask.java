/*
 * Runnable that calls UmengDownloadResourceService.a with the stored file and timestamp, then
 * UmengDownloadResourceService.a(null). The second call runs only if the first returns normally,
 * since nothing is caught.
 */
package unnamed;

import com.umeng.message.UmengDownloadResourceService;

import java.io.File;

public final class ResourceCleanupTask implements Runnable
{
     final File file;
        final long timestamp;

    public ResourceCleanupTask(File file, long timestamp)
    {
         this.file = file;
        this.timestamp = timestamp;
    }

     @Override
     public void run()
    {
        UmengDownloadResourceService.a(file, timestamp);
         UmengDownloadResourceService.a(null);
    }
}
