/*
 * Widget data holding a nullable day count, with a fixed weight of 10, between the banner's 1 and
 * the school widget's 20.
 */
package com.velvano.eve.pojo.widget;

public class CountDownWidget extends Widget {
    Integer countDownDay;

    public Integer getCountDownDay() {
        return countDownDay;
    }

    public void setCountDownDay(Integer countDownDay) {
        this.countDownDay = countDownDay;
    }

    @Override
    public int getWeight() {
        return 10;
    }
}
