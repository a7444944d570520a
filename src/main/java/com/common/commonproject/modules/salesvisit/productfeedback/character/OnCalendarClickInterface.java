/*
 * Callback for reacting to a calendar click.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.character;

public interface OnCalendarClickInterface {
    void onCalendarClicked();

}
