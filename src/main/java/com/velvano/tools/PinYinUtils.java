package com.velvano.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin spelling of names, for sorting and grouping by letter.
 */
public class PinYinUtils {

    /**
     * Upper-case spelling: each Chinese character becomes its (first) pinyin without tone, other
     * characters are kept, letters upper-cased. "张三a" gives "ZHANGSANA".
     */
    public static String getSpells(String text) throws BadHanyuPinyinOutputFormatCombination {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // Upper case matches the toUpperCase used for other characters, so Chinese and Latin names
        // sort together.
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        // Without tones, 张 gives "ZHANG" rather than "ZHANG1".
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder spells = new StringBuilder();
        for (char c : text.toCharArray()) {
            // This gives null for characters that are not Chinese, and they fall back to
            // themselves. An empty text gives an empty string.
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            spells.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c).toUpperCase());
        }
        return spells.toString();
    }
}
