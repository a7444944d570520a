/*
 * Lists a customer's enquiry projects, filtered by a keyword, and returns the chosen project's
 * name, id and oaType to the host activity. The base refresh fragment calls httpGetListData for
 * the current page. That method sends keyword, page index, a fixed page size of 20 and customerId,
 * and its callbacks feed results back through httpSuccess and the other http hooks. keyword is
 * public so the search activity can set it before refreashList. mCustomerId survives recreation
 * through the saved state.
 */
package com.common.commonproject.modules.main.activity;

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
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.EnquiryContractResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Lint is suppressed for the argument constructor. Recreation uses the empty constructor, which is
 * why mCustomerId is saved and restored by hand.
 */
@SuppressLint("ValidFragment")
public class GuaranteeSelectConsultSearchFragment extends BaseRefreashFragment<EnquiryContractResponse.ListBean> {

    public String keyword = "";
    private int mCustomerId;

    public GuaranteeSelectConsultSearchFragment() {
    }

    public GuaranteeSelectConsultSearchFragment(int customerId) {
        mCustomerId = customerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to the current value when the bundle lacks "customer_id"; it is read
            // before super.onCreate.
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
        GuaranteeSelectConsultSearchAdapter mAdapter = new GuaranteeSelectConsultSearchAdapter(getLocalData());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read from the adapter's data, which is the same list the base class fills.
                EnquiryContractResponse.ListBean listBean = (EnquiryContractResponse.ListBean) adapter.getData().get(position);

                String content = listBean.getProjectName();
                int id = listBean.getId();
                Intent intent = new Intent();
                intent.putExtra("content", content);
                intent.putExtra("id", id);
                // oaType is sent as a String extra while id is an int extra, so the receiver must
                // read oaType with getStringExtra.
                intent.putExtra("oaType", listBean.oaType + "");
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        return mAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;

    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("pageIndex", mPageNum + "");
        map.put("pageSize", 20 + "");
        // -1 is sent when the launching intent carried no customerId.
        map.put("customerId", mCustomerId + "");

        RetrofitHelper.getInstance().enquiryContractList(map).compose(BasePresenter.<BaseResponseBean<EnquiryContractResponse>>getTransformer())
                .subscribe(new DkSubscriber<EnquiryContractResponse>(mContext, getClass(), false, new DkListener<EnquiryContractResponse>() {
                    @Override
                    public void onSuccess(EnquiryContractResponse t, String code, String msg) {

                        httpSuccess(t.getList(), t.isHasNextPage());
                    }

                    @Override
                    public void onFailure(EnquiryContractResponse t, String code, String msg) {
                        httpFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        httpError();
                    }

                    @Override
                    public void onFinish() {
                        httpFinish();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        hideToolbar();
        return DkViewUtils.setEmptyTextOrImage(mContext, false, null, true, R.mipmap.ic_empty_order);
    }

    private class GuaranteeSelectConsultSearchAdapter extends BaseQuickAdapter<EnquiryContractResponse.ListBean, BaseViewHolder> {

        public GuaranteeSelectConsultSearchAdapter(@Nullable List<EnquiryContractResponse.ListBean> data) {
            super(R.layout.item_consult, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnquiryContractResponse.ListBean item) {
            // The status column always shows the fixed text "已分配" and is not taken from the item.
            helper.setText(R.id.num, "项目编号: " + item.getEnquirySn())
                    .setText(R.id.time, item.getCreateTime())
                    .setText(R.id.project_name, item.getProjectName())
                    .setText(R.id.status, "已分配")
                    .setText(R.id.company, item.getCompanyName());
            // INVISIBLE, not GONE, so these views are hidden but still take up their space in the
            // row layout.
            helper.getView(R.id.service).setVisibility(View.INVISIBLE);
            helper.getView(R.id.service_icon).setVisibility(View.INVISIBLE);
        }
    }
}
