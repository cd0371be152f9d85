/*
 * Shows a list of CalendarBean entries, each as a day text and week text. The item background is
 * picked by the bean's isSelect flag. Tapping an item hands its bean to the listener given through
 * setListener. The adapter never changes isSelect itself, so the caller updates the beans and
 * refreshes the list for a new highlight to appear.
 */
package com.tormeren.dailyplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.dailyplan.R;
import com.tormeren.dailyplan.bean.CalendarBean;
import com.tormeren.dailyplan.interfaceutil.CalenderItemClickListener;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, so changes made to it show after the caller notifies
     * the adapter.
     */
    List<CalendarBean> list;
    Context contex;
    CalenderItemClickListener listener;

    public CalendarAdapter(List<CalendarBean> list, Context contex) {
        this.list = list;
        this.contex = contex;
    }

    /**
     * Set this before items can be tapped, since the click handler calls listener directly.
     */
    public void setListener(CalenderItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contex).inflate(R.layout.calendar_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.tv_day.setText(list.get(position).getTime());
        myHolder.tv_week.setText(list.get(position).getWeek());
        // Both branches set a background so a recycled holder never keeps the previous row's
        // highlight.
        if (list.get(position).isSelect()) {
            myHolder.ll_top.setBackgroundResource(R.drawable.calender_item_bg);
        } else {
            myHolder.ll_top.setBackgroundResource(R.drawable.calender_item_unbg);
        }
        myHolder.ll_top.setOnClickListener(view -> {
            // The position captured at bind time is used when the tap happens.
            listener.onItemClick(list.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_week, tv_day;
        LinearLayout ll_top;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_week = itemView.findViewById(R.id.tv_week);
            tv_day = itemView.findViewById(R.id.tv_day);
            ll_top = itemView.findViewById(R.id.ll_top);
        }
    }
}
