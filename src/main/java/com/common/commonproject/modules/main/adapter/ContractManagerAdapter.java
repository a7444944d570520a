/*
 * Binds contract records to rows: number, sign date, title, customer, total and returned amounts,
 * signer and a status label. The sign date goes through DkTimeUtils.stringToDate, and both amounts
 * go through DkWYUtils.getTwoNumStr2 before they are shown.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.response.ContractManagerResponse;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkWYUtils;

import java.util.List;

public class ContractManagerAdapter extends BaseQuickAdapter<ContractManagerResponse.ListBean, BaseViewHolder> {


    public ContractManagerAdapter(@Nullable List<ContractManagerResponse.ListBean> data) {
        super(R.layout.item_contract_manager, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ContractManagerResponse.ListBean item) {

        // The setters can be chained because each BaseViewHolder.setText call returns the holder.
        helper.setText(R.id.num, "合同编号：" + item.getNumber()).setText(R.id.time, DkTimeUtils.stringToDate(item.getSignTime())).setText(R.id.project, item.getTitle()).
                setText(R.id.name, item.getCustomerName()).setText(R.id.money, DkWYUtils.getTwoNumStr2(item.getTotalPrice())).setText(R.id.await_money, DkWYUtils.getTwoNumStr2(item.getReturnPrice())).
                setText(R.id.write_men, item.getSignName());
        /**合同状态，1待回款，2已回款，3回款异常*/
        switch (item.getStatus()) {
            // A status code outside 1 to 3 leaves the status view untouched.
            case 1:
                helper.setText(R.id.status, "待回款");
                break;
            case 2:
                helper.setText(R.id.status, "已回款");
                break;
            case 3:
                helper.setText(R.id.status, "回款异常");
                break;
            default:
                break;
        }
    }


}
