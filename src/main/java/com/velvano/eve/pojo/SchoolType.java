/*
 * Fixed set of fifteen school categories. Their codes run from 1 to 15 in declaration order, and
 * each pairs a display name that can be turned into a NameValue for choice lists.
 */
package com.velvano.eve.pojo;

import java.util.ArrayList;
import java.util.List;

public enum SchoolType {
    ZongHe("综合类", 1),
    LiGong("理工类", 2),
    CaiJing("财经类", 3),
    NongLin("农林类", 4),
    NongYe("农业类", 5),
    YiYao("医药类", 6),
    ShiFan("师范类", 7),
    TiYu("体育类", 8),
    YuWen("语文类", 9),
    ZhengFa("政法类", 10),
    YiShu("艺术类", 11),
    MingZu("民族类", 12),
    JunShi("军事类", 13),
    ShangXue("商学类", 14),
    /**
     * Java accepts the comma before the semicolon here, so adding a constant only needs a new
     * line.
     */
    YuYan("语言类", 15),;
    String name;
    int value;

    SchoolType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Keeps declaration order. For example, index 2 of the list is CaiJing with the value "3".
     */
    static public List<NameValue> getNameValues() {
        List<NameValue> nameValues = new ArrayList<>();
        for (SchoolType type : values()) {
            nameValues.add(new NameValue(type.getName(), String.valueOf(type.getValue())));
        }
        return nameValues;
    }

    public NameValue getNameValue() {
        return new NameValue(name, String.valueOf(value));
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are shared, so renaming one here changes it for every caller.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
