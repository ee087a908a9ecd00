/*
 * Widget model holding a count-down day number that can be null, with a fixed weight of 10.
 */
package com.velvano.eve.model.widget;

public class CountDownWidget extends Widget {
    /**
     * This is a boxed Integer, so it stays null until it is set.
     */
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
