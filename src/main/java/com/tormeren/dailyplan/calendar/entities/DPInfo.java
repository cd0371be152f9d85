/*
 * Plain holder of per-date flags and two strings with no behavior. Every boolean starts false and
 * each string null until a caller sets it.
 */
package com.tormeren.dailyplan.calendar.entities;

public class DPInfo {

    public boolean isToday;
    public boolean isFestival;
    public boolean isDecorTL;
    public boolean isDecorBG;
    public boolean isDecorTR;
    public boolean isDecorR;
    public boolean isDecorT;
    public boolean isDecorL;
    public boolean isChoosed;
    public boolean isSolarTerms;
    public boolean isDeferred;
    public boolean isHoliday;
    public boolean isWeekend;
    public String strF;
    public String strG;

}
