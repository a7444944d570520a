/*
 * Binds project-binding list entries into consult-style rows. convert maps the status code to a
 * label using the two private constants, then writes the project number, creation time, title,
 * status, service name and company. It also forces the consult block visible. A listener of type
 * ConsultOnClickListener can be stored through setOnClickListener, and getUserType maps role codes
 * to labels.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.BindingProjectPageListBean;
import com.common.commonproject.bean.response.ConsultResponse;
import com.common.commonproject.utils.DkTimeUtils;

import java.util.List;

public class SpreadConsultAdapter extends BaseQuickAdapter<BindingProjectPageListBean.ListBean, BaseViewHolder> {

    public SpreadConsultAdapter(@Nullable List<BindingProjectPageListBean.ListBean> data) {
        super(R.layout.item_spread_consult, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindingProjectPageListBean.ListBean item) {
        // status stays null for any code other than SERVICE_CREATE or SALE_CREATE, and that null
        // is what gets passed to setText for R.id.status.
        String status = null;
        switch (item.status) {
            case SERVICE_CREATE:
                status = "未立项";
                break;
            case SALE_CREATE:
                status = "已立项";
                break;
        }
        helper
                .setText(R.id.num, "项目编号: " + item.recommendSn)
                .setText(R.id.time, DkTimeUtils.stringToDate("" + item.createTime))
                .setText(R.id.project_name, item.projectTitle)
                .setText(R.id.status, status)
                .setText(R.id.service, item.nickName)
                .setText(R.id.company, item.companyName);

        helper.getView(R.id.service);
        // ll_consult is made visible on every row; no branch hides it.
        helper.getView(R.id.ll_consult).setVisibility(View.VISIBLE);
    }

    /**
     * Set only through setOnClickListener. Its callback takes ConsultResponse.ListBean, not the
     * BindingProjectPageListBean.ListBean this adapter binds.
     */
    private ConsultOnClickListener listener;

    /**
     * Status codes tested in convert: 1 selects the first label and 2 the second.
     */
    private static final int SERVICE_CREATE = 1;
    private static final int SALE_CREATE = 2;

    /**
     * Maps role codes 1 through 8 to labels; for example 3 returns the sales label. Any other
     * code, including 0, returns an empty string.
     */
    private String getUserType(int fromUserType) {
        String userType = "";
        switch (fromUserType) {
            case 1:
                userType = "客户";
                break;
            case 2:
                userType = "客服";
                break;
            case 3:
                userType = "销售员";
                break;
            case 4:
                userType = "区域经理";
                break;
            case 5:
                userType = "局长";
                break;
            case 6:
                userType = "老板";
                break;
            case 7:
                userType = "设计院";
                break;
            case 8:
                userType = "司机";
                break;
        }
        return userType;
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setOnClickListener(ConsultOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback carrying a consult item and its adapter position.
     */
    public interface ConsultOnClickListener {
        void itemOnClick(ConsultResponse.ListBean item, int position);
    }
}
