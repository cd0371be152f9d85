/*
 * Single-method callback that passes one PlanBean to the implementer.
 */
package com.tormeren.dailyplan.interfaceutil;

import com.tormeren.dailyplan.bean.PlanBean;

public interface DialogDelectInstener {
    void dialogDelect(PlanBean planBean);
}
