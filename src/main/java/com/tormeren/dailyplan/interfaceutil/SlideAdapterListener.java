/*
 * Two callbacks, onDelect and onUpdate, each receiving the affected PlanBean.
 */
package com.tormeren.dailyplan.interfaceutil;

import com.tormeren.dailyplan.bean.PlanBean;

public interface SlideAdapterListener {
    void onDelect(PlanBean planBean);
    void onUpdate(PlanBean planBean);
}
