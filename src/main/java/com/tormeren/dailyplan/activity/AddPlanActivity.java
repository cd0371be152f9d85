/*
 * Collects a plan's title, content and start date, then saves them as a new plan record. Tapping
 * the time row opens a full-screen popup with month, day and year pickers. Each picker's selection
 * is parsed back into an int field, and the popup's finish button checks those fields before
 * storing them as timeString. The confirm button needs both text fields non-empty and timeString
 * set. It then builds a PlanBean, passes it to PlanDaoManager.insert and closes the page.
 */
package com.tormeren.dailyplan.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormeren.dailyplan.R;
import com.tormeren.dailyplan.bean.PlanBean;
import com.tormeren.dailyplan.db.PlanDaoManager;
import com.tormeren.dailyplan.view.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 新增计划页面
 */
public class AddPlanActivity extends BaseActivity {
    ImageView iv_back;
    TextView tv_confim, tv_select_time, tv_daidin;
    RelativeLayout rl_time;
    EditText edit_top, edit_bottom;
    PopupWindow timePopuwindow;
    ConstraintLayout rootview;
    /**
     * Labels shown by the month, day and year pickers; addTimeTipes fills each list once, when the
     * popup is first built.
     */
    List<String> mm = new ArrayList<>();
    List<String> dd = new ArrayList<>();
    List<String> yy = new ArrayList<>();
    /**
     * Fields mouth, day and year start at 0 and only change when the matching picker reports a
     * selection. Any 0 means "not chosen yet". timeString is the date last confirmed in the popup,
     * null until one is.
     */
    int mouth, day, year;
    String timeString;
    PlanDaoManager planDaoManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plan);
        initView();
        planDaoManager = new PlanDaoManager();
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_confim = findViewById(R.id.tv_confim);
        tv_select_time = findViewById(R.id.tv_select_time);
        tv_daidin = findViewById(R.id.tv_daidin);
        edit_top = findViewById(R.id.edit_top);
        edit_bottom = findViewById(R.id.edit_bottom);
        rl_time = findViewById(R.id.rl_time);
        rootview = findViewById(R.id.rootview);

        iv_back.setOnClickListener(view -> finish());
        rl_time.setOnClickListener(view -> {
            addTimeTipes();
        });
        tv_confim.setOnClickListener(view -> {
            // Checks run in the order title, content, date; the first one that fails shows its
            // toast and returns, so one tap shows at most one message. Only an exactly empty
            // string fails, so a title of spaces passes.
            if (edit_top.getText().toString().equals("")) {
                Toast.makeText(AddPlanActivity.this, "计划标题请填写", Toast.LENGTH_SHORT).show();
                return;
            }
            if (edit_bottom.getText().toString().equals("")) {
                Toast.makeText(AddPlanActivity.this, "计划内容请填写", Toast.LENGTH_SHORT).show();
                return;
            }
            if (timeString == null) {
                Toast.makeText(AddPlanActivity.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
                return;
            }
            PlanBean planBean = new PlanBean();
            planBean.setContent(edit_bottom.getText().toString());
            planBean.setTitle(edit_top.getText().toString());
            // A new plan starts at progress "0"; the plan list parses this string as an integer
            // percentage, so it must stay numeric.
            planBean.setProgressplan("0");
            // time records the creation moment as epoch milliseconds in decimal text, separate
            // from the chosen start date in timeString.
            planBean.setTime(System.currentTimeMillis() + "");
            // timeString is "year-month-day" without zero padding, e.g. picks 3月 and 7日 in year Y
            // give "Y-3-7".
            planBean.setTimeString(timeString);
            planDaoManager.insert(planBean);
            finish();
        });
    }

    private void addTimeTipes() {
        // The popup is built once. Later taps only re-show it, so mm, dd and yy are filled a
        // single time and never get duplicate labels.
        if (timePopuwindow == null) {
            View popview = LayoutInflater.from(this).inflate(R.layout.popowindow2_size, null);
            // The fourth argument makes the popup focusable, so it takes key input while shown.
            timePopuwindow = new PopupWindow(popview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            timePopuwindow.setBackgroundDrawable(null);
            timePopuwindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            timePopuwindow.setOutsideTouchable(true);
            PickerView pck = popview.findViewById(R.id.pck);
            PickerView pck2 = popview.findViewById(R.id.pck2);
            RelativeLayout rl_all = popview.findViewById(R.id.rl_all);
            PickerView pck_year = popview.findViewById(R.id.pck_year);
            TextView tv_canner = popview.findViewById(R.id.tv_canner);
            TextView tv_finish = popview.findViewById(R.id.tv_finsh);
            // Cancelling leaves mouth, day and year as they were, so earlier picks carry into the
            // next opening of the popup.
            tv_canner.setOnClickListener(view -> timePopuwindow.dismiss());
            rl_all.setOnClickListener(view -> timePopuwindow.dismiss());
            tv_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Values are set only by onSelect. If a picker is never scrolled, its field
                    // stays 0 and the date is refused, as is a day past the month's end.
                    if (mouth == 0 || day == 0 || year == 0
                            || day > new GregorianCalendar(year, mouth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        Toast.makeText(AddPlanActivity.this, "默认日期无效,请重新选择年月日", Toast.LENGTH_SHORT).show();
                    } else {
                        timeString = year + "-" + mouth + "-" + day;
                        // The visible label shows only month and day; the year is kept only in
                        // timeString.
                        tv_select_time.setText(mouth + "月" + day + "日");
                        tv_select_time.setVisibility(View.VISIBLE);
                        tv_daidin.setVisibility(View.GONE);
                        timePopuwindow.dismiss();
                    }
                }
            });
            // Labels run "1月".."12月" and "1日".."31日". getIntTime strips the suffix to get the
            // number back.
            for (int i = 0; i < 12; i++) {
                mm.add((i + 1) + "月");
            }
            for (int j = 0; j < 31; j++) {
                dd.add((j + 1) + "日");
            }
            // Five fixed year labels; getIntTime with type 3 strips "年" to recover the number.
            yy.add("2021年");
            yy.add("2022年");
            yy.add("2023年");
            yy.add("2024年");
            yy.add("2025年");
            pck.setData(mm);
            pck2.setData(dd);
            pck_year.setData(yy);
            pck.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // Type 2 strips "月", e.g. "12月" becomes 12.
                    mouth = getIntTime(text, 2);
                }
            });
            pck2.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    day = getIntTime(text, 1);
                }
            });
            pck_year.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    year = getIntTime(text, 3);
                }
            });
        } else {
            // Re-showing reuses the same pickers and listeners, so mouth, day and year keep their
            // last selected values.
            timePopuwindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * @param type 1天，2月、3年
     */
    private int getIntTime(String time, int type) {
        // Removes the suffix for the given type and parses the rest, e.g. "31日" with type 1 gives
        // 31. Any other type returns 0, which the finish check treats as not chosen.
        switch (type) {
            case 1:
                return Integer.valueOf(time.replace("日", ""));
            case 2:
                return Integer.valueOf(time.replace("月", ""));
            case 3:
                return Integer.valueOf(time.replace("年", ""));
        }
        return 0;
    }
}
