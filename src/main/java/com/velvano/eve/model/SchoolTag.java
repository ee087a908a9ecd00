/*
 * Fixed set of school tags, each pairing a display name with a numeric code from 1 to 6, exposed
 * as NameValue pairs whose value is the code as a decimal string.
 */
package com.velvano.eve.model;

import java.util.ArrayList;
import java.util.List;

public enum SchoolTag {
    _211("211",1),
    _985("985",2),
    YanJiuShengYuan("研究生院",3),
    ZiZhuZhaoSheng("自主招生",4),
    GuoFangSheng("国防生",5),
    ZhuoYueJiHua("卓越计划",6);

    String name;
    int value;

    SchoolTag(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Builds a fresh ArrayList in declaration order, one pair per constant, so callers get six
     * entries and may change the list without touching the enum.
     */
    public static List<NameValue> getNameValues(){
        List<NameValue> nameValues = new ArrayList<NameValue>();
        for(SchoolTag schoolTag : values()){
            nameValues.add(new NameValue(schoolTag.getName(),String.valueOf(schoolTag.getValue())));
        }
        return nameValues;
    }

    public NameValue getNameValue(){
        return new NameValue(name,String.valueOf(value));
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so this renames the tag everywhere in the
     * process, including later getNameValues results.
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
