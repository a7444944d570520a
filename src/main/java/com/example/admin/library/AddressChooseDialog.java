/*
 * Builds a bottom-anchored dialog in code, with a title row, three level tabs and a list, and
 * walks a province, city, district tree. showLevel(level) clears the picks at and below that
 * level, fills the list from that level's data and updates the tabs. onPick stores the picked item
 * and either descends a level or reports the three names. mSelected, mLevel and mLevelData are
 * shared state that these two methods keep in step. Cancelling by the cancel text, back, or an
 * outside touch when allowed calls the listener's cancle().
 */
package com.example.admin.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的地址选择：先选省，再选市，有区县时再选区县
 */
public class AddressChooseDialog extends Dialog {
    private final ArrayList<CountryResponse.AreaBean> mData;
    /**
     * Index 0 is the province, 1 the city and 2 the district; entries from mLevel upward stay null
     * until onPick fills mSelected[mLevel].
     */
    private final CountryResponse.AreaBean[] mSelected = new CountryResponse.AreaBean[3];
    private final TextView[] mTabs = new TextView[3];
    /**
     * mNames is the adapter's backing list, so it is cleared and refilled in place, never
     * replaced.
     */
    private final List<String> mNames = new ArrayList<>();
    /**
     * Index-aligned with mNames, so a tapped list position maps back to its bean.
     */
    private List<CountryResponse.AreaBean> mLevelData;
    private int mLevel;
    private ArrayAdapter<String> mAdapter;
    private OnAddressSelectedListener mListener;

    public AddressChooseDialog(ArrayList<CountryResponse.AreaBean> data, Context context, boolean cancelOnTouchOutside) {
        super(context);
        mData = data;
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        setOnCancelListener(d -> {
            if (mListener != null) mListener.cancle();
        });
        setContentView(buildView(context));
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        // The dialog is full width and 60% of the screen height; a 2000-pixel-tall screen gives
        // 1200.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6));
        // showLevel needs mAdapter and mTabs, which buildView creates, so it must run after
        // setContentView.
        showLevel(0);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    private View buildView(Context context) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText("选择地区");
        title.setTextSize(16);
        title.setPadding(pad, pad, pad, pad);
        // Width 0 with weight 1 lets the title take the space the cancel text leaves; -2 is
        // WRAP_CONTENT.
        top.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> cancel());
        top.addView(cancel);
        root.addView(top);
        LinearLayout tabs = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            mTabs[i] = new TextView(context);
            mTabs[i].setPadding(pad, pad / 2, pad, pad / 2);
            // 点已选的省/市可回到该级重选
            mTabs[i].setOnClickListener(v -> showLevel(level));
            tabs.addView(mTabs[i]);
        }
        root.addView(tabs);
        ListView list = new ListView(context);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mNames);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> onPick(mLevelData.get(position)));
        // -1 is MATCH_PARENT; height 0 with weight 1 makes the list fill what remains below the
        // tabs.
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        return root;
    }

    private List<CountryResponse.AreaBean> levelData(int level) {
        if (level == 0) return mData;
        // A null children list becomes an empty list, so the level shows no items instead of
        // failing.
        List<CountryResponse.AreaBean> children = mSelected[level - 1].children;
        return children == null ? new ArrayList<>() : children;
    }

    private void showLevel(int level) {
        // Ignores a level whose parent is unpicked, because levelData would dereference null
        // there.
        if (level > 0 && mSelected[level - 1] == null) return;
        mLevel = level;
        // Re-picking a province discards the old city and district, so stale names never reach the
        // listener.
        for (int i = level; i < 3; i++) mSelected[i] = null;
        mLevelData = levelData(level);
        mNames.clear();
        for (CountryResponse.AreaBean bean : mLevelData) mNames.add(bean.name);
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < 3; i++) {
            mTabs[i].setVisibility(i <= level ? View.VISIBLE : View.GONE);
            // At level 1, tab 0 shows the province name, tab 1 shows the prompt in red, and tab 2
            // is hidden.
            mTabs[i].setText(i < level ? mSelected[i].name : "请选择");
            mTabs[i].setTextColor(i == level ? Color.RED : Color.DKGRAY);
        }
    }

    private void onPick(CountryResponse.AreaBean bean) {
        mSelected[mLevel] = bean;
        // Descends only while a deeper level exists and the pick has children, so a city without
        // districts, or any district, ends the choice.
        if (mLevel < 2 && bean.children != null && !bean.children.isEmpty()) {
            showLevel(mLevel + 1);
            return;
        }
        if (mListener != null) {
            // Reports the names but leaves the dialog open.
            mListener.onAddressSelected(name(0), name(1), name(2));
        }
    }

    private String name(int level) {
        // Unpicked levels map to an empty string rather than null.
        return mSelected[level] == null ? "" : mSelected[level].name;
    }
}
