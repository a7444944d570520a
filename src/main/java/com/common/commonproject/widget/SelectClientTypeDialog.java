/*
 * Shows a title-less dialog whose layout root's direct children are option TextViews. Clicking one
 * passes its text to the listener, if one is set; the dialog does not dismiss itself. onStart
 * widens the window to four fifths of the screen.
 */
package com.common.commonproject.widget;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.commonproject.R;

/**
 * 选择客户来源，点中的文字交给 ChooseListener
 */
public class SelectClientTypeDialog extends DialogFragment {
    private ChooseListener mChooseListener;

    public void setChooseListener(ChooseListener chooseListener) {
        mChooseListener = chooseListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is sized in onStart, once it exists; a 1080-pixel-wide screen gives
        // 864.
        getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout root must be a LinearLayout and every direct child a TextView, or these casts
        // throw ClassCastException.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_select_client_type, container, false);
        //每一行都是一个选项
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView item = (TextView) view.getChildAt(i);
            item.setOnClickListener(v -> {
                // The listener is read at click time, so setChooseListener may be called after the
                // view is built.
                if (mChooseListener != null) {
                    mChooseListener.confirm(item.getText().toString());
                }
            });
        }
        return view;
    }

    public interface ChooseListener {
        void confirm(String data);
    }
}
