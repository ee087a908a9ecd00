/*
 * Runnable that holds an alias and an alias type; run passes both to UTrack.addAlias, always with
 * true as the third argument.
 */
package unnamed;

import com.umeng.message.UTrack;

public class AliasAddTask implements Runnable {
            final UTrack track;
       final String aliasType;
    final String alias;

    public AliasAddTask(UTrack track, String alias, String aliasType)
    {
         this.track = track;
        this.alias = alias;
         this.aliasType = aliasType;
    }

     @Override
     public void run()
    {
         track.addAlias(alias, aliasType, true);
    }
}
