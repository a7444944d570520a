/*
 * Date granularities for the stat pages: a single day, a month, or a quarter.
 */
package com.common.commonproject.modules.salesvisit.productfeedback.character;

public enum DATE_TYPE {
    day,
    month,
    season,
}
