/*
 * Shows all guarantees of one customer as a single page that cannot be refreshed. The base refresh
 * fragment calls httpGetListData. The result goes back through httpSuccess with hasNextPage fixed
 * to false, or through httpFailure on error. The customer id comes from the constructor and is
 * saved and restored under "customer_id" across recreation. Tapping a row opens
 * GuaranteeDetailActivity with that row's id.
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
import com.common.commonproject.bean.response.GuaranteeResponse;
import com.common.commonproject.modules.main.activity.GuaranteeDetailActivity;
import com.common.commonproject.modules.main.adapter.GuaranteeAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public class SellerGuaranteeFragment extends BaseRefreashFragment<GuaranteeResponse.ListBean> {

    /**
     * Empty by default, so the no-argument constructor still yields a usable request value.
     */
    String mCustomerId="";

    public SellerGuaranteeFragment() {
    }

    public SellerGuaranteeFragment(String id) {
        this.mCustomerId = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored before super.onCreate; a missing key keeps the current value.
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
        // Pull-to-refresh and load more are both off, so one request fills the whole list.
        return false;
    }

    @Override
    public boolean setCanLoadmore() {
        return false;
    }

    /**
     * Nothing to set up here; this fragment hides the toolbar in getEmptyView instead.
     */
    @Override
    public void refreashInit() {


    }

    @Override
    public BaseQuickAdapter setAdapter() {
        GuaranteeAdapter adapter = new GuaranteeAdapter(getLocalData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GuaranteeResponse.ListBean bean = (GuaranteeResponse.ListBean) adapter.getItem(position);

                Intent intent = new Intent(getActivity(), GuaranteeDetailActivity.class);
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
        map.put("userId", ""+mCustomerId);
        // mPageNum is still sent, with a size of 20 per request, even though load more is off.
        map.put("page", "" + mPageNum);
        map.put("size", "20");

        RetrofitHelper.getInstance().sellerGuaranteeList(map).compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<GuaranteeResponse>(getActivity(), getActivity().getClass(), new DkListener<GuaranteeResponse>() {

                    @Override
                    public void onSuccess(GuaranteeResponse response, String code, String message) {
                        // response.getList() must be non-null here, since size() is called on it
                        // before httpSuccess.
                        Log.d("devlog", "  onSuccess " + response.getList().size());
                        // Passing false for hasNextPage keeps the list at this single page.
                        httpSuccess(response.getList(), false);
                    }

                    @Override
                    public void onFailure(GuaranteeResponse response, String code, String message) {
                        Log.d("devlog", "  onFailure ");
                        httpFailure();
                    }


                }));
    }

    @Override
    public View getEmptyView() {
        // Hides the toolbar whenever the base class asks for the empty view. This is the only
        // place this fragment does so.
        hideToolbar();
        return DkViewUtils.setEmptyTextOrImage(mContext, false, null, true, R.mipmap.guarantee_null);
    }


}
