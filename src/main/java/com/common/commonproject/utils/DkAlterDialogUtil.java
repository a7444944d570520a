/*
 * Extends the support AlertDialog builder so that showing a dialog also turns both buttons grey,
 * and keeps the shown dialog for a later dismiss().
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.common.commonproject.R;

public class DkAlterDialogUtil extends AlertDialog.Builder {

    private Context context;
    private AlertDialog alertDialog;

    public DkAlterDialogUtil(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public AlertDialog show() {
        alertDialog = create();
        alertDialog.show();
        // Buttons exist only once the dialog is shown, so the colour is set after show().
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.tv_grey));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.tv_grey));
        return alertDialog;
    }

    /**
     * Must follow show(), since that is where alertDialog is assigned.
     */
    public AlertDialog dismiss() {
        if (alertDialog.isShowing())
            alertDialog.dismiss();
        return alertDialog;
    }
}
