/*
 * Tests the main screen's date strip, plan list and month popup. plan() writes rows straight into
 * the database before a screen is started, using the app's "yyyy-M-d" day format. listShown tells
 * the screen's two states apart: the list is visible and cl_top is gone when the selected day has
 * plans. The later steps of two tests scroll a list or the strip right after a reload has begun,
 * to check that scrolling and new data together still end in the expected state.
 */
package com.tormeren.dailyplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.dailyplan.bean.PlanBean;
import com.tormeren.dailyplan.db.PlanDaoManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainActivityTest extends Screens {

    static void plan(String title, String timeString, String progress) {
        // The title is also used as the time field that keys the row, so each title gives its own
        // key.
        new PlanDaoManager().insert(new PlanBean(title, title + "的内容", progress, title, timeString));
    }

    static String today(String format) {
        // Formats the current moment in the default locale and time zone.
        return new SimpleDateFormat(format).format(Calendar.getInstance().getTime());
    }

    static boolean listShown(MainActivity activity) {
        return activity.findViewById(R.id.rcy).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.cl_top).getVisibility() == View.GONE;
    }

    /** Lifts the picker's list by this many items, as a finger does. */
    static void pick(View picker, int items) throws InterruptedException {
        // One item is a fifth of the picker's height, as PickerView shows five items; lifting the
        // finger moves the selection to later items.
        drag(picker, picker.getWidth() / 2f, picker.getHeight() / 2f, 0, -items * picker.getHeight() / 5f);
    }

    @Test
    public void mainScreenShowsThisMonthAndTodaysPlans() throws Exception {
        MainActivity activity = start();
        assertEquals(today("yyyy.MM"), text(activity.getWindow().getDecorView(), R.id.tv_time_tilte));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        boolean tinted = false;
        // Searches for a visible decor-view child with a black3 color background, the kind of view
        // SystemStatusManager adds.
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            tinted |= child.getVisibility() == View.VISIBLE && child.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) child.getBackground()).getColor() == activity.getColor(R.color.black3);
        }
        assertTrue(tinted);

        RecyclerView strip = activity.findViewById(R.id.rcy_top);
        Calendar day = Calendar.getInstance();
        int todayNumber = day.get(Calendar.DAY_OF_MONTH);
        // The strip has one cell per day of the current month.
        assertEquals(day.getActualMaximum(Calendar.DAY_OF_MONTH), strip.getAdapter().getItemCount());
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            day.set(Calendar.DAY_OF_MONTH, i + 1);
            View cell = row(strip, i);
            // Today's cell reads 今 instead of its number, and it is the only cell with the
            // selection mark.
            assertEquals(i + 1 == todayNumber ? "今" : String.valueOf(i + 1), text(cell, R.id.tv_day));
            // The expected weekday is the locale's short name with 周 removed.
            assertEquals(new SimpleDateFormat("E").format(day.getTime()).replace("周", ""), text(cell, R.id.tv_week));
            assertEquals(i + 1 == todayNumber, shows(cell, R.drawable.calender_item_bg));
        }
        // With nothing stored, the screen shows its empty state.
        assertFalse(listShown(activity));

        plan("读书", today("yyyy-M-d"), "0");
        // The screen is started again so that it reads the new plan.
        activity = start();
        assertTrue(listShown(activity));
        assertEquals("读书", text(row(activity.findViewById(R.id.rcy), 0), R.id.tv_title));
    }

    @Test
    public void tappingADayShowsItsPlans() throws Exception {
        // Picks a day of this month other than today (day 1, or day 2 when today is the 1st), so
        // tapping it moves the selection.
        int other = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        // Appending the day number to "yyyy-M-" builds that day's string without zero padding.
        plan("跑步", today("yyyy-M-") + other, "0");
        MainActivity activity = start();
        RecyclerView strip = activity.findViewById(R.id.rcy_top);
        // Cells are indexed from 0, so day n is cell n - 1.
        row(strip, other - 1).performClick();
        settle();
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            assertEquals(i == other - 1, shows(row(strip, i), R.drawable.calender_item_bg));
        }
        assertTrue(listShown(activity));
        assertEquals("跑步", text(row(activity.findViewById(R.id.rcy), 0), R.id.tv_title));

        // Cell 2 is day 3, which never holds the stored plan here, so the empty state returns.
        row(strip, 2).performClick();
        settle();
        assertFalse(listShown(activity));

        // A list longer than the screen is scrolled while the reload for another day is under way.
        for (int i = 0; i < 10; i++) {
            plan("计划" + i, today("yyyy-M-") + other, "0");
        }
        RecyclerView list = activity.findViewById(R.id.rcy);
        row(strip, other - 1).performClick();
        settle();
        // Ten more plans plus the first one make 11 rows.
        assertEquals(11, list.getAdapter().getItemCount());
        row(strip, 2).performClick();
        joinWorkers();
        drag(list, 100, 300, 0, -300);
        // Whatever the scroll does mid-reload, the day without plans must end in the empty state.
        assertFalse(listShown(activity));
    }

    @Test
    public void pickingAMonthRebuildsTheStrip() throws Exception {
        // The plan is stored on the day that the picks below select.
        plan("旅行", "2023-5-10", "0");
        MainActivity activity = start();
        click(activity, R.id.ll_top);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View panel = popup.getContentView();
        assertTrue(popup.isShowing());
        // Confirming the popup's untouched default is refused, and the popup stays open.
        panel.findViewById(R.id.tv_finsh).performClick();
        assertEquals("默认日期无效,请重新选择年月日", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        // These picks select the year, month and day that the title and strip checks below expect.
        pick(panel.findViewById(R.id.pck_year), 2);
        pick(panel.findViewById(R.id.pck), 4);
        pick(panel.findViewById(R.id.pck2), 9);
        panel.findViewById(R.id.tv_finsh).performClick();
        settle();
        assertFalse(popup.isShowing());
        assertEquals("2023.5", text(activity.getWindow().getDecorView(), R.id.tv_time_tilte));
        RecyclerView strip = activity.findViewById(R.id.rcy_top);
        assertEquals(31, strip.getAdapter().getItemCount());
        assertEquals("10", text(row(strip, 9), R.id.tv_day));
        // The picked day becomes the strip's selected cell, and its plan fills the list.
        assertTrue(shows(row(strip, 9), R.drawable.calender_item_bg));
        assertTrue(listShown(activity));
        assertEquals("旅行", text(row(activity.findViewById(R.id.rcy), 0), R.id.tv_title));

        click(activity, R.id.ll_top);
        assertTrue(popup.isShowing());
        // Both cancel and a tap on rl_all close the popup.
        panel.findViewById(R.id.tv_canner).performClick();
        assertFalse(popup.isShowing());
        click(activity, R.id.ll_top);
        panel.findViewById(R.id.rl_all).performClick();
        assertFalse(popup.isShowing());

        // February replaces the strip while it is scrolled along December's days.
        row(strip, 0);
        click(activity, R.id.ll_top);
        // Moving the month wheel back three items gives the month the title check below expects.
        // The day wheel is not moved, so cell 9 stays selected.
        pick(panel.findViewById(R.id.pck), -3);
        panel.findViewById(R.id.tv_finsh).performClick();
        joinWorkers();
        // A long leftward drag along the strip runs while the new month is still loading.
        drag(strip, 300, strip.getHeight() / 2f, -1800, 0);
        assertEquals("2023.2", text(activity.getWindow().getDecorView(), R.id.tv_time_tilte));
        assertEquals(28, strip.getAdapter().getItemCount());
        assertTrue(shows(row(strip, 9), R.drawable.calender_item_bg));
    }
}
