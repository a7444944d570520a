// Stand-in for MagicIndicator (not served here): draws a line under the selected title, following page scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0; // 与标题同宽
    public static final int MODE_WRAP_CONTENT = 1; // 与文字同宽
    public static final int MODE_EXACTLY = 2; // 固定 lineWidth

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<View> mTitles = new ArrayList<>();
    private int mMode;
    private float mLineHeight, mLineWidth;
    private float mPosition;

    public LinePagerIndicator(Context context) {
        this(context, null);
    }

    public LinePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used in this stub, while the library's indicator blends between
        // the given colours as the pages scroll.
        mPaint.setColor(colors[0]);
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    @Override
    public void onTitlesProvide(List<View> titles) {
        mTitles = titles;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        invalidate();
    }

    private float[] edges(int i) {
        View t = mTitles.get(Math.max(0, Math.min(i, mTitles.size() - 1)));
        float center = (t.getLeft() + t.getRight()) / 2f;
        if (mMode == MODE_EXACTLY) return new float[]{center - mLineWidth / 2, center + mLineWidth / 2};
        if (mMode == MODE_WRAP_CONTENT && t instanceof TextView) {
            float w = ((TextView) t).getPaint().measureText(((TextView) t).getText().toString());
            return new float[]{center - w / 2, center + w / 2};
        }
        return new float[]{t.getLeft(), t.getRight()};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles.isEmpty()) return;
        int i = (int) Math.floor(mPosition);
        float f = mPosition - i;
        float[] a = edges(i), b = edges(i + 1);
        float left = a[0] + (b[0] - a[0]) * f, right = a[1] + (b[1] - a[1]) * f;
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }
}
