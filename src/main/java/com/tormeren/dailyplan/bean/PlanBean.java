package com.tormeren.dailyplan.bean;

/**
 * One plan, as stored in dayplan_action. time is the creation time in milliseconds and keys the
 * row; timeString is the plan's day as "yyyy-M-d"; progressplan is the percent done.
 */
public class PlanBean {
    private String title;
    private String content;
    private String progressplan;
    private String time;
    private String timeString;

    public PlanBean() {
    }

    public PlanBean(String title, String content, String progressplan, String time, String timeString) {
        this.title = title;
        this.content = content;
        this.progressplan = progressplan;
        this.time = time;
        this.timeString = timeString;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProgressplan() {
        return progressplan;
    }

    public void setProgressplan(String progressplan) {
        this.progressplan = progressplan;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }
}
