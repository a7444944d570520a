/*
 * Shows a single guide page: an ImageView that displays a drawable id and passes taps to a
 * callback given by its creator. The two-argument constructor stores both. Only the id is written
 * to the saved state and read back in onCreate. A page the system rebuilds through the no-argument
 * constructor therefore shows its image but has no callback. The view field is bound in
 * onCreateView and released in onDestroyView.
 */
package com.common.commonproject.modules.guide;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;

@SuppressLint("ValidFragment")
public class GuideFragemnt extends BaseFragment {
    @BindView(R.id.iv_bg)
    ImageView mIvBg;

    int mResId;
    private OnClickListener mListener;


    public GuideFragemnt() {
    }

    @SuppressLint("ValidFragment")
    public GuideFragemnt(int resid, OnClickListener listener) {
        this.mResId = resid;
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the id before super.onCreate. If the "res_id" key is absent, the constructor's
        // value is kept.
        if (savedInstanceState != null) {
            mResId = savedInstanceState.getInt("res_id", mResId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("res_id", mResId);
    }

    //设置布局
    @Override
    protected int setLayout() {
        return R.layout.activity_guide1;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // 0 means no id was given, and the image set by the layout stays as it is.
        if (mResId != 0) {
            mIvBg.setImageResource(mResId);
        }

        mIvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check turns a tap into a no-op when no callback was supplied.
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view the base class inflated. unbinder must be set here because
        // onDestroyView calls unbind on it with no null check.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    int position = 0;


    public interface OnClickListener {
        void onClick();
    }
}
