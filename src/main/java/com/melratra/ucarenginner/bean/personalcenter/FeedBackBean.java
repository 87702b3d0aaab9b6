/*
 * Holds one user feedback: its text and creation time, and the answer and answer time when one
 * exists. It also keeps a list of picture entries, where each FeedbackImgsBean wraps a single
 * image string.
 */
package com.melratra.ucarenginner.bean.personalcenter;

import java.util.ArrayList;
import java.util.List;

/**
 * One feedback with its pictures and the answer, if any.
 */
public class FeedBackBean {

    private String feedbackContent;
    private String createTime;
    private String answer;
    private String answerTime;
    /**
     * Starts empty: the list is read without a null check.
     */
    private List<FeedbackImgsBean> feedbackImgs = new ArrayList<>();

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Answer and its time stay null until set, which is how a feedback without an answer looks.
     */
    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public List<FeedbackImgsBean> getFeedbackImgs() {
        return feedbackImgs;
    }

    /**
     * Replaces the list with whatever is passed. The empty default only holds until this is
     * called.
     */
    public void setFeedbackImgs(List<FeedbackImgsBean> feedbackImgs) {
        this.feedbackImgs = feedbackImgs;
    }

    /**
     * Static nested class, so its instances hold no reference to a FeedBackBean and can be created
     * on their own.
     */
    public static class FeedbackImgsBean {

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
