/*
 * A DialogFragment that keeps a title, message, two button labels and a DialogClick callback
 * passed to its constructors. On start it widens its window to the screen width minus 150 pixels
 * and keeps the window's current height.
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

@SuppressLint("ValidFragment")

public class DeleteTipDialog extends DialogFragment implements View.OnClickListener {

    Activity activity;
    String content="";
    String left="";
    String right="";
    String title="";
    DialogClick dialogClick;
    int current=0;

/**
 * The framework uses this constructor when it recreates the fragment. The text fields then keep
 * their empty defaults and the callback is null.
 */
public DeleteTipDialog() {
        }

/**
 * The left and right labels stay empty strings.
 */
public DeleteTipDialog(String content, String title, DeleteTipDialog.DialogClick  dialogClick) {
        this.content = content;
        this.dialogClick = dialogClick;
        this.title=title;
        }

public DeleteTipDialog(String content, String title, String left, String right, DeleteTipDialog.DialogClick  dialogClick) {
        this.content = content;
        this.left = left;
        this.right = right;
        this.dialogClick = dialogClick;
        this.title=title;
        }

@Override
public void onStart() {
        super.onStart();
        activity = getActivity();
        //设置显示大小
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // On a display 1080 pixels wide, the window becomes 930 pixels wide.
        getDialog().getWindow().setLayout(dm.widthPixels - 150, getDialog().getWindow().getAttributes().height);
        }

@Nullable
@Override
public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    return null;
    }

@Override
public void onClick(View v) {
        switch (v.getId()) {
        }
        }

private void httpSendFlower(){

        }

/**
 * Callbacks for the left and right buttons; neither takes arguments.
 */
public interface DialogClick{
    void leftClick();
void rightCLick();
}
}
