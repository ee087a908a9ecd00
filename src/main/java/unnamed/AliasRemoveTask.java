/*
 * Runnable that calls UTrack.removeAlias with the stored alias and alias type when run.
 */
package unnamed;

import com.umeng.message.UTrack;

public class AliasRemoveTask implements Runnable {
            final UTrack track;
       final String aliasType;
    final String alias;

    public AliasRemoveTask(UTrack track, String alias, String aliasType)
    {
         this.track = track;
        this.alias = alias;
         this.aliasType = aliasType;
    }

     @Override
     public void run()
    {
        // Any exception from the removal is caught and printed, so it never propagates out of run
        // to the executing thread.
        try
        {
             track.removeAlias(alias, aliasType);
        }
        catch (Exception e)
        {
             e.printStackTrace();
        }
    }
}
