/*
 * A list entry for multi-type adapters: getItemType returns the public mType, which callers set,
 * for example to one of the three constants.
 */
package com.common.commonproject.modules.main.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderMultiItemEntity implements MultiItemEntity {
    public static final int ONE_TEXT = 10;
    public static final int TWO_TEXT = 20;
    public static final int THREE_TEXT = 30;

    @Override
    public int getItemType() {
        return mType;
    }

    public int mType;


}
