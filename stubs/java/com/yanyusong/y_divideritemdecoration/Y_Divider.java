// Stand-in for Y_DividerItemDecoration (not served here): the side lines of one item.
package com.yanyusong.y_divideritemdecoration;

public class Y_Divider {
    // 一条边线：是否有、颜色、宽度与两端留白（像素，调用方已用 dip2px 换算）
    static class SideLine {
        final boolean have;
        final int color;
        final float width, startPadding, endPadding;

        SideLine(boolean have, int color, float width, float startPadding, float endPadding) {
            this.have = have;
            this.color = color;
            this.width = width;
            this.startPadding = startPadding;
            this.endPadding = endPadding;
        }
    }

    final SideLine left, right, bottom;

    Y_Divider(SideLine left, SideLine right, SideLine bottom) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }
}
