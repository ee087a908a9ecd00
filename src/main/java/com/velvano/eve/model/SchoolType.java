/*
 * Fixed set of school categories, each pairing a display name with a numeric code from 1 to 15,
 * exposed as NameValue pairs whose value is the code as a decimal string.
 */
package com.velvano.eve.model;

import java.util.ArrayList;
import java.util.List;

public enum SchoolType {
    ZongHe("综合类",1),
    LiGong("理工类",2),
    CaiJing("财经类",3),
    NongLin("农林类",4),
    NongYe("农业类",5),
    YiYao("医药类",6),
    ShiFan("师范类",7),
    TiYu("体育类",8),
    YuWen("语文类",9),
    ZhengFa("政法类",10),
    YiShu("艺术类",11),
    MingZu("民族类",12),
    JunShi("军事类",13),
    ShangXue("商学类",14),
    YuYan("语言类",15);
    String name;
    int value;

    private SchoolType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Walks values() in declaration order, so the new list has 15 entries with ZongHe and "1"
     * first and YuYan and "15" last.
     */
    public static List<NameValue> getNameValues(){
        List<NameValue> nameValues = new ArrayList<NameValue>();
        for(SchoolType schoolType : values()){
            nameValues.add(new NameValue(schoolType.getName(),String.valueOf(schoolType.getValue())));
        }
        return nameValues;
    }

    /**
     * Example: YiYao gives a pair of its name and "6"; a new pair is made on each call.
     */
    public NameValue getNameValue(){
        return new NameValue(name,String.valueOf(value));
    }

    public String getName() {
        return name;
    }

    /**
     * Changes the shared constant for the whole process, and later getNameValues calls reflect it.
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
