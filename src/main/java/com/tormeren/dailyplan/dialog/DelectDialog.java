/*
 * Asks the user to confirm deleting one plan. Cancel only dismisses. Confirm hands the bean given
 * at construction to the listener and then dismisses, so the deletion itself is left to the
 * listener. setInterface has to be called before confirm is tapped, because the listener is called
 * without a null check.
 */
package com.tormeren.dailyplan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormeren.dailyplan.R;
import com.tormeren.dailyplan.bean.PlanBean;
import com.tormeren.dailyplan.interfaceutil.DialogDelectInstener;

public class DelectDialog extends Dialog {

    DialogDelectInstener listener;
    TextView tvCanner, tvConfirm;
    Context mContext;
    PlanBean bean;

    public DelectDialog(Context context,PlanBean bean) {
        super(context);
        this.mContext = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_delect_item);
        tvCanner = findViewById(R.id.tv_canner);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.dialogDelect(bean);
                dismiss();
            }
        });
    }

    public void setInterface(DialogDelectInstener listener) {
        this.listener = listener;
    }
}
