/*
 * Single no-argument callback fired when a calendar control is clicked.
 */
package com.common.commonproject.modules.product.productfeedback.character;

public interface OnCalendarClickInterface {
    public void onCalendarClicked();
}
