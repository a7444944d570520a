/*
 * Granularity a statistics screen uses: day, month or season.
 */
package com.common.commonproject.modules.product.productfeedback.character;

public enum DATE_TYPE {
    //按天查看
    day,
    //按月查看
    month,
    //按季度查看
    season;

}
