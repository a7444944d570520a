/*
 * Shows one report name per row: each string in the list is written into the row's tv_name view.
 * The layout id and the data list, which may be null, are handed unchanged to BaseQuickAdapter.
 */
package com.common.commonproject.modules.login_regist.report.branchoffice.salesaccount;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;

import java.util.List;

/**
 * 分公司报表列表：每行一个报表名称
 */
public class BranchOfficeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BranchOfficeListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
