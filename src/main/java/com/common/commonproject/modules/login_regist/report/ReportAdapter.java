/*
 * Binds a list of plain strings to rows of the given layout by writing each string into the row's
 * tv_name view. The layout id and the list, which may be null, go straight to BaseQuickAdapter.
 */
package com.common.commonproject.modules.login_regist.report;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;

import java.util.List;

/**
 * 报表列表
 */
public class ReportAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReportAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
