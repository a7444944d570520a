// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): item with a view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
