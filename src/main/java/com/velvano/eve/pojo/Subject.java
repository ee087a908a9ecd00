package com.velvano.eve.pojo;

/**
 * Subject types with their display names and ids.
 */
public enum Subject {
    //文科
    WenKe("文科", 1),
    //理科
    LiKe("理科", 2);

    String name;
    /**
     * value is the numeric id: WenKe is 1 and LiKe is 2.
     */
    int value;

    Subject(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
