/*
 * Binds the second consultation list format to rows, using fixed visit wording for the status and
 * a comma-joined list of salesperson names for the assignment line. Unlike ConsultAdapter, the
 * status labels here do not depend on user type, but only user types 4 and 5 see the assignment
 * line. ll_consult is made visible first, so a recycled row that an earlier item hid shows again.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.bean.response.ConsultResponse;
import com.common.commonproject.bean.response.ConsultResponse2;
import com.common.commonproject.utils.DkTimeUtils;

import java.util.List;

public class ConsultAdapter2 extends BaseQuickAdapter<ConsultResponse2.ListBean, BaseViewHolder> {


    private static final int SERVICE_CREATE = 1;
    private static final int SALE_CREATE = 2;

    private ConsultOnClickListener listener;

    public ConsultAdapter2(@Nullable List<ConsultResponse2.ListBean> data) {
        super(R.layout.item_consult2, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ConsultResponse2.ListBean item) {

        String statues = null;
        // Codes 1 to 5 map to labels whatever the user type; any other code leaves the text null,
        // which shows as empty.
        switch (item.getStatus()) {
            case 1:
                statues = "待分配";
                break;

            case 2:
                statues = "已分配";
                break;

            case 3:
                statues = "待拜访";
                break;

            case 4:
                statues = "已拜访";
                break;

            case 5:
                statues = "拜访结束";
                break;

            default:
                break;
        }

        // createTime goes through DkTimeUtils.datetoDate here instead of being shown raw.
        helper.setText(R.id.num, ("项目编号: ") + item.getEnquirySn()).
                setText(R.id.time, DkTimeUtils.datetoDate(item.getCreateTime())).
                setText(R.id.project_name, item.getProjectName()).
                setText(R.id.status, statues).
                setText(R.id.company, item.getCompanyName());

        TextView service = helper.getView(R.id.service);
        View ll_consult = helper.getView(R.id.ll_consult);
        ll_consult.setVisibility(View.VISIBLE);

        // A null sales list clears the service text and ends binding here.
        if (item.getSalesNameList() == null) {
            service.setText("");
            return;
        }
        // Joins the names with commas and no trailing separator, so [A, B, C] becomes A,B,C; an
        // empty list gives an empty string.
        StringBuffer strBuilder = new StringBuffer();
        for (int i = 0; i < item.getSalesNameList().size(); i++) {
            String s = item.getSalesNameList().get(i);
            if (i == item.getSalesNameList().size() - 1) {
                strBuilder.append(s);
            } else {
                strBuilder.append(s + ",");
            }
        }
        // User types 5 and 4 get the same text. Source 1 reads as an assignment to the named
        // salespeople, and any other source reads as created by them; every other user type hides
        // the line.
        if (BaseApplication.userType == 5) {
            if (item.getSource() == 1) {

                service.setText(("分配至") + strBuilder.toString() + "销售员");
            } else {
                service.setText(strBuilder.toString() + "销售员创建");
            }
        } else if (BaseApplication.userType == 4) {
            if (item.getSource() == 1) {
                service.setText(("分配至") + strBuilder.toString() + "销售员");
            } else {
                service.setText(strBuilder.toString() + "销售员创建");
            }
        } else {
            ll_consult.setVisibility(View.GONE);
        }

    }

    private String getUserType(int fromUserType) {
        String type = "";
        switch (fromUserType) {
            case 1:
                type = "客户";
                break;

            case 2:
                type = "客服";
                break;

            case 3:
                type = "销售员";
                break;

            case 4:
                type = "区域经理";
                break;

            case 5:
                type = "局长";
                break;

            case 6:
                type = "老板";
                break;

            case 7:
                type = "设计院";
                break;

            case 8:
                type = "司机";
                break;

            default:
                break;
        }
        return type;

    }


    public void setOnClickListener(ConsultOnClickListener listener) {
        this.listener = listener;
    }

    public interface ConsultOnClickListener {
        void itemOnClick(ConsultResponse.ListBean responseList, int position);
    }


}
