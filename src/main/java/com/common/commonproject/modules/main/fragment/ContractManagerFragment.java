/*
 * Shows one page of contracts whose status matches FLAG, always page 1 with 20 rows, and opens a
 * contract's detail screen when the user has view permission. FLAG comes in through the
 * constructor and survives recreation in the saved-state bundle, where onCreate restores it before
 * any request can use it. The base refresh fragment drives the list through the overridden hooks:
 * setAdapter builds the adapter over getLocalData, httpGetListData fetches, and httpSuccess hands
 * the rows back. Refresh and load-more are both switched off here.
 */
package com.common.commonproject.modules.main.fragment;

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
import com.common.commonproject.utils.AuthUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

/**
 * The lint suppression is needed because of the argument constructor. Android recreates fragments
 * through the no-argument constructor, which leaves FLAG at 0 until the saved bundle restores it.
 */
@SuppressLint("ValidFragment")
public class ContractManagerFragment extends BaseRefreashFragment<ContractManagerResponse.ListBean> {

    /**
     * Status code sent as the "status" query parameter. It is set once by the constructor and
     * carried across recreation under the "flag" key.
     */
    private int FLAG;

    public ContractManagerFragment() {
    }

    public ContractManagerFragment(int type) {
        FLAG = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // If the key is absent, this falls back to the current FLAG. It runs before
            // super.onCreate, so the value is in place before base-class setup.
            FLAG = savedInstanceState.getInt("flag", FLAG);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreate, so the key string must match there.
        outState.putInt("flag", FLAG);
    }

    @Override
    public boolean setCanRefreash() {
        return false;
    }

    @Override
    public boolean setCanLoadmore() {
        return false;
    }

    @Override
    public void refreashInit() {

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        ContractManagerAdapter adapter = new ContractManagerAdapter(getLocalData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Permission is checked at tap time rather than when the list loads.
                boolean hasAuth = AuthUtils.getAuth("合同管理", "查看");
                if (hasAuth) {
                    ContractManagerResponse.ListBean itemData = (ContractManagerResponse.ListBean) adapter.getItem(position);
                    Intent intent = new Intent(getActivity(), ContractManagerDetailActivity.class);
                    // Only the contract id is passed, under the "id" key.
                    intent.putExtra("id",itemData.getId());
                    startActivity(intent);
                }else{
                    DkToastUtils.showToast("暂无查看权限");
                }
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
        // Because the page is fixed at 1 and load-more is off, no more than the first 20 rows are
        // ever requested.
        map.put("status", "" + FLAG);
        map.put("page", "" + 1);
        map.put("size", "" + 20);
        RetrofitHelper.getInstance()
                .contractList(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(getActivity(), getActivity().getClass(), new DkListener<ContractManagerResponse>() {
                    @Override
                    public void onSuccess(ContractManagerResponse response, String code, String message) {
                        Log.d("devtag", "  onSuccess ");
                        // A null body leaves the list as it was.
                        if (response == null) return;
                        // Passing false tells the base class there is no further page, which
                        // matches the disabled load-more.
                        httpSuccess(response.getList(), false);
                    }

                    @Override
                    public void onFailure(ContractManagerResponse response, String code, String message) {
                        // Failure is only logged, and the list keeps whatever it showed before.
                        Log.d("devtag", "  onFailure ");
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        // Hides the toolbar as a side effect whenever the base class asks for the empty view.
        hideToolbar();
        return DkViewUtils.setEmptyTextOrImage(mContext, false, null, true, R.mipmap.null_contarct);
    }
}
