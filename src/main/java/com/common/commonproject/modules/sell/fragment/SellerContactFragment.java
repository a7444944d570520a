/*
 * Shows a paged, refreshable list of contracts for one customer id. The base refresh fragment
 * drives paging: it calls httpGetListData with its current mPageNum, and the network callbacks
 * report back through httpSuccess, httpFailure and httpFinish. The id comes in through the
 * constructor and is kept across recreation in the saved state under "customer_id". Tapping a row
 * opens the contract detail screen for that row's id.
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
import com.common.commonproject.bean.response.ContractManagerResponse;
import com.common.commonproject.modules.main.activity.ContractManagerDetailActivity;
import com.common.commonproject.modules.main.adapter.ContractManagerAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public class SellerContactFragment extends BaseRefreashFragment<ContractManagerResponse.ListBean> {

    /**
     * Starts empty, so a fragment built with the no-argument constructor still sends a non-null
     * userId.
     */
    String mCustomerId = "";

    public SellerContactFragment() {
    }

    /**
     * Android recreates fragments through the no-argument constructor, so an id passed here
     * survives recreation only through the save and restore below.
     */
    public SellerContactFragment(String id) {
        this.mCustomerId = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored before super.onCreate, so the id is set before the base class runs its own
        // creation steps. The current value stays if the key is absent.
        if (savedInstanceState != null) {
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
        // Hides the base fragment's toolbar, leaving only the list.
        hideToolbar();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        ContractManagerAdapter adapter = new ContractManagerAdapter(getLocalData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is built over getLocalData, so the position indexes the same list
                // that the base fragment fills.
                ContractManagerResponse.ListBean bean = (ContractManagerResponse.ListBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ContractManagerDetailActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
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
        map.put("userId", "" + mCustomerId);
        // Requests 20 rows per page. The base fragment decides mPageNum for a refresh versus a
        // load more.
        map.put("page", "" + mPageNum);
        map.put("size", "20");
        RetrofitHelper.getInstance().sellerContractList(map).compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ContractManagerResponse>(getActivity(), getActivity().getClass(), new DkListener<ContractManagerResponse>() {

                    @Override
                    public void onSuccess(ContractManagerResponse response, String code, String message) {


                        Log.d("devlog", "  onSuccess ");
                        // hasNextPage from the response tells the base class whether load more may
                        // continue.
                        httpSuccess(response.getList(), response.isHasNextPage());

                    }

                    @Override
                    public void onFailure(ContractManagerResponse response, String code, String message) {
                        Log.d("devlog", "  onFailure ");
                        httpFailure();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // Runs after success or failure, so the base fragment can end its refresh
                        // or load-more state.
                        httpFinish();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        // The empty state shows a placeholder image with no text.
        return DkViewUtils.setEmptyTextOrImage(mContext, false, null, true, R.mipmap.null_contarct);
    }


}
