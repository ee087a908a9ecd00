/*
 * Fixed set of six school tags. Each tag pairs a display name with a numeric code and can be
 * turned into a NameValue of that name and the code as text, one at a time or as a full list.
 */
package com.velvano.eve.pojo;

import java.util.ArrayList;
import java.util.List;

public enum SchoolTag {

    _211("211", 1),
    _985("985", 2),
    YanJiuShengYuan("研究生院", 3),
    ZiZhuZhaoSheng("自主招生", 4),
    GuoFangSheng("国防生", 5),
    ZhuoYueJiHua("卓越计划", 6);

    String name;
    int value;

    SchoolTag(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Walks values() in declaration order, so the list has one entry per tag. For example, _985
     * yields the value "2".
     */
    static public List<NameValue> getNameValues() {
        List<NameValue> nameValues = new ArrayList<>();
        for (SchoolTag schoolTag : values()) {
            nameValues.add(new NameValue(schoolTag.getName(), String.valueOf(schoolTag.getValue())));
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
     * Enum constants are single instances, so a change made through a setter is seen by every user
     * of that constant.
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
