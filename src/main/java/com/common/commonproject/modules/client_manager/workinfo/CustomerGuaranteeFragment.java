/*
 * Shows the guarantee submissions of one customer in a list and opens a guarantee's detail screen
 * on tap. It keeps the customer id the same way as the other customer fragments: constructor,
 * saved-state bundle and restore in onCreate. Refresh and load-more are both turned off, and a
 * successful response is always reported with no next page, so one response fills the list. The
 * toolbar is hidden from getEmptyView rather than refreashInit. The listener overrides only
 * success and failure, so httpFinish is not called from here.
 */
package com.common.commonproject.modules.client_manager.workinfo;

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
public class CustomerGuaranteeFragment extends BaseRefreashFragment<GuaranteeResponse.ListBean> {

    /**
     * An empty default means a fragment built without an id and with no saved state sends an empty
     * customerId.
     */
    String mCustomerId = "";
    public CustomerGuaranteeFragment() {
    }

    public CustomerGuaranteeFragment(String customerId) {
        mCustomerId = customerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The current value is the fallback when the saved key is missing, and the id is
            // restored before super.onCreate.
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
        // Refresh and load-more are both off, so the list comes only from the request the base
        // class makes itself.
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
        GuaranteeAdapter adapter = new GuaranteeAdapter(getLocalData());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is cast back to the guarantee bean, and its id is passed to the detail
                // screen as "id".
                GuaranteeResponse.ListBean listBean = (GuaranteeResponse.ListBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), GuaranteeDetailActivity.class);
                intent.putExtra("id", listBean.getId());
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
        map.put("customerId", "" + mCustomerId);
        // mPageNum is still sent, although load-more is off here.
        map.put("page", "" + mPageNum);
        map.put("size", "" + 20);


        RetrofitHelper.getInstance()
                .customerGuaranteeSubmitList(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<GuaranteeResponse>(getActivity(), getActivity().getClass(), new DkListener<GuaranteeResponse>() {
                    @Override
                    public void onSuccess(GuaranteeResponse data, String code, String msg) {
                        Log.d("appdebug", "  onSuccess " + data.getList().size());

                        // The next-page flag is hard-coded to false, whatever the server returns.
                        httpSuccess(data.getList(),false);
                    }

                    @Override
                    public void onFailure(GuaranteeResponse data, String code, String msg) {
                        Log.d("appdebug", "  onFailure ");
                        httpFailure();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        // The toolbar is hidden whenever the base class asks for the empty view.
        hideToolbar();
        return DkViewUtils.setEmptyTextOrImage(mContext, false, null, true, R.mipmap.guarantee_null);
    }
}
