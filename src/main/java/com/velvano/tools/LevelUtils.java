/*
 * Maps a user level to a background drawable, a second background drawable, or a text color. All
 * three use the same five bands: up to 5, 6–10, 11–20, 21–30 and above 30.
 */
package com.velvano.tools;

import android.content.Context;

import com.velvano.eve.R;

public class LevelUtils {

    /**
     * Zero and negative levels fall in the first band. Level 15, for example, fails the 5 and 10
     * checks and stops at 20, giving level_bg_11_20. The three methods repeat the thresholds, so
     * changing a band means editing all three.
     */
    public static int getLevelBgRes(int level) {
        int resId;
        if (level <= 5)
            resId = R.drawable.level_bg_1_5;
        else if (level <= 10)
            resId = R.drawable.level_bg_6_10;
        else if (level <= 20)
            resId = R.drawable.level_bg_11_20;
        else if (level <= 30)
            resId = R.drawable.level_bg_21_30;
        else
            resId = R.drawable.level_bg_31;

        return resId;
    }

    public static int getLevelBg2Res(int level) {
        int resId;
        if (level <= 5)
            resId = R.drawable.level_bg2_1_5;
        else if (level <= 10)
            resId = R.drawable.level_bg2_6_10;
        else if (level <= 20)
            resId = R.drawable.level_bg2_11_20;
        else if (level <= 30)
            resId = R.drawable.level_bg2_21_30;
        else
            resId = R.drawable.level_bg2_31;

        return resId;
    }

    /**
     * Colors are resolved through the context's resources at call time.
     */
    public static int getLevelTextColor(Context context, int level) {
        int color;
        if (level <= 5)
            color = context.getResources().getColor(R.color.levelColor1_5);
        else if (level <= 10)
            color = context.getResources().getColor(R.color.levelColor6_10);
        else if (level <= 20)
            color = context.getResources().getColor(R.color.levelColor11_20);
        else if (level <= 30)
            color = context.getResources().getColor(R.color.levelColor21_30);
        else
            color = context.getResources().getColor(R.color.levelColor31);

        return color;
    }
}
