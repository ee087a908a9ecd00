/*
 * FilenameFilter that accepts names starting with lowercase "um", case-sensitive, so "um_log"
 * passes while "UM_log" and "log_um" do not.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public class UmPrefixFileFilter implements FilenameFilter {
              final com.umeng.analytics.h.a owner;

              public UmPrefixFileFilter(com.umeng.analytics.h.a owner) {
         this.owner = owner;
     }

     @Override
     public boolean accept(File dir, String name) {
         return name.startsWith("um");
     }
}
