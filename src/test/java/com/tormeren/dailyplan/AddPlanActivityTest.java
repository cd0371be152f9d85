/*
 * Drives the add-plan screen, opened from the main screen's add button. Each confirm is refused
 * with a toast for the first missing field, in order. The date popup rejects its default date and
 * one picked date, then accepts a second one and closes. The database is read before and after the
 * final confirm, showing that only that confirm writes a row, with progress 0.
 */
package com.tormeren.dailyplan;

import static com.tormeren.dailyplan.MainActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.tormeren.dailyplan.activity.AddPlanActivity;
import com.tormeren.dailyplan.bean.PlanBean;
import com.tormeren.dailyplan.db.PlanDaoManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AddPlanActivityTest extends Screens {

    @Test
    public void refusesUntilAllIsFilledThenSaves() throws Exception {
        MainActivity main = start();
        click(main, R.id.iv_addplan);
        // The add screen is built from the intent the main screen started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(AddPlanActivity.class, intent).setup().get();

        // Each tap of confirm reports the next unfilled field: title, then content, then start
        // time.
        click(activity, R.id.tv_confim);
        assertEquals("计划标题请填写", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_top)).setText("读书");
        click(activity, R.id.tv_confim);
        assertEquals("计划内容请填写", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_bottom)).setText("读完第三章");
        click(activity, R.id.tv_confim);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.rl_time);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View panel = popup.getContentView();
        panel.findViewById(R.id.tv_finsh).performClick();
        assertEquals("默认日期无效,请重新选择年月日", ShadowToast.getTextOfLatestToast());
        // Each pick moves a wheel on from where the last pick left it, so after the later picks
        // the month and day wheels stand 6 and 30 items past their first entries.
        pick(panel.findViewById(R.id.pck_year), 3);
        pick(panel.findViewById(R.id.pck), 1);
        pick(panel.findViewById(R.id.pck2), 29);
        panel.findViewById(R.id.tv_finsh).performClick();
        assertEquals("默认日期无效,请重新选择年月日", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        pick(panel.findViewById(R.id.pck), 5);
        pick(panel.findViewById(R.id.pck2), 1);
        panel.findViewById(R.id.tv_finsh).performClick();
        assertFalse(popup.isShowing());
        // The chosen date shows as month and day, and tv_daidin is hidden once a date is set.
        assertEquals("7月31日", text(activity.getWindow().getDecorView(), R.id.tv_select_time));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_daidin).getVisibility());
        // Nothing is stored while the form is still being filled.
        assertTrue(new PlanDaoManager().queryAll().isEmpty());

        click(activity, R.id.tv_confim);
        assertTrue(activity.isFinishing());
        List<PlanBean> plans = new PlanDaoManager().queryAll();
        assertEquals(1, plans.size());
        assertEquals("读书", plans.get(0).getTitle());
        assertEquals("读完第三章", plans.get(0).getContent());
        // A new plan starts at 0 percent, and its day is stored without zero padding.
        assertEquals("0", plans.get(0).getProgressplan());
        assertEquals("2024-7-31", plans.get(0).getTimeString());
    }
}
