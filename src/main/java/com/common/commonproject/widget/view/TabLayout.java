/*
 * Shows up to five tabs, each made of a clickable container, an image and a label, and highlights
 * one of them. Callers set labels, colors, icons and how many tabs are visible, then call
 * setTabPosition to paint the state. Colors and icons are read only when setTabPosition runs. A
 * tap on a container goes through onViewClicked, which restyles the tabs and, if bindViewPager was
 * called, moves the ViewPager to the same index. Unset colors and icons are stored as 0 and
 * replaced by defaults when the tabs are painted.
 */
package com.common.commonproject.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;

public class TabLayout extends LinearLayout {

    /**
     * Field initializers run after the LinearLayout constructor has stored the context, so
     * getContext() works here. These resource colors are the fallbacks when no custom color has
     * been set.
     */
    private final int TAB_TEXT_COLOR_NORMAL = getContext().getResources().getColor(R.color.tab_color_normal);
    private final int TAB_TEXT_COLOR_SELECTED = getContext().getResources().getColor(R.color.tab_color_selected);
    /**
     * Fallback drawable for the last tab when its icon slot is still 0; the other tabs use the
     * same mipmap resource directly.
     */
    private final int TAB_ICON_DEFAULT = R.mipmap.mylauncher;

    /**
     * Filled by ButterKnife.bind in the constructor. The n-th image, label and container together
     * form the tab at index n-1, from 0 to 4.
     */
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.ll1)
    LinearLayout mLl1;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.ll2)
    LinearLayout mLl2;
    @BindView(R.id.iv3)
    ImageView mIv3;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.ll3)
    LinearLayout mLl3;
    @BindView(R.id.iv4)
    ImageView mIv4;
    @BindView(R.id.tv4)
    TextView mTv4;
    @BindView(R.id.ll4)
    LinearLayout mLl4;
    @BindView(R.id.iv5)
    ImageView mIv5;
    @BindView(R.id.tv5)
    TextView mTv5;
    @BindView(R.id.ll5)
    LinearLayout mLl5;

    /**
     * These hold resolved color values, not resource ids. 0 means unset, so setTabPosition uses
     * the default colors; a custom color that resolves to 0 is treated the same way.
     */
    private int mTabTextColorNormal;
    private int mTabTextColorSelected;
    /**
     * Drawable resource ids per tab index 0 to 4. An entry of 0 means unset and is painted with
     * the default icon.
     */
    private int[] mTabIconNormal = new int[5];
    private int[] mTabIconSelected = new int[5];
    /**
     * Null until bindViewPager is called; until then clicks only restyle the tabs.
     */
    private ViewPager mViewPager;

    public TabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates layout_tab into this view so that the ids bound on the next line exist; binding
        // before inflating would fail to find them.
        LayoutInflater.from(context).inflate(R.layout.layout_tab, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Maps each container to its index 0 to 4 and paints that index as selected. When a ViewPager
     * is bound, it also shows the page with the same index. Example: a tap on ll3 calls
     * setTabPosition(2) and then setCurrentItem(2).
     */
    @OnClick({R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll1:
                setTabPosition(0);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(0);
                }
                break;
            case R.id.ll2:
                setTabPosition(1);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(1);
                }
                break;
            case R.id.ll3:
                setTabPosition(2);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(2);
                }
                break;
            case R.id.ll4:
                setTabPosition(3);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(3);
                }
                break;
            case R.id.ll5:
                setTabPosition(4);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(4);
                }
                break;
        }
    }


    /**
     * Sets labels in order, starting from the first tab. With two strings only the first two
     * labels change and the rest keep their text; strings past the fifth are ignored.
     */
    public void setTabText(String... text) {
        if (text.length > 0)
            mTv1.setText(text[0]);
        if (text.length > 1)
            mTv2.setText(text[1]);
        if (text.length > 2)
            mTv3.setText(text[2]);
        if (text.length > 3)
            mTv4.setText(text[3]);
        if (text.length > 4)
            mTv5.setText(text[4]);
    }

    /**
     * Takes color resource ids and resolves them to color values right away. The new colors show
     * only on the next setTabPosition call.
     */
    public void setTabTextColor(int normalColor, int selectedColor) {
        mTabTextColorNormal = getContext().getResources().getColor(normalColor);
        mTabTextColorSelected = getContext().getResources().getColor(selectedColor);
    }

    /**
     * Stores resource ids only, and nothing is redrawn until setTabPosition runs. A position
     * outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    public void setTabIcon(int position, int resNormal, int resSelected) {
        mTabIconNormal[position] = resNormal;
        mTabIconSelected[position] = resSelected;
    }

    /**
     * Repaints all five tabs. The given index gets the selected color and icon, and the others get
     * the normal ones, each falling back to a default where the stored value is 0. Any index
     * outside 0 to 4 leaves every tab as it was. Tabs hidden by setTabCount are painted too.
     */
    public void setTabPosition(int positon) {
        switch (positon) {
            case 0:
                mTv1.setTextColor(mTabTextColorSelected == 0 ? TAB_TEXT_COLOR_SELECTED : mTabTextColorSelected);
                mTv2.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv3.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv4.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv5.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                // Example: if setTabIcon(0, a, b) was called, tab 0 shows b here. If it was not,
                // mTabIconSelected[0] is 0 and the default mipmap is shown.
                mIv1.setImageResource(mTabIconSelected[0] == 0 ? R.mipmap.mylauncher : mTabIconSelected[0]);
                mIv2.setImageResource(mTabIconNormal[1] == 0 ? R.mipmap.mylauncher : mTabIconNormal[1]);
                mIv3.setImageResource(mTabIconNormal[2] == 0 ? R.mipmap.mylauncher : mTabIconNormal[2]);
                mIv4.setImageResource(mTabIconNormal[3] == 0 ? R.mipmap.mylauncher : mTabIconNormal[3]);
                mIv5.setImageResource(mTabIconNormal[4] == 0 ? TAB_ICON_DEFAULT : mTabIconNormal[4]);
                break;
            case 1:
                mTv1.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv2.setTextColor(mTabTextColorSelected == 0 ? TAB_TEXT_COLOR_SELECTED : mTabTextColorSelected);
                mTv3.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv4.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv5.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mIv1.setImageResource(mTabIconNormal[0] == 0 ? R.mipmap.mylauncher : mTabIconNormal[0]);
                mIv2.setImageResource(mTabIconSelected[1] == 0 ? R.mipmap.mylauncher : mTabIconSelected[1]);
                mIv3.setImageResource(mTabIconNormal[2] == 0 ? R.mipmap.mylauncher : mTabIconNormal[2]);
                mIv4.setImageResource(mTabIconNormal[3] == 0 ? R.mipmap.mylauncher : mTabIconNormal[3]);
                mIv5.setImageResource(mTabIconNormal[4] == 0 ? TAB_ICON_DEFAULT : mTabIconNormal[4]);
                break;
            case 2:
                mTv1.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv2.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv3.setTextColor(mTabTextColorSelected == 0 ? TAB_TEXT_COLOR_SELECTED : mTabTextColorSelected);
                mTv4.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv5.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mIv1.setImageResource(mTabIconNormal[0] == 0 ? R.mipmap.mylauncher : mTabIconNormal[0]);
                mIv2.setImageResource(mTabIconNormal[1] == 0 ? R.mipmap.mylauncher : mTabIconNormal[1]);
                mIv3.setImageResource(mTabIconSelected[2] == 0 ? R.mipmap.mylauncher : mTabIconSelected[2]);
                mIv4.setImageResource(mTabIconNormal[3] == 0 ? R.mipmap.mylauncher : mTabIconNormal[3]);
                mIv5.setImageResource(mTabIconNormal[4] == 0 ? TAB_ICON_DEFAULT : mTabIconNormal[4]);
                break;
            case 3:
                mTv1.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv2.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv3.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv4.setTextColor(mTabTextColorSelected == 0 ? TAB_TEXT_COLOR_SELECTED : mTabTextColorSelected);
                mTv5.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mIv1.setImageResource(mTabIconNormal[0] == 0 ? R.mipmap.mylauncher : mTabIconNormal[0]);
                mIv2.setImageResource(mTabIconNormal[1] == 0 ? R.mipmap.mylauncher : mTabIconNormal[1]);
                mIv3.setImageResource(mTabIconNormal[2] == 0 ? R.mipmap.mylauncher : mTabIconNormal[2]);
                mIv4.setImageResource(mTabIconSelected[3] == 0 ? R.mipmap.mylauncher : mTabIconSelected[3]);
                mIv5.setImageResource(mTabIconNormal[4] == 0 ? TAB_ICON_DEFAULT : mTabIconNormal[4]);
                break;
            case 4:
                mTv1.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv2.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv3.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv4.setTextColor(mTabTextColorNormal == 0 ? TAB_TEXT_COLOR_NORMAL : mTabTextColorNormal);
                mTv5.setTextColor(mTabTextColorSelected == 0 ? TAB_TEXT_COLOR_SELECTED : mTabTextColorSelected);
                mIv1.setImageResource(mTabIconNormal[0] == 0 ? R.mipmap.mylauncher : mTabIconNormal[0]);
                mIv2.setImageResource(mTabIconNormal[1] == 0 ? R.mipmap.mylauncher : mTabIconNormal[1]);
                mIv3.setImageResource(mTabIconNormal[2] == 0 ? R.mipmap.mylauncher : mTabIconNormal[2]);
                mIv4.setImageResource(mTabIconNormal[3] == 0 ? R.mipmap.mylauncher : mTabIconNormal[3]);
                mIv5.setImageResource(mTabIconSelected[4] == 0 ? TAB_ICON_DEFAULT : mTabIconSelected[4]);
                break;
        }

    }

    /**
     * Shows the first count containers and sets the rest to GONE so they take no space. A count of
     * 1 or less, including 0 or a negative value, still shows one tab, and 5 or more shows all
     * five. Example: 3 shows tabs 0 to 2.
     */
    public void setTabCount(int count) {
        if (count <= 1) {
            mLl1.setVisibility(VISIBLE);
            mLl2.setVisibility(GONE);
            mLl3.setVisibility(GONE);
            mLl4.setVisibility(GONE);
            mLl5.setVisibility(GONE);
        } else if (count == 2) {
            mLl1.setVisibility(VISIBLE);
            mLl2.setVisibility(VISIBLE);
            mLl3.setVisibility(GONE);
            mLl4.setVisibility(GONE);
            mLl5.setVisibility(GONE);
        } else if (count == 3) {
            mLl1.setVisibility(VISIBLE);
            mLl2.setVisibility(VISIBLE);
            mLl3.setVisibility(VISIBLE);
            mLl4.setVisibility(GONE);
            mLl5.setVisibility(GONE);
        } else if (count == 4) {
            mLl1.setVisibility(VISIBLE);
            mLl2.setVisibility(VISIBLE);
            mLl3.setVisibility(VISIBLE);
            mLl4.setVisibility(VISIBLE);
            mLl5.setVisibility(GONE);
        } else if (count >= 5) {
            mLl1.setVisibility(VISIBLE);
            mLl2.setVisibility(VISIBLE);
            mLl3.setVisibility(VISIBLE);
            mLl4.setVisibility(VISIBLE);
            mLl5.setVisibility(VISIBLE);
        }

    }

    /**
     * No listener is registered on the pager, so the link runs one way only: tab clicks move the
     * pager.
     */
    public void bindViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }
}
