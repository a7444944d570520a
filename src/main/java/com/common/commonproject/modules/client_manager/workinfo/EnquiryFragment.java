/*
 * Lists a customer's enquiries as a paged list with pull-to-refresh and load-more on a light grey
 * background. Tapping a row opens the enquiry detail screen only for some statuses. The customer
 * id is passed in the constructor, saved in the instance-state bundle and restored in onCreate, so
 * recreation keeps it. httpGetListData asks the server for page mPageNum, 20 rows at a time.
 * Results, failures and completion go back to the base class through httpSuccess with the server's
 * next-page flag, httpFailure and httpFinish.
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
import com.common.commonproject.bean.response.ConsultResponse;
import com.common.commonproject.modules.main.activity.ConsultDetailActivity;
import com.common.commonproject.modules.main.adapter.ConsultAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public class EnquiryFragment extends BaseRefreashFragment<ConsultResponse.ListBean> {

    /**
     * Unlike the other customer fragments, this field is public, and it is put into the request
     * without string conversion.
     */
    public String mCustomerId = "";

    public EnquiryFragment() {
    }

    @SuppressLint("ValidFragment")
    public EnquiryFragment(String customerId) {
        this.mCustomerId = customerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The current value is the fallback when the key is missing, and the id is restored
            // before super.onCreate.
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
        // Tints the list background with a grey color resource, after hiding the toolbar.
        getRecyclerView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_grey_f9f9f9));
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        ConsultAdapter adapter = new ConsultAdapter(getLocalData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ConsultResponse.ListBean bean = (ConsultResponse.ListBean) adapter.getItem(position);
                // 只有状态 1 和 2 可以打开详情
                switch (bean.getStatus()) {
                    case 1:
                        startConsultActivity(bean.getId());
                        break;
                    case 2:
                        startConsultActivity(bean.getId());
                        break;
                    case 3:
                        break;
                    case 4:
                        break;

                }
            }
        });
        return adapter;
    }

    /**
     * The parameter is the enquiry id, not a bean; it goes to the detail screen under the key
     * "id".
     */
    private void startConsultActivity(int bean) {
        Intent intent = new Intent(getActivity(), ConsultDetailActivity.class);
        intent.putExtra("id", bean);
        startActivity(intent);
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        // Returns null, so no item decoration is supplied.
        return null;
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap<>();
        // The id is put in as is, so a null id stays null in the map rather than becoming the text
        // "null".
        map.put("customerId", mCustomerId);
        map.put("page", "" + mPageNum);
        map.put("size", "" + 20);


        RetrofitHelper.getInstance()
                .customerEnquiryCount(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ConsultResponse>(getActivity(), getActivity().getClass(), false, new DkListener<ConsultResponse>() {
                    @Override
                    public void onSuccess(ConsultResponse data, String code, String msg) {
                        Log.d("appdebug", "  onSuccess ");
                        // The server's hasNextPage flag tells the base class whether load-more can
                        // fetch another page.
                        httpSuccess(data.getList(), data.isHasNextPage());

                    }

                    @Override
                    public void onFailure(ConsultResponse data, String code, String msg) {
                        // The server message is logged to help trace failures.
                        Log.d("appdebug", " onFailure  " + msg);

                        httpFailure();
                    }

                    @Override
                    public void onFinish() {
                        // The listener's default onFinish runs before httpFinish closes out the
                        // request in the base class.
                        super.onFinish();
                        httpFinish();
                    }
                }));
    }

    @Override
    public View getEmptyView() {


        // The empty state shows an image only, with no text.
        return DkViewUtils.setEmptyTextOrImage(mContext, false, null, true, R.mipmap.enquiry_null);
    }
}
