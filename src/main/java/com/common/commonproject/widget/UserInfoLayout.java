/*
 * A settings row that inflates item_userinfo into itself and configures a left icon, a title, two
 * right-hand texts, a right image and a switch from XML attributes. All of this setup runs only in
 * the two-argument constructor, which layout inflation uses. The one-argument constructor leaves
 * every child field null. Getters expose the child views so callers can change them after
 * inflation.
 */
package com.common.commonproject.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.common.commonproject.R;

public class UserInfoLayout extends RelativeLayout {


    /**
     * iv_right and ivRight are different views (userinfo_iv_right and userinfo_image); only
     * ivRight is tinted and switched by ivRightBoolean.
     */
    private ImageView iv;
    private ImageView iv_right;
    private TextView tv;
    private TextView tvRight;
    private TextView tvRight2;
    private Switch aSwitch;
    private ImageView ivRight;

    private Drawable drawable;
    private String text;
    private String textRight;
    private String textRight2;
    private int titleSize;
    private boolean tvBoolean;
    private boolean ivBoolean;
    private boolean aBoolean;
    private boolean isaBoolean;
    private boolean iseBoolean;

    /**
     * No inflation happens here, so the getters return null and hideIv throws
     * NullPointerException.
     */
    public UserInfoLayout(Context context) {
        super(context);
    }

    public UserInfoLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // attachToRoot true puts the layout's children directly under this RelativeLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.item_userinfo,this,true);
        iv = (ImageView) findViewById(R.id.userinfo_iv_item);
        iv_right = (ImageView) findViewById(R.id.userinfo_iv_right);
        tv = (TextView) findViewById(R.id.userinfo_tv_item);
        tvRight = (TextView) findViewById(R.id.userinfo_tv_right);
        tvRight2 = (TextView) findViewById(R.id.userinfo_tv_right2);
        aSwitch = (Switch) findViewById(R.id.userinfo_switch);
        ivRight = (ImageView) findViewById(R.id.userinfo_image);

        // The light-gray filter tints the right image whatever the attributes say.
        ivRight.setColorFilter(Color.LTGRAY);

        TypedArray ta = context.obtainStyledAttributes(attributeSet,R.styleable.UserInfoLayout);

        if (ta!=null){

            drawable = ta.getDrawable(R.styleable.UserInfoLayout_ivLeft);
            text = ta.getString(R.styleable.UserInfoLayout_titleText);
            // 0, the default when the attribute is unset, means the layout's own title size is
            // kept (see the check below).
            titleSize=ta.getDimensionPixelSize(R.styleable.UserInfoLayout_titleTextSize,0);
            textRight = ta.getString(R.styleable.UserInfoLayout_textRight);
            textRight2=ta.getString(R.styleable.UserInfoLayout_textRight2);
            // Defaults to false, so the second right text is GONE unless it is enabled.
            tvBoolean=ta.getBoolean(R.styleable.UserInfoLayout_tvRightBoolean,false);
            if (tvBoolean){
                tvRight2.setVisibility(VISIBLE);
            }else {
                tvRight2.setVisibility(GONE);
            }
            ivBoolean=ta.getBoolean(R.styleable.UserInfoLayout_ivRightBoolean,false);
            if (ivBoolean){
                ivRight.setVisibility(VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the image's space in the row.
                ivRight.setVisibility(INVISIBLE);

            }

            // The left icon is visible by default; false removes it with GONE.
            Boolean ivLeftBoolean=ta.getBoolean(R.styleable.UserInfoLayout_ivLeftBoolean, true);
            if (ivLeftBoolean){
                iv.setVisibility(VISIBLE);
            }else {
                iv.setVisibility(GONE);
            }

            // Initial checked state of the switch, applied after the attributes are read.
            aBoolean=ta.getBoolean(R.styleable.UserInfoLayout_aBoolean,false);

            // The switch is visible and enabled by default. isaBoolean false hides it but keeps
            // its space; iseBoolean false disables it.
            isaBoolean=ta.getBoolean(R.styleable.UserInfoLayout_isaBoolean,true);
            iseBoolean=ta.getBoolean(R.styleable.UserInfoLayout_iseBoolean,true);
            if (isaBoolean){
                aSwitch.setVisibility(VISIBLE);
            }else {
                aSwitch.setVisibility(INVISIBLE);
            }

            if (iseBoolean){
                aSwitch.setEnabled(true);
            }else {
                aSwitch.setEnabled(false);
            }

        }

        // Recycled once all values have been copied into fields or applied to views.
        ta.recycle();

        // drawable is null when ivLeft is unset, which clears the image.
        iv.setImageDrawable(drawable);
        tv.setText(text);
        if (titleSize>0){
            // Uses the pixel unit because getDimensionPixelSize has already converted the value.
            // For example, 16sp with a scale factor of 2 becomes 32 and is set as 32 px, not
            // scaled a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);
        }

        tvRight.setText(textRight);
        tvRight2.setText(textRight2);
        aSwitch.setChecked(aBoolean);

    }


    public ImageView getIv() {
        return iv;
    }

    /**
     * Uses GONE, the same as setting ivLeftBoolean to false, so the icon's space collapses.
     */
    public void hideIv(){
        iv.setVisibility(GONE);
    }

    public TextView getTv() {
        return tv;
    }

    public ImageView getIv_right() {
        return iv_right;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvRight2() {
        return tvRight2;
    }

    public Switch getaSwitch() {
        return aSwitch;
    }

    public ImageView getIvRight() {
        return ivRight;
    }
}
