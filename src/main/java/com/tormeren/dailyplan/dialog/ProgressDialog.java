/*
 * Lets the user set a plan's completion percentage with a seek bar. The stored progress string is
 * parsed as an integer to place the bar and the label. Every move updates the label and the
 * progress field. Confirm writes that value back into the same bean as a string before passing it
 * to the listener. Cancel dismisses without touching the bean. setInterface must be called before
 * confirm is tapped.
 */
package com.tormeren.dailyplan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tormeren.dailyplan.R;
import com.tormeren.dailyplan.bean.PlanBean;
import com.tormeren.dailyplan.interfaceutil.DialogProgressInstener;

public class ProgressDialog extends Dialog {

    DialogProgressInstener listener;
    TextView tvCanner, tvConfirm,tv_title;
    Context mContext;
    PlanBean bean;
    SeekBar seek;
    int progress = 0;

    public ProgressDialog(Context context, PlanBean bean) {
        super(context);
        this.mContext = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_progress_item);
        tvCanner = findViewById(R.id.tv_canner);
        seek = findViewById(R.id.seek);
        tv_title = findViewById(R.id.tv_title);
        tvConfirm = findViewById(R.id.tv_confirm);


        tv_title.setText(bean.getProgressplan()+"%");
        // The stored string must hold a plain integer such as "40"; anything else makes
        // Integer.valueOf throw while the dialog is being created.
        seek.setProgress(Integer.valueOf(bean.getProgressplan()));
        // progress starts at the stored value, so confirming without moving the bar keeps it
        // unchanged.
        progress = Integer.valueOf(bean.getProgressplan());
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tv_title.setText(i+"%");
                progress = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        tvCanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the stored value is "40" and the bar is dragged to 75. Confirm then
                // sets progressplan to "75" on the caller's own bean.
                bean.setProgressplan(String.valueOf(progress));
                listener.dialogProgress(bean);
                dismiss();
            }
        });
    }

    public void setInterface(DialogProgressInstener listener) {
        this.listener = listener;
    }
}
