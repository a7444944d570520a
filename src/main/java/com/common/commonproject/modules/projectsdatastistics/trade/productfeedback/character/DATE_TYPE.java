/*
 * Period granularity that selects both the page and the date-picker mode.
 */
package com.common.commonproject.modules.projectsdatastistics.trade.productfeedback.character;

public enum DATE_TYPE {
    day,
    month,
    season;
}
