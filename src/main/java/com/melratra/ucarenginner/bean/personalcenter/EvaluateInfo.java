/*
 * Groups evaluation data for one response: a list of EvaluateSumaryListBean entries held in level,
 * plus one EvaluateSumaryBean summary. Both are plain fields set and read without checks, so
 * either may be null.
 */
package com.melratra.ucarenginner.bean.personalcenter;

import java.util.List;

public class EvaluateInfo {

    private List<EvaluateSumaryListBean> level;
    private EvaluateSumaryBean summary;

    public EvaluateSumaryBean getSummary() {
        return summary;
    }

    public void setSummary(EvaluateSumaryBean summary) {
        this.summary = summary;
    }

    public List<EvaluateSumaryListBean> getLevel() {
        return level;
    }

    public void setLevel(List<EvaluateSumaryListBean> level) {
        this.level = level;
    }
}
