/*
 * Holds the evaluation totals as three plain fields: how many evaluations, their summed score and
 * the average score.
 */
package com.melratra.ucarenginner.bean.personalcenter;

/**
 * Evaluation summary. The accessors keep the underscores of the JSON keys.
 */
public class EvaluateSumaryBean {

    private int total_times;
    /**
     * Kept as a double so a fractional average such as 4.5 is not truncated, while the count and
     * the sum are ints.
     */
    private double avg_score;
    private int total_score;

    public int getTotal_times() {
        return total_times;
    }

    public void setTotal_times(int total_times) {
        this.total_times = total_times;
    }

    public double getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(double avg_score) {
        this.avg_score = avg_score;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }
}
