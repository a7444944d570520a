/*
 * Binds consultation entries to rows, building a status label and a "who handled it" line from
 * three inputs: the entry's status, its source and the signed-in user type in
 * BaseApplication.userType. convert runs once for each row that is bound and makes two passes over
 * item.getStatus(). The first pass picks the status text, and the second fills in the ll_consult
 * line or hides it. getUserType supplies the role labels used in the assignment text. Rows are
 * recycled, so ll_consult is forced visible before the second pass decides whether to hide it.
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

import java.util.List;

public class ConsultAdapter extends BaseQuickAdapter<ConsultResponse.ListBean, BaseViewHolder> {


    private static final int SERVICE_CREATE = 1;
    private static final int SALE_CREATE = 2;

    private ConsultOnClickListener listener;

    public ConsultAdapter(@Nullable List<ConsultResponse.ListBean> data) {
        super(R.layout.item_consult2, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ConsultResponse.ListBean item) {

        // Status codes 1 to 5 map to labels; any other code leaves this null, and a TextView shows
        // a null text as empty.
        String statues = null;
        switch (item.getStatus()) {
            case 1:
                statues = "待分配";
                break;

            case 2:
                statues = "已分配";
                break;

            case 3:
                // User type 3, or 9 to 12, gets the visit wording and every other user type gets
                // the follow-up wording. For example, userType 10 with status 3 shows 待拜访, while
                // userType 5 shows 待跟进. Statuses 4 and 5 repeat the same test.
                if (BaseApplication.userType == 3 || (BaseApplication.userType >= 9 && BaseApplication.userType <= 12)) {
                    statues = "待拜访";
                } else {
                    statues = "待跟进";
                }
                break;

            case 4:
                if (BaseApplication.userType == 3 || (BaseApplication.userType >= 9 && BaseApplication.userType <= 12)) {
                    statues = "已拜访";
                } else {
                    statues = "已跟进";
                }
                break;

            case 5:
                if (BaseApplication.userType == 3 || (BaseApplication.userType >= 9 && BaseApplication.userType <= 12)) {
                    statues = "拜访结束";
                } else {
                    statues = "跟进结束";
                }
                break;

            default:
                break;
        }

        // createTime is joined onto an empty string, so it shows as its raw text form with no date
        // formatting.
        helper.setText(R.id.num, ("项目编号: ") + item.getEnquirySn()).
                setText(R.id.time, "" + item.getCreateTime()).
                setText(R.id.project_name, item.getProjectName()).
                setText(R.id.status, statues).
                setText(R.id.company, item.getCompanyName());

        TextView service = helper.getView(R.id.service);
        View ll_consult = helper.getView(R.id.ll_consult);
        // Reset this first, because a recycled row may still carry the hidden state set for an
        // earlier item.
        ll_consult.setVisibility(View.VISIBLE);
        switch (item.getStatus()) {
            case 1:
                // Pending items show a submitter only for user type 5 or 4 with source 1, and only
                // when the sender has a non-zero type and a non-empty name; every other case hides
                // the line.
                if (BaseApplication.userType == 5 && item.getSource() == 1) {
                    if (item.getFromUserType() != 0 && item.getFromUserName() != null && !item.getFromUserName().equals("")) {
                        service.setText(item.getFromUserName() + "客服提交");
                    } else {
                        ll_consult.setVisibility(View.GONE);
                    }
                } else if (BaseApplication.userType == 4 && item.getSource() == 1) {
                    if (item.getFromUserType() != 0 && item.getFromUserName() != null && !item.getFromUserName().equals("")) {
                        service.setText(item.getFromUserName() + "局长分配");
                    } else {
                        ll_consult.setVisibility(View.GONE);
                    }
                } else {
                    ll_consult.setVisibility(View.GONE);
                }
                break;

            case 2:
                // For assigned items, user type 5 sees the recipient's role from getUserType. User
                // type 4 always sees the salesperson label, worded as an assignment when source is
                // 1 and as a creation otherwise.
                if (BaseApplication.userType == 5 && item.getSource() == 1) {
                    if (item.getToUserType() != 0 && item.getToUserName() != null && !item.getToUserName().equals("")) {
                        service.setText(("分配至") + item.getToUserName() + getUserType(item.getToUserType()));
                    } else {
                        ll_consult.setVisibility(View.GONE);
                    }
                } else if (BaseApplication.userType == 4) {
                    if (item.getSource() == 1) {
                        if (item.getToUserType() != 0 && item.getToUserName() != null && !item.getToUserName().equals("")) {
                            service.setText(("分配至") + item.getToUserName() + "销售员");
                        } else {
                            ll_consult.setVisibility(View.GONE);
                        }
                    } else {
                        if (item.getToUserType() != 0 && item.getToUserName() != null && !item.getToUserName().equals("")) {
                            service.setText(item.getToUserName() + "销售员创建");
                        } else {
                            ll_consult.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ll_consult.setVisibility(View.GONE);
                }
                break;

            case 3:
                // From status 3 on, the line depends on the item alone and not on the user type;
                // for example, fromUserName A with fromUserType 4 gives A区域经理分配.
                if (item.getSource() == 1) {
                    if (item.getFromUserName() != null && item.getFromUserName() != null && !item.getFromUserName().equals("")) {
                        service.setText(item.getFromUserName() + getUserType(item.getFromUserType()) + "分配");
                    } else {
                        ll_consult.setVisibility(View.GONE);
                    }
                } else {
                    if (item.getFromUserName() != null && !item.getFromUserName().equals("")) {
                        service.setText(item.getFromUserName() + getUserType(item.getFromUserType()) + "分配");
                    } else {
                        ll_consult.setVisibility(View.GONE);
                    }
                }

                break;

            case 4:
                // Statuses 4 and 5 show the name of whoever annotated the item, and hide the line
                // when that name is null or empty.
                if (item.getPostilUserName() != null && !item.getPostilUserName().equals("")) {
                    service.setText(item.getPostilUserName() + "批注");
                } else {
                    ll_consult.setVisibility(View.GONE);
                }
                break;


            case 5:
                if (item.getPostilUserName() != null && !item.getPostilUserName().equals("")) {
                    service.setText(item.getPostilUserName() + "批注");
                } else {
                    ll_consult.setVisibility(View.GONE);
                }
                break;


            default:
                break;
        }

    }

    /**
     * Maps role codes 1 to 8 to their labels; any other code returns an empty string, so the text
     * around it simply leaves out the role.
     */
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
