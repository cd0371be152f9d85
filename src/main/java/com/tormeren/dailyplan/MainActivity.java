/*
 * Shows one month as a horizontal strip of days above a vertical list of the plans for one chosen
 * day, plus a popup picker for jumping to another month and day. setTopData builds the month's
 * entries on a worker thread and setPlanData filters every stored plan down to one date, also on a
 * worker thread; both post their results to the handler, which alone swaps the adapters' lists.
 * Taps on the strip, and the delete and progress dialogs, call back into this activity, which
 * writes to PlanDaoManager and then reloads the day. The picker's year, month and day fields are
 * shared state: the confirm button checks them and the setTopData worker reads the day to mark the
 * selected cell.
 */
package com.tormeren.dailyplan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.dailyplan.activity.AddPlanActivity;
import com.tormeren.dailyplan.activity.BaseActivity;
import com.tormeren.dailyplan.activity.SettingActivity;
import com.tormeren.dailyplan.activity.SystemStatusManager;
import com.tormeren.dailyplan.adapter.CalendarAdapter;
import com.tormeren.dailyplan.adapter.MySlideRecyclerAdapter;
import com.tormeren.dailyplan.bean.CalendarBean;
import com.tormeren.dailyplan.bean.PlanBean;
import com.tormeren.dailyplan.calendar.bizs.calendars.DPCNCalendar;
import com.tormeren.dailyplan.db.PlanDaoManager;
import com.tormeren.dailyplan.dialog.DelectDialog;
import com.tormeren.dailyplan.dialog.ProgressDialog;
import com.tormeren.dailyplan.dialog.UserArgunentDialog;
import com.tormeren.dailyplan.interfaceutil.CalenderItemClickListener;
import com.tormeren.dailyplan.interfaceutil.DialogDelectInstener;
import com.tormeren.dailyplan.interfaceutil.DialogProgressInstener;
import com.tormeren.dailyplan.interfaceutil.SlideAdapterListener;
import com.tormeren.dailyplan.interfaceutil.UserArgunentcannerInterface;
import com.tormeren.dailyplan.utils.DateUtils;
import com.tormeren.dailyplan.view.PickerView;
import com.tormeren.dailyplan.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Implements the strip's item-click, the plan list's delete and update callbacks, and the two
 * dialogs' confirm callbacks, so every change in this screen comes back through its methods.
 */
