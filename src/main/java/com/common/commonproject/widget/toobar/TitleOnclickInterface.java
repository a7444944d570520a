/*
 * Declares three callbacks with no arguments, one each for left, center and right clicks.
 */
package com.common.commonproject.widget.toobar;

public interface TitleOnclickInterface {
    void leftClick();

    void centerClick();

    void rightClick();
}
