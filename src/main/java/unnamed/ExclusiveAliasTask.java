/*
 * Runnable that holds an alias and an alias type; run passes both to UTrack.addExclusiveAlias,
 * always with true as the third argument.
 */
package unnamed;

import com.umeng.message.UTrack;

public class ExclusiveAliasTask implements Runnable {
            final UTrack track;
       final String aliasType;
    final String alias;

    public ExclusiveAliasTask(UTrack track, String alias, String aliasType)
    {
         this.track = track;
        this.alias = alias;
         this.aliasType = aliasType;
    }

     @Override
     public void run()
    {
        track.addExclusiveAlias(alias, aliasType, true);
    }
}
