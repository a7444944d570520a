// Stand-in for aigestudio WheelPicker (not served here): a drawn wheel of texts, drag/fling to select.
package com.aigestudio.wheelpicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List mData = new ArrayList();
    private int mVisibleCount = 7, mSelected;
    private int mTextColor = 0xFF888888, mSelectedColor = 0xFF000000;
    private boolean mCyclic, mAtmospheric, mCurtain, mIndicator;
    private float mScroll, mLastY; // mScroll: 以条目为单位的滚动位置
    private VelocityTracker mTracker;
    private ValueAnimator mAnimator;
    private OnItemSelectedListener mListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * In this stub the AttributeSet is only handed to View and never read, and a new picker starts
     * with an empty list. Data, colors, sizes and visible count come only from the setters and
     * field defaults. The library instead reads its wheel_* XML attributes and starts with default
     * items.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float itemHeight() {
        return mPaint.getTextSize() * 2.2f;
    }

    public void setData(List data) {
        mData = data;
        if (mSelected >= data.size()) mSelected = Math.max(0, data.size() - 1);
        mScroll = mSelected;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setSelectedItemPosition(int position) {
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        mScroll = mSelected;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelected;
    }

    public void setVisibleItemCount(int count) {
        mVisibleCount = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setAtmospheric(boolean atmospheric) {
        mAtmospheric = atmospheric;
        invalidate();
    }

    public void setCurtain(boolean curtain) {
        mCurtain = curtain;
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        mIndicator = indicator;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedColor = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = 0;
        for (Object o : mData) w = Math.max(w, mPaint.measureText(String.valueOf(o)));
        setMeasuredDimension(resolveSize((int) w + getPaddingLeft() + getPaddingRight() + 20, widthMeasureSpec),
                resolveSize((int) (itemHeight() * mVisibleCount) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mData.size();
        float h = itemHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f;
        if (mCurtain) {
            mPaint.setColor(0x11000000);
            canvas.drawRect(0, cy - h / 2, getWidth(), cy + h / 2, mPaint);
        }
        if (mIndicator) {
            mPaint.setColor(mSelectedColor);
            canvas.drawRect(0, cy - h / 2 - 1, getWidth(), cy - h / 2 + 1, mPaint);
            canvas.drawRect(0, cy + h / 2 - 1, getWidth(), cy + h / 2 + 1, mPaint);
        }
        if (n == 0) return;
        int first = (int) Math.floor(mScroll) - mVisibleCount / 2 - 1;
        for (int i = first; i <= first + mVisibleCount + 2; i++) {
            if (!mCyclic && (i < 0 || i >= n)) continue;
            float y = cy + (i - mScroll) * h;
            float dist = Math.abs(y - cy) / (h * (mVisibleCount / 2f + 1));
            mPaint.setColor(Math.abs(y - cy) < h / 2 ? mSelectedColor : mTextColor);
            if (mAtmospheric) mPaint.setAlpha((int) (255 * Math.max(0, 1 - dist)));
            Object o = mData.get(((i % n) + n) % n);
            canvas.drawText(String.valueOf(o), cx, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTracker == null) mTracker = VelocityTracker.obtain();
        mTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) mAnimator.end();
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mScroll += (mLastY - event.getY()) / itemHeight();
                if (!mCyclic) mScroll = Math.max(0, Math.min(mScroll, mData.size() - 1));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracker.computeCurrentVelocity(1000);
                float target = Math.round(mScroll - mTracker.getYVelocity() * 0.25f / itemHeight());
                mTracker.recycle();
                mTracker = null;
                if (!mCyclic) target = Math.max(0, Math.min(target, mData.size() - 1));
                mAnimator = ValueAnimator.ofFloat(mScroll, target).setDuration(250);
                mAnimator.addUpdateListener(a -> {
                    mScroll = (float) a.getAnimatedValue();
                    invalidate();
                });
                final int t = (int) target;
                mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        select(t);
                    }
                });
                mAnimator.start();
                break;
        }
        return true;
    }

    private void select(int index) {
        int n = mData.size();
        if (n == 0) return;
        mSelected = ((index % n) + n) % n;
        mScroll = mSelected;
        invalidate();
        if (mListener != null) mListener.onItemSelected(this, mData.get(mSelected), mSelected);
    }
}
