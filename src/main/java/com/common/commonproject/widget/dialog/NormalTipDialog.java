/*
 * Shows a two-button tip dialog built from the layout_normal_tip layout and filled with a title, a
 * message and optional button labels passed to the constructors. Those strings and the bind flag
 * are written to the saved state and read back in onCreate, so they survive recreation through the
 * no-argument constructor. The DialogClick callback is not saved, so it is null after recreation.
 * onCreateView fills the layout and sends each button click to the callback, then dismisses the
 * dialog. onStart sets the window width to the screen width minus 150 pixels.
 */
package com.common.commonproject.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.commonproject.R;

/**
 * Lint is silenced because the constructors take arguments instead of a Bundle, so the values live
 * in fields and are carried across recreation through the saved instance state.
 */
@SuppressLint("ValidFragment")

public class NormalTipDialog extends DialogFragment implements View.OnClickListener {

    Activity activity;
    String content = "";
    String left = "";
    String right = "";
    String title = "";
    DialogClick dialogClick;
    int current = 0;
    /**
     * When true, onCreateView restyles the buttons: the left one gets the grey rectangle and grey
     * text, the right one the main-color rectangle and white text.
     */
    boolean mIsBind;

    public NormalTipDialog() {
    }

    public NormalTipDialog(String content, String title, NormalTipDialog.DialogClick dialogClick) {
        this.content = content;
        this.dialogClick = dialogClick;
        this.title = title;
    }

    public NormalTipDialog(String content, String title, NormalTipDialog.DialogClick dialogClick, boolean isBind) {
        this.content = content;
        this.dialogClick = dialogClick;
        this.title = title;
        mIsBind = isBind;
    }

    /**
     * left and right must not be null, because onCreateView calls equals on them. Pass an empty
     * string to keep the layout's own button text.
     */
    public NormalTipDialog(String content, String title, String left, String right, NormalTipDialog.DialogClick dialogClick) {
        this.content = content;
        this.left = left;
        this.right = right;
        this.dialogClick = dialogClick;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; a new one keeps the values its constructor
        // set.
        if (savedInstanceState != null) {
            content = savedInstanceState.getString("content");
            title = savedInstanceState.getString("title");
            left = savedInstanceState.getString("left");
            right = savedInstanceState.getString("right");
            mIsBind = savedInstanceState.getBoolean("isBind");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putString("content", content);
        outState.putString("title", title);
        outState.putString("left", left);
        outState.putString("right", right);
        outState.putBoolean("isBind", mIsBind);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = getActivity();
        //设置显示大小
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels - 150, getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Removes the dialog's title bar. This has to happen before the dialog gets its content,
        // which DialogFragment sets after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout view = (LinearLayout) View.inflate(getActivity(), R.layout.layout_normal_tip, null);
        if (mIsBind) {

            TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
            TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
            tvLeft.setBackgroundResource(R.drawable.rectangle_grey);
            tvLeft.setTextColor(getResources().getColor(R.color.tv_grey));
            tvRight.setBackgroundResource(R.drawable.rectangle_corner_3rd_maincolor);
            tvRight.setTextColor(getResources().getColor(R.color.white));
        }
        TextView tvT = (TextView) view.findViewById(R.id.tv_title);
        tvT.setText(title);
        TextView viewById = (TextView) view.findViewById(R.id.tv_content);
        viewById.setText(content);
        // An empty label leaves the layout's default button text in place.
        if (!left.equals("")) {
            TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
            tv_left.setText(left);
        }
        if (!right.equals("")) {
            TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
            tv_right.setText(right);
        }
        // If there is no callback, as after recreation, the click does nothing and the dialog
        // stays open. Otherwise the callback runs first and the dialog is dismissed after it.
        view.findViewById(R.id.tv_left).setOnClickListener(v -> {
            if (dialogClick != null) {
                dialogClick.leftClick();
                dismiss();
            }
        });
        view.findViewById(R.id.tv_right).setOnClickListener(v -> {
            if (dialogClick != null) {
                dialogClick.rightCLick();
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void httpSendFlower() {

    }

    public interface DialogClick {
        void leftClick();

        void rightCLick();
    }
}
