/*
 * Checks buildMonthG against months whose first weekday and length are fixed by the Gregorian
 * calendar, covering a leap and a non-leap February.
 */
package com.tormeren.dailyplan;

import static org.junit.Assert.assertEquals;

import com.tormeren.dailyplan.calendar.bizs.calendars.DPCNCalendar;

import org.junit.Test;

public class DPCNCalendarTest {

    /** The grid is 6 by 7, "1".."days" in order from the given cell, every other cell "". */
    static void assertMonth(String[][] grid, int firstCell, int days) {
        assertEquals(6, grid.length);
        for (int i = 0; i < 42; i++) {
            assertEquals(7, grid[i / 7].length);
            // Cell i should hold day i - firstCell + 1. In the (2023, 12) case the month starts on
            // a Friday, so firstCell is 5, cell 5 is "1", cell 35 is "31" and cell 36 is "".
            int day = i - firstCell + 1;
            assertEquals(day >= 1 && day <= days ? String.valueOf(day) : "", grid[i / 7][i % 7]);
        }
    }

    @Test
    public void daysStandUnderTheirWeekdays() {
        assertMonth(DPCNCalendar.buildMonthG(2024, 9), 0, 30);
        assertMonth(DPCNCalendar.buildMonthG(2023, 12), 5, 31);
        assertMonth(DPCNCalendar.buildMonthG(2024, 2), 4, 29);
        assertMonth(DPCNCalendar.buildMonthG(2023, 2), 3, 28);
    }
}
