package com.tormeren.dailyplan.calendar.bizs.calendars;

import com.tormeren.dailyplan.calendar.utils.DataUtils;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Month grids of the Gregorian calendar, weeks starting on Sunday.
 */
public class DPCNCalendar {

    /**
     * The month as 6 rows of 7 cells: "1".."N" in order with day 1 under its weekday, every other
     * cell "".
     */
    public static String[][] buildMonthG(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] cells = new String[42];
        Arrays.fill(cells, "");
        for (int i = 0; i < days; i++) {
            cells[offset + i] = String.valueOf(i + 1);
        }
        return DataUtils.arraysConvert(cells, 6, 7);
    }
}
