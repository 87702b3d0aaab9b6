package com.melratra.ucarenginner.bean.personalcenter;

/**
 * How many times (times) a score of 1 to 5 was given.
 */
public class EvaluateSumaryListBean {

    private int score;
    private int times;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
