package com.tormeren.dailyplan.bean;

/**
 * One cell of the date strip: its label (the day number, or 今 for today), weekday, date as
 * "yyyy-MM-dd" and whether it is selected.
 */
public class CalendarBean {
    private String time;
    private String week;
    private String timeString;
    private boolean select;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
