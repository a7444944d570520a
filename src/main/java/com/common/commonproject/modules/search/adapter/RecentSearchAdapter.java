/*
 * Shows each search-history string in its row's tv_history view. The layout id and the list, which
 * may be null, pass unchanged to BaseQuickAdapter.
 */
package com.common.commonproject.modules.search.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;

import java.util.List;

/**
 * 搜索历史标签
 */
public class RecentSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecentSearchAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_history, item);
    }
}
