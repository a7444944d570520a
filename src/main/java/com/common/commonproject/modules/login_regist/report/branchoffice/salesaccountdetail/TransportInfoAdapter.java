/*
 * List adapter that inflates item_transport_info for each TransportInfoBean; convert binds
 * nothing, so every row shows the layout exactly as inflated.
 */
package com.common.commonproject.modules.login_regist.report.branchoffice.salesaccountdetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.TransportInfoBean;

/**
 * 功能：运输详情适配器
 */
public class TransportInfoAdapter extends BaseQuickAdapter<TransportInfoBean, BaseViewHolder> {


    public TransportInfoAdapter() {
        super(R.layout.item_transport_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransportInfoBean item) {

    }
}