public class MainActivity extends BaseActivity implements CalenderItemClickListener, SlideAdapterListener, DialogDelectInstener, DialogProgressInstener {
    MySlideRecyclerAdapter adapter;
    CalendarAdapter calendarAdapter;
    ConstraintLayout cl_top;
    /**
     * Day picked in the popup, 0 until its picker fires; the setTopData worker also reads it to
     * choose which cell to select.
     */
    int day;
    ImageView iv_addplan;
    ImageView iv_setting;
    LinearLayout ll_top;
    /**
     * Month picked in the popup (1 to 12), 0 until its picker fires.
     */
    int mouth;
    PlanDaoManager planDaoManager;
    SlideRecyclerView rcy;
    RecyclerView rcy_top;
    RelativeLayout rootview;
    PopupWindow timePopuwindow;
    TextView tv_time_tilte;
    /**
     * Year picked in the popup, 0 until its picker fires.
     */
    int year;
    /**
     * Backing list of the plans adapter, shared by reference; it is only replaced inside the
     * handler for message 4.
     */
    List<PlanBean> list = new ArrayList<>();
    /**
     * Backing list of the date strip's adapter, shared by reference; message 1 replaces it and
     * onItemClick changes only its selection flags.
     */
    List<CalendarBean> data = new ArrayList<>();
    /**
     * Message codes: 1 redraws the date strip, 3 shows the empty placeholder and hides the list, 4
     * does the reverse and redraws the list. The worker threads post here so that view changes run
     * on the thread that created this handler; a new month (1) or day's plans (4) built by a
     * worker come as the message's obj and replace the adapter's list only here.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (msg.obj != null) {
                    MainActivity.this.data.clear();
                    MainActivity.this.data.addAll((List<CalendarBean>) msg.obj);
                }
                // When obj is null, as sent from onItemClick, only the flags changed, so the strip
                // is redrawn without replacing the list or scrolling.
                MainActivity.this.calendarAdapter.notifyDataSetChanged();
                if (msg.obj != null) {
                    // arg1 is the position of the month's selected day.
                    MainActivity.this.rcy_top.smoothScrollToPosition(msg.arg1);
                }
            } else if (msg.what == 3) {
                MainActivity.this.cl_top.setVisibility(View.VISIBLE);
                MainActivity.this.rcy.setVisibility(View.GONE);
            } else if (msg.what == 4) {
                MainActivity.this.cl_top.setVisibility(View.GONE);
                MainActivity.this.rcy.setVisibility(View.VISIBLE);
                MainActivity.this.list.clear();
                // obj is the filtered plan list that setPlanData built for this message.
                MainActivity.this.list.addAll((List<PlanBean>) msg.obj);
                MainActivity.this.adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Labels for the month, day and year pickers, filled once in addTimeTipes.
     */
    List<String> mm = new ArrayList<>();
    List<String> dd = new ArrayList<>();
    List<String> yy = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // From KitKat on, the status and navigation bars are made translucent, the status bar is
        // tinted, and fitsSystemWindows keeps the content from drawing under the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.black3);
            getWindow().getDecorView().setFitsSystemWindows(true);
        }
        this.rcy = findViewById(R.id.rcy);
        this.tv_time_tilte = findViewById(R.id.tv_time_tilte);
        this.rootview = findViewById(R.id.rootview);
        this.cl_top = findViewById(R.id.cl_top);
        this.iv_addplan = findViewById(R.id.iv_addplan);
        this.ll_top = findViewById(R.id.ll_top);
        this.iv_setting = findViewById(R.id.iv_setting);
        this.rcy_top = findViewById(R.id.rcy_top);
        // Must exist before onResume, whose setPlanData worker queries it.
        this.planDaoManager = new PlanDaoManager();
        initRecyclerView();
        this.iv_addplan.setOnClickListener(view -> MainActivity.this.startActivity(new Intent(MainActivity.this, AddPlanActivity.class)));
        this.iv_setting.setOnClickListener(view -> MainActivity.this.startActivity(new Intent(MainActivity.this, SettingActivity.class)));
        // The title shows the current month, with the yyyy-MM form turned into yyyy.MM.
        this.tv_time_tilte.setText(DateUtils.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM").replace("-", "."));
        showUserArgunent();
    }

    /**
     * The agreement shows on every start until it is accepted; declining leaves the app.
     */
    private void showUserArgunent() {
        final SharedPreferences sp = getSharedPreferences("dailyplan", MODE_PRIVATE);
        if (sp.getBoolean("agree", false)) {
            return;
        }
        final UserArgunentDialog dialog = new UserArgunentDialog(this);
        dialog.setCancelable(false);
        dialog.setListener(new UserArgunentcannerInterface() {

            @Override
            public void canner() {
                dialog.dismiss();
                MainActivity.this.finish();
            }

            @Override
            public void ok() {
                sp.edit().putBoolean("agree", true).apply();
            }
        });
        dialog.show();
    }

    /**
     * Both adapters keep the activity's own lists, so the handler's clear, addAll and notify are
     * enough to refresh them. The last steps load the current month and make the title row open
     * the picker.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rcy.setLayoutManager(manager);
        this.adapter = new MySlideRecyclerAdapter(this, this.list);
        this.adapter.setListener(this);
        this.rcy.setAdapter(this.adapter);
        LinearLayoutManager topManager = new LinearLayoutManager(this);
        topManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.rcy_top.setLayoutManager(topManager);
        this.calendarAdapter = new CalendarAdapter(this.data, this);
        this.calendarAdapter.setListener(this);
        this.rcy_top.setAdapter(this.calendarAdapter);
        // An empty string makes setTopData build the current month.
        setTopData("");
        this.ll_top.setOnClickListener(view -> MainActivity.this.addTimeTipes());
    }

    /**
     * Expects "year-month-day". Integer.valueOf drops leading zeros, so a month part 05 and a day
     * part 07 become 5 and 7. A plan matches only when its getTimeString equals this unpadded
     * form. The DAO is read off the main thread.
     */
    private void setPlanData(final String time) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                String[] splitTime = time.split("-");
                String planTime = Integer.valueOf(splitTime[0]) + "-" + Integer.valueOf(splitTime[1]) + "-" + Integer.valueOf(splitTime[2]);
                List<PlanBean> plans = new ArrayList<>();
                // Every plan is loaded and filtered in memory on each call.
                List<PlanBean> all = MainActivity.this.planDaoManager.queryAll();
                // No stored plans and no plan on this day both end in message 3, the empty
                // placeholder.
                if (all.size() > 0) {
                    for (int i = 0; i < all.size(); i++) {
                        if (planTime.equals(all.get(i).getTimeString())) {
                            plans.add(all.get(i));
                        }
                    }
                    if (plans.size() > 0) {
                        MainActivity.this.handler.obtainMessage(4, plans).sendToTarget();
                    } else {
                        MainActivity.this.handler.sendEmptyMessage(3);
                    }
                } else {
                    MainActivity.this.handler.sendEmptyMessage(3);
                }
            }
        }).start();
    }


    /**
     * Takes "" or null for the current month, or "year-month" from the picker. It builds one
     * CalendarBean per day, marks one as selected, and posts the list with that bean's position.
     */
    private void setTopData(final String time) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    List<CalendarBean> month = new ArrayList<>();
                    int selected = 0;
                    String current = DateUtils.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM");
                    // A limit of 2 splits the string into year and month only.
                    String[] datas = current.split("-", 2);
                    if (!(time == null || time.equals(""))) {
                        datas = time.split("-", 2);
                        current = time;
                    }
                    // Cells that are null or empty are skipped; every other cell becomes one strip
                    // entry, in the grid's row order.
                    String[][] calendar = DPCNCalendar.buildMonthG(Integer.valueOf(datas[0]), Integer.valueOf(datas[1]));
                    for (int i = 0; i < calendar.length; i++) {
                        for (int j = 0; j < calendar[i].length; j++) {
                            if (!(calendar[i][j] == null || calendar[i][j].equals(""))) {
                                CalendarBean bean = new CalendarBean();
                                bean.setTime(calendar[i][j]);
                                // The week name from getTimeToWeek is stored with the character 周
                                // removed.
                                bean.setWeek(DateUtils.getTimeToWeek(current + "-" + calendar[i][j]).replace("周", ""));
                                StringBuilder sb = new StringBuilder();
                                sb.append(current);
                                sb.append("-");
                                // The day is padded to two digits, so "7" becomes "07" while "12"
                                // stays as it is.
                                sb.append(Integer.valueOf(calendar[i][j]) >= 10 ? calendar[i][j] : "0" + calendar[i][j]);
                                String currentTimeString = sb.toString();
                                bean.setTimeString(currentTimeString);
                                boolean isToday = currentTimeString.equals(DateUtils.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd"));
                                // A date chosen in the picker takes precedence over today. The
                                // selected cell's position is where the strip is scrolled to.
                                if (time != null && !time.equals("") && MainActivity.this.day == Integer.valueOf(calendar[i][j])) {
                                    bean.setSelect(true);
                                    selected = month.size();
                                } else if (isToday) {
                                    // Today's label becomes 今. onItemClick matches on this label,
                                    // so it keeps today's cell apart from the others.
                                    bean.setTime("今");
                                    selected = month.size();
                                    bean.setSelect(true);
                                }
                                month.add(bean);
                            }
                        }
                    }
                    // arg1 holds the selected position, which stays 0 when no cell was selected,
                    // and obj holds the new list.
                    MainActivity.this.handler.obtainMessage(1, selected, 0, month).sendToTarget();
                } catch (Exception e) {
                    // On any failure the strip keeps the month it shows.
                    Log.e("ygyg", "setTopData Error");
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, for example after AddPlanActivity,
        // today's plans are reloaded, whatever day the strip has selected.
        setPlanData(DateUtils.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    @Override
    public void onItemClick(CalendarBean bean) {
        // Cells are matched on getTime, the day label, so exactly the cells with the tapped label
        // are selected and all the others are cleared.
        for (int i = 0; i < this.data.size(); i++) {
            if (this.data.get(i).getTime().equals(bean.getTime())) {
                this.data.get(i).setSelect(true);
            } else {
                this.data.get(i).setSelect(false);
            }
        }
        // An empty message 1 redraws the new flags without scrolling; the plans for the tapped
        // date load on their own thread.
        this.handler.sendEmptyMessage(1);
        setPlanData(bean.getTimeString());
    }

    @Override
    public void onDelect(PlanBean planBean) {
        // Asks before deleting; on confirm the dialog calls dialogDelect with the same bean.
        DelectDialog dialog = new DelectDialog(this, planBean);
        dialog.setInterface(this);
        dialog.show();
    }

    @Override
    public void onUpdate(PlanBean bean) {
        // The progress dialog calls dialogProgress back with the edited plan.
        ProgressDialog dialog = new ProgressDialog(this, bean);
        dialog.setInterface(this);
        dialog.show();
    }

    @Override
    public void dialogDelect(PlanBean bean) {
        // Deletion is keyed on getTime(). The list is then reloaded for the plan's day, the day
        // being shown.
        this.planDaoManager.delectByTime(bean.getTime());
        setPlanData(bean.getTimeString());
    }

    @Override
    public void dialogProgress(PlanBean plan) {
        // The update is a delete followed by an insert on the same getTime key. If the order were
        // reversed, the delete would remove the row just inserted.
        this.planDaoManager.delectByTime(plan.getTime());
        this.planDaoManager.insert(plan);
        setPlanData(plan.getTimeString());
    }

    private void addTimeTipes() {
        // The popup and the picker lists are built only once. Later calls just show it again, so
        // mm, dd and yy are never filled twice.
        if (this.timePopuwindow == null) {
            // Inflated with no parent, since the PopupWindow supplies the window.
            View v = LayoutInflater.from(this).inflate(R.layout.popowindow2_size, null);
            // Passing true makes the popup focusable.
            this.timePopuwindow = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            this.timePopuwindow.setBackgroundDrawable(null);
            this.timePopuwindow.showAtLocation(this.rootview, Gravity.BOTTOM, 0, 0);
            this.timePopuwindow.setOutsideTouchable(false);
            PickerView pck = v.findViewById(R.id.pck);
            RelativeLayout rl_all = v.findViewById(R.id.rl_all);
            PickerView pck2 = v.findViewById(R.id.pck2);
            PickerView pck_year = v.findViewById(R.id.pck_year);
            TextView tv_finsh = v.findViewById(R.id.tv_finsh);
            // The cancel button and a tap on the whole background both close the popup and change
            // nothing.
            v.findViewById(R.id.tv_canner).setOnClickListener(view -> MainActivity.this.timePopuwindow.dismiss());
            rl_all.setOnClickListener(view -> MainActivity.this.timePopuwindow.dismiss());
            tv_finsh.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Each field stays 0 until its picker's onSelect sets it. An untouched picker
                    // therefore blocks confirming, as does a day past the month's end.
                    if (MainActivity.this.mouth == 0 || MainActivity.this.day == 0 || MainActivity.this.year == 0
                            || MainActivity.this.day > new GregorianCalendar(MainActivity.this.year, MainActivity.this.mouth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        Toast.makeText(MainActivity.this, "默认日期无效,请重新选择年月日", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The month is passed unpadded as year-month, and the worker selects the day
                    // cell from the day field.
                    MainActivity.this.setTopData(MainActivity.this.year + "-" + MainActivity.this.mouth);
                    MainActivity.this.tv_time_tilte.setText(MainActivity.this.year + "." + MainActivity.this.mouth);
                    MainActivity.this.timePopuwindow.dismiss();
                    // setPlanData strips any zeros itself, so the unpadded year-month-day string
                    // matches the stored plans.
                    MainActivity.this.setPlanData(MainActivity.this.year + "-" + MainActivity.this.mouth + "-" + MainActivity.this.day);
                }
            });
            // The labels are 1月 to 12月. getIntTime strips the 月 suffix, so the picker's text turns
            // back into the month number.
            for (int i = 0; i < 12; i++) {
                this.mm.add((i + 1) + "月");
            }
            // Every month offers days 1 to 31; confirming refuses a day that its month lacks.
            for (int j = 0; j < 31; j++) {
                this.dd.add((j + 1) + "日");
            }
            // The year picker offers only these five fixed labels.
            this.yy.add("2021年");
            this.yy.add("2022年");
            this.yy.add("2023年");
            this.yy.add("2024年");
            this.yy.add("2025年");
            pck.setData(this.mm);
            pck2.setData(this.dd);
            pck_year.setData(this.yy);
            // Each picker reports its label text, which is parsed into the matching field.
            pck.setOnSelectListener(new PickerView.onSelectListener() {

                @Override
                public void onSelect(String text) {
                    MainActivity.this.mouth = MainActivity.this.getIntTime(text, 2);
                }
            });
            pck2.setOnSelectListener(new PickerView.onSelectListener() {

                @Override
                public void onSelect(String text) {
                    MainActivity.this.day = MainActivity.this.getIntTime(text, 1);
                }
            });
            pck_year.setOnSelectListener(new PickerView.onSelectListener() {

                @Override
                public void onSelect(String text) {
                    MainActivity.this.year = MainActivity.this.getIntTime(text, 3);
                }
            });
            return;
        }
        // Later opens reuse the popup and keep the earlier picks in the fields.
        this.timePopuwindow.showAtLocation(this.rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The type picks which suffix to strip before parsing: 1 strips 日, 2 strips 月 and 3 strips 年,
     * so "12月" with type 2 gives 12. Any other type returns 0, which the confirm check treats as
     * not chosen.
     */
    private int getIntTime(String s, int type) {
        if (type == 1) {
            return Integer.valueOf(s.replace("日", ""));
        }
        if (type == 2) {
            return Integer.valueOf(s.replace("月", ""));
        }
        if (type == 3) {
            return Integer.valueOf(s.replace("年", ""));
        }
        return 0;
    }
}
