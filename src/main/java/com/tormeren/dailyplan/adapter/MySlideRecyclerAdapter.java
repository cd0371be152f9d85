/*
 * Adapter for the plan list. Each row shows a plan's title, content and progress text. A progress
 * bar is sized as a share of view_line's size, which ViewUtil.getViewWidth reports through a
 * callback. Delete and update taps pass the row's PlanBean to the SlideAdapterListener. The
 * adapter itself never changes mList, so the listener's owner edits the data and refreshes.
 */
package com.tormeren.dailyplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.dailyplan.R;
import com.tormeren.dailyplan.bean.PlanBean;
import com.tormeren.dailyplan.interfaceutil.SlideAdapterListener;
import com.tormeren.dailyplan.utils.ViewUtil;

import java.util.List;

/**
 * 计划列表recycleradapter
 */
public class MySlideRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Held by reference; the adapter reads it but never adds or removes items.
     */
    List<PlanBean> mList;
    SlideAdapterListener listener;

    public MySlideRecyclerAdapter(Context mContext, List<PlanBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setListener(SlideAdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.myslide_item, parent, false);

        return new MyHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlanBean bean = mList.get(position);
        MyHodler myHolder = (MyHodler) holder;
        myHolder.tv_title.setText(bean.getTitle());
        myHolder.tv_content.setText(bean.getContent());
        // The progress string is shown exactly as stored, with no percent sign added.
        myHolder.tv_seek.setText(bean.getProgressplan());
        // Bar sizing runs in the callback because it needs view_line's width and height, which
        // ViewUtil reports.
        ViewUtil.getViewWidth(myHolder.view_line, new ViewUtil.OnViewListener() {
            @Override
            public void onView(int width, int height) {
                // Progress is read as an integer percent with three cases: 1 to 99 draws a partial
                // bar, exactly 100 a full one, and any other value hides the bar.
                if (Integer.valueOf(bean.getProgressplan()) > 0 && Integer.valueOf(bean.getProgressplan()) < 100) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myHolder.view_progress.getLayoutParams();
                    params.height = height;
                    // Multiplying before dividing keeps precision, and integer division truncates;
                    // e.g. width 301 at 33 percent gives 9933 / 100 = 99 pixels.
                    params.width = width * Integer.valueOf(bean.getProgressplan()) / 100;
                    myHolder.view_progress.setLayoutParams(params);
                    // Partial and full bars use different drawables, viewline_r2_bg and
                    // viewline_r_bg.
                    myHolder.view_progress.setBackgroundResource(R.drawable.viewline_r2_bg);
                    myHolder.view_progress.setVisibility(View.VISIBLE);
                } else if (Integer.valueOf(bean.getProgressplan()) ==100) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myHolder.view_progress.getLayoutParams();
                    params.height = height;
                    params.width = width;
                    myHolder.view_progress.setLayoutParams(params);
                    myHolder.view_progress.setBackgroundResource(R.drawable.viewline_r_bg);
                    myHolder.view_progress.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the bar is needed because a recycled holder may still show the
                    // previous row's bar.
                    myHolder.view_progress.setVisibility(View.GONE);
                }
            }
        });
        // Each button hands over the bean bound to this row; listener must be set before any tap,
        // since it is called without a check.
        myHolder.tv_delect.setOnClickListener(view -> listener.onDelect(bean));
        myHolder.tv_update.setOnClickListener(view -> listener.onUpdate(bean));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHodler extends RecyclerView.ViewHolder {
        RelativeLayout rl_top;
        TextView tv_title, tv_content, tv_seek, tv_delect, tv_update;
        View view_progress, view_line;

        public MyHodler(@NonNull View itemView) {
            super(itemView);
            rl_top = itemView.findViewById(R.id.rl_top);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_seek = itemView.findViewById(R.id.tv_seek);
            tv_delect = itemView.findViewById(R.id.tv_delect);
            tv_update = itemView.findViewById(R.id.tv_update);
            view_progress = itemView.findViewById(R.id.view_progress);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }
}
