/*
 * Callback for a calendar click, taking no arguments and returning nothing.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character;

public interface OnCalendarClickInterface {
    void onCalendarClicked();
}
