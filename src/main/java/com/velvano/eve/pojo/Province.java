/*
 * Enumerates 34 regions, each with a display label and a code from 1 to 34 in declaration order,
 * and converts them to NameValue pairs of label and code string.
 */
package com.velvano.eve.pojo;

import java.util.ArrayList;
import java.util.List;

public enum Province {

    /**
     * Codes run in sequence, so values() order matches code order and ordinal() equals value minus
     * one; inserting or reordering constants would break that match.
     */
    BeiJing("北京", 1), TianJin("天津", 2), HeBei("河北", 3), ShanXi("山西", 4),
    NeiMengGu("内蒙古", 5), LiaoNing("辽宁", 6), JiLin("吉林", 7), HeiLongJiang("黑龙江", 8),
    ShangHai("上海", 9), JiangSu("江苏", 10), ZheJiang("浙江", 11), AnHui("安徽", 12),
    FuJian("福建", 13), JiangXi("江西", 14), ShanDong("山东", 15), HeNan("河南", 16)
    , HuBei("湖北", 17), HuNan("湖南", 18), GuangDong("广东", 19), GuangXi("广西", 20)
    , HaiNan("海南", 21), ChongQing("重庆", 22), SiChuan("四川", 23), GuiZhou("贵州", 24)
    , YunNan("云南", 25), XiZang("西藏", 26), ShaanXi("陕西", 27), GanSu("甘肃", 28)
    , QingHai("青海", 29), NingXia("宁夏", 30), XinJiang("新疆", 31), XiangGang("香港", 32)
    , AoMen("澳门", 33), TaiWan("台湾", 34);

    String name;
    int value;

    Province(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public static List<NameValue> getNameValues() {
        List<NameValue> result = new ArrayList<NameValue>();
        for (Province province : Province.values()) {
            // The value side is the code as a string, for example "10" for JiangSu, not the
            // constant name.
            result.add(new NameValue(province.getName(), String.valueOf(province.getValue())));
        }
        return result;
    }

    public NameValue getNameValue() {
        return new NameValue(name, String.valueOf(value));
    }

    public String getName() {
        return name;
    }

    /**
     * Changing the label or code on a shared constant changes every later getNameValue and
     * getNameValues result.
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
