/*
 * Single-method callback that hands over the CalendarBean of a clicked item.
 */
package com.tormeren.dailyplan.interfaceutil;

import com.tormeren.dailyplan.bean.CalendarBean;

public interface CalenderItemClickListener {
    void onItemClick(CalendarBean item);
}
