// Stand-in for Y_DividerItemDecoration (not served here): offsets each item by and draws the side lines its Y_Divider describes.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();

    public Y_DividerItemDecoration(Context context) {
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private static float w(Y_Divider.SideLine line) {
        return line != null && line.have ? line.width : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider d = getDivider(((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition());
        if (d == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The top offset is always 0 and no top line is drawn in this stub, while the library also
        // applies a divider's top side line.
        outRect.set((int) w(d.left), 0, (int) w(d.right), (int) w(d.bottom));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            Y_Divider d = getDivider(((RecyclerView.LayoutParams) v.getLayoutParams()).getViewLayoutPosition());
            if (d == null) continue;
            float l = v.getLeft(), t = v.getTop(), r = v.getRight(), b = v.getBottom();
            if (w(d.left) > 0) draw(c, d.left, l - d.left.width, t + d.left.startPadding, l, b - d.left.endPadding);
            if (w(d.right) > 0) draw(c, d.right, r, t + d.right.startPadding, r + d.right.width, b - d.right.endPadding);
            if (w(d.bottom) > 0) draw(c, d.bottom, l - w(d.left) + d.bottom.startPadding, b, r + w(d.right) - d.bottom.endPadding, b + d.bottom.width);
        }
    }

    private void draw(Canvas c, Y_Divider.SideLine line, float l, float t, float r, float b) {
        mPaint.setColor(line.color);
        c.drawRect(l, t, r, b, mPaint);
    }
}
