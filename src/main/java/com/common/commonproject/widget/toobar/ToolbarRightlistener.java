/*
 * A single callback with no arguments that ToolbarBuilder calls when the right frame is clicked.
 */
package com.common.commonproject.widget.toobar;

public interface ToolbarRightlistener {
    void rightClick();
}
