/*
 * Lists a customer's enquiries with pull-to-refresh and load more, 20 per page. The base refresh
 * fragment calls httpGetListData with its mPageNum and gets results back through httpSuccess,
 * httpFailure and httpFinish. The customer id arrives through the constructor. It is saved and
 * restored under "customer_id", so it survives the fragment being recreated with the no-argument
 * constructor. Row taps open ConsultDetailActivity2 with the row's id.
 */
package com.common.commonproject.modules.sell.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.ConsultResponse2;
import com.common.commonproject.modules.main.activity.ConsultDetailActivity;
import com.common.commonproject.modules.main.activity.ConsultDetailActivity2;
import com.common.commonproject.modules.main.adapter.ConsultAdapter2;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

/**
 * 询单
 */
@SuppressLint("ValidFragment")
public class SellerEnquiryFragment extends BaseRefreashFragment<ConsultResponse2.ListBean> {

    /**
     * This field is public, so code outside this class can read or change the id before a request
     * is built.
     */
    public String mCustomerId = "";

    public SellerEnquiryFragment() {
    }

    @SuppressLint("ValidFragment")
    public SellerEnquiryFragment(String id) {
        this.mCustomerId = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to the current value when the bundle lacks the key. It runs before
            // super.onCreate, so the id is in place first.
            mCustomerId = savedInstanceState.getString("customer_id", mCustomerId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("customer_id", mCustomerId);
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
        hideToolbar();
        // Sets the grey background color resource behind the list items.
        getRecyclerView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_grey_f9f9f9));
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        ConsultAdapter2 adapter = new ConsultAdapter2(getLocalData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter over getLocalData, the same list that
                // httpSuccess fills.
                ConsultResponse2.ListBean item = (ConsultResponse2.ListBean) adapter.getItem(position);

                Intent intent = new Intent(getActivity(), ConsultDetailActivity2.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });

        return adapter;
    }


    private void startConsultActivity(int id) {

        Intent intent = new Intent(getActivity(), ConsultDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {

        HashMap<String, String> map = new HashMap<>();


        // Put without string concatenation, so the map holds mCustomerId exactly, including an
        // empty string when no id was given.
        map.put("userId", mCustomerId);

        map.put("page", "" + mPageNum);
        map.put("size", "20");


        // Passes false as an extra DkSubscriber flag, which the contact and guarantee fragments
        // leave out.
        RetrofitHelper.getInstance().sellerEnquiryList(map).compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ConsultResponse2>(getActivity(), getActivity().getClass(),false, new DkListener<ConsultResponse2>() {

                    @Override
                    public void onSuccess(ConsultResponse2 response, String code, String message) {

                        Log.d("devlog", "  onSuccess ");
                        // hasNextPage decides whether further load-more calls happen.
                        httpSuccess(response.getList(), response.isHasNextPage());

                    }

                    @Override
                    public void onFailure(ConsultResponse2 response, String code, String message) {
                        // Logs the server message on failure, then tells the base class the
                        // request failed.
                        Log.d("devlog", " onFailure  " + message);
                        httpFailure();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // Called after either outcome, so the refresh or load-more indicator
                        // stops.
                        httpFinish();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        // The empty state shows the enquiry placeholder image with no text.
        return DkViewUtils.setEmptyTextOrImage(mContext, false, null, true, R.mipmap.enquiry_null);
    }
}
