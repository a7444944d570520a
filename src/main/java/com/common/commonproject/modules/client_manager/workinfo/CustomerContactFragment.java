/*
 * Shows the contracts of one customer as a paged list with pull-to-refresh and load-more, and
 * opens a contract's detail screen when a row is tapped. The customer id comes in through the
 * constructor. It is written to the saved-state bundle and read back in onCreate, so a fragment
 * recreated through the no-argument constructor still queries the same customer. httpGetListData
 * sends the id, the base class's mPageNum and a page size of 20. The response goes back to the
 * base class through httpSuccess with the server's next-page flag, httpFailure on error, and
 * httpFinish at the end.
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
import com.common.commonproject.bean.response.ContractManagerResponse;
import com.common.commonproject.modules.main.activity.ContractManagerDetailActivity;
import com.common.commonproject.modules.main.adapter.ContractManagerAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

/**
 * The lint check is silenced because of the argument constructor; the id it sets survives
 * recreation only through the customer_id bundle entry.
 */
@SuppressLint("ValidFragment")
public class CustomerContactFragment extends BaseRefreashFragment<ContractManagerResponse.ListBean> {

    /**
     * An empty default means a fragment built without an id and with no saved state sends an empty
     * customerId.
     */
    String mCustomerId = "";
    public CustomerContactFragment() {
    }

    public CustomerContactFragment(String customerId) {
        mCustomerId = customerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The current value is the fallback when the key is missing, and the id is restored
            // before super.onCreate runs.
            mCustomerId = savedInstanceState.getString("customer_id", mCustomerId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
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
        // Hides the base class's toolbar for this list.
        hideToolbar();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        ContractManagerAdapter adapter = new ContractManagerAdapter(getLocalData());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // getItem returns a plain object, so the row is cast back to the list bean type
                // before its id is read.
                ContractManagerResponse.ListBean item = (ContractManagerResponse.ListBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ContractManagerDetailActivity.class);
                // The detail screen receives the contract id under the key "id".
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        // Returns null, so no item decoration is supplied to the list.
        return null;
    }

    @Override
    public void httpGetListData() {


        HashMap<String, String> map = new HashMap<>();
        // String concatenation turns a null id into the text "null" instead of failing.
        map.put("customerId", "" + mCustomerId);
        map.put("page", "" + mPageNum);
        // The page size is fixed at 20 rows per request.
        map.put("size", "" + 20);

        RetrofitHelper.getInstance()
                .customerContractList(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ContractManagerResponse>(getActivity(), getActivity().getClass(), new DkListener<ContractManagerResponse>() {
                    @Override
                    public void onSuccess(ContractManagerResponse data, String code, String msg) {
                        Log.d("appdebug", "  onSuccess ");
                        // The server's hasNextPage flag tells the base class whether another page
                        // exists.
                        httpSuccess(data.getList(), data.isHasNextPage());
                    }

                    @Override
                    public void onFailure(ContractManagerResponse data, String code, String msg) {
                        Log.d("appdebug", "  onFailure ");
                        httpFailure();
                    }


                    @Override
                    public void onFinish() {
                        // The listener's default onFinish runs first, then httpFinish lets the
                        // base class close out the request.
                        super.onFinish();
                        httpFinish();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        // The empty state shows an image only, with no text.
        return DkViewUtils.setEmptyTextOrImage(mContext, false, null, true, R.mipmap.null_contarct);
    }

}
