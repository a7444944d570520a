/*
 * Lets the user pick an enquiry contract for one customer and returns the choice to the host
 * activity. Rows come from enquiryContractList with refresh and paged load-more, filtered by
 * mCustomerId. The private adapter at the end draws them and turns numeric status codes into
 * labels. Tapping a row puts its project name, id and oaType into a result Intent, sets RESULT_OK
 * and finishes the host activity. The customer id survives recreation through the saved-state
 * bundle.
 */
package com.common.commonproject.modules.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.EnquiryContractResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkViewUtils;

import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class GuaranteeSelectConsultFragment extends BaseRefreashFragment<EnquiryContractResponse.ListBean> {
    public GuaranteeSelectConsultFragment() {
    }

    /**
     * A customer id of -1 becomes 0 here, so -1 from the caller is sent as customerId=0.
     */
    public GuaranteeSelectConsultFragment(int customerId) {
        this.mCustomerId = customerId;
        if (mCustomerId == -1){
            mCustomerId = 0;
        }
    }

    /**
     * Declared after the constructors but without an initializer, so the value the constructor
     * sets is kept. After recreation it is restored from "customer_id".
     */
    private int mCustomerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to the current value when the key is missing. Restored before
            // super.onCreate.
            mCustomerId = savedInstanceState.getInt("customer_id", mCustomerId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("customer_id", mCustomerId);
    }

    @Override
    public boolean setCanRefreash() {
        return true;
    }

    @Override
    public boolean setCanLoadmore() {
        return true;
    }

    @Override
    public void refreashInit() {

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        GuaranteeSelectConsultAdapter adapter = new GuaranteeSelectConsultAdapter(getLocalData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row data is read by position from getLocalData.
                String content = getLocalData().get(position).getProjectName();
                Intent intent = new Intent();
                intent.putExtra("content", content);
                intent.putExtra("id", getLocalData().get(position).getId());//合同id
                // oaType is turned into a String by concatenation, while id goes in with its own
                // type.
                intent.putExtra("oaType", "" + getLocalData().get(position).oaType);
                // setResult must come before finish so the result reaches the caller.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", "" + mPageNum);
        map.put("pageSize", "" + 20);
        // Sends the customer filter on every page request. For example, constructing with -1
        // yields customerId=0.
        map.put("customerId", "" + mCustomerId);
        RetrofitHelper.getInstance()
                .enquiryContractList(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<EnquiryContractResponse>() {
                    @Override
                    public void onSuccess(EnquiryContractResponse response, String code, String message) {
                        // Load-more continues while hasNextPage is true.
                        httpSuccess(response.getList(), response.isHasNextPage());
                    }

                    @Override
                    public void onFailure(EnquiryContractResponse response, String code, String message) {
                        httpFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors thrown by the stream are reported to the base class through
                        // httpError.
                        httpError();
                    }

                    @Override
                    public void onFinish() {
                        // Tells the base class the request has ended.
                        httpFinish();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        hideToolbar();
        // The empty state shows both a text and the order-empty image.
        return DkViewUtils.setEmptyTextOrImage(mContext, true, "暂无数据", true, R.mipmap.ic_empty_order);
    }


    /**
     * A private inner adapter bound to R.layout.item_consult. Because it is non-static, it holds a
     * reference to the fragment.
     */
    private class GuaranteeSelectConsultAdapter extends BaseQuickAdapter<EnquiryContractResponse.ListBean, BaseViewHolder> {

        public GuaranteeSelectConsultAdapter(@Nullable List<EnquiryContractResponse.ListBean> data) {
            super(R.layout.item_consult, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnquiryContractResponse.ListBean item) {
            // The status stays null for codes outside 1 to 5, so the status TextView then gets
            // null text.
            String status = null;
            switch (item.getStatus()) {
                case 1:
                    status = "待分配";
                    break;
                case 2:
                    status = "已分配";
                    break;
                case 3:
                    // For codes 3 to 5 the label depends on BaseApplication.userType: type 3 users
                    // see one wording and everyone else another.
                    status = BaseApplication.userType == 3 ? "待拜访" : "待跟进";
                    break;
                case 4:
                    status = BaseApplication.userType == 3 ? "已拜访" : "已跟进";
                    break;
                case 5:
                    status = BaseApplication.userType == 3 ? "拜访结束" : "跟进结束";
                    break;

            }
            // Chained setters on the same holder. The creation time is formatted through
            // DkTimeUtils.datetoDate.
            helper.setText(R.id.num, "项目编号: " + item.getEnquirySn())
                    .setText(R.id.time, DkTimeUtils.datetoDate(item.getCreateTime()))
                    .setText(R.id.project_name, item.getProjectName())
                    .setText(R.id.status, status)
                    .setText(R.id.company, item.getCompanyName());
            // INVISIBLE rather than GONE keeps the layout space of these views, so the row's other
            // views do not shift.
            helper.getView(R.id.service).setVisibility(View.INVISIBLE);
            helper.getView(R.id.service_icon).setVisibility(View.INVISIBLE);
        }
    }

}
