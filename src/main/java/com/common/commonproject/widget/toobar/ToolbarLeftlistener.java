/*
 * A single callback with no arguments that ToolbarBuilder calls when the left frame is clicked.
 */
package com.common.commonproject.widget.toobar;

public interface ToolbarLeftlistener {
    void leftClick();
}
