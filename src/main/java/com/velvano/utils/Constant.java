package com.velvano.utils;

import android.content.Context;

import com.velvano.eve.R;
import com.velvano.eve.pojo.NameValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shared lookups: name/value lists from string arrays and the head icons of the topic animation.
 */
public class Constant {

    private static final Random random = new Random();

    /**
     * Each array item is a name; its value is its 1-based position (province 1 北京 ... 34 台湾,
     * subject 1 文科, 2 理科).
     */
    public static List<NameValue> readNameValueArray(Context context, int arrayId) {
        String[] names = context.getResources().getStringArray(arrayId);
        List<NameValue> list = new ArrayList<NameValue>();
        for (int i = 0; i < names.length; i++) {
            // The value is i + 1, so reordering the array changes the value of every later item.
            list.add(new NameValue(names[i], String.valueOf(i + 1)));
        }
        return list;
    }

    public static int randomHeadIcon(boolean male) {
        // Each list holds two icons, so each is picked with equal chance.
        int[] icons = male ? new int[]{R.drawable.male, R.drawable.default_user_image_90}
                : new int[]{R.drawable.female, R.drawable.default_user_image_90};
        // nextInt(2) gives 0 or 1; the Random is shared by all calls.
        return icons[random.nextInt(icons.length)];
    }
}
