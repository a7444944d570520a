// Stand-in for Y_DividerItemDecoration (not served here): builds a Y_Divider.
package com.yanyusong.y_divideritemdecoration;

/**
 * No top side line can be set here, unlike Y_DividerItemDecoration, whose builder has
 * setTopSideLine.
 */
public class Y_DividerBuilder {
    private Y_Divider.SideLine left, right, bottom;

    public Y_DividerBuilder setLeftSideLine(boolean isHave, int color, float width, float startPadding, float endPadding) {
        left = new Y_Divider.SideLine(isHave, color, width, startPadding, endPadding);
        return this;
    }

    public Y_DividerBuilder setRightSideLine(boolean isHave, int color, float width, float startPadding, float endPadding) {
        right = new Y_Divider.SideLine(isHave, color, width, startPadding, endPadding);
        return this;
    }

    public Y_DividerBuilder setBottomSideLine(boolean isHave, int color, float width, float startPadding, float endPadding) {
        bottom = new Y_Divider.SideLine(isHave, color, width, startPadding, endPadding);
        return this;
    }

    public Y_Divider create() {
        return new Y_Divider(left, right, bottom);
    }
}
