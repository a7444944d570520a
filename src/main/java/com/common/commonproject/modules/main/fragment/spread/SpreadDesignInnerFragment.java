/*
 * Shows a paged, refreshable list of design customers. The base refresh fragment holds the rows in
 * getLocalData() and the page number in mPageNum, and calls httpGetListData to load a page. The
 * response goes back through httpSuccess, httpFinish or httpError. The public fields hold the
 * keyword, filter and sort values read on each request, and tapping a row opens
 * SpreadDesignDetailActivity for that customer.
 */
package com.common.commonproject.modules.main.fragment.spread;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.UListDesignBean;
import com.common.commonproject.modules.main.activity.spread.SpreadDesignDetailActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ValidFragment")
public class SpreadDesignInnerFragment extends BaseRefreashFragment<UListDesignBean> {

    /**
     * An empty string means no filter. orderBy starts as lastRecordTime, so a sort order is sent
     * unless it is cleared.
     */
    public String level = "";
    public String orderBy = "lastRecordTime";
    public String timeType = "";
    public String mKeyWord = "";

    @Override
    public boolean setCanRefreash() {
        return true;
    }

    @Override
    public boolean setCanLoadmore() {
        return true;
    }

    /**
     * Hides the toolbar and gives the list a light background.
     */
    @Override
    public void refreashInit() {
        hideToolbar();
        getRecyclerView().setBackgroundColor(mContext.getResources().getColor(R.color.color_f9f9f9));
    }

    /**
     * The adapter shares the list returned by getLocalData(), so the click handler reads the
     * tapped row from that same list by position.
     */
    @Override
    public BaseQuickAdapter setAdapter() {
        SpreadDesignAdapter demoAdapter = new SpreadDesignAdapter(R.layout.item_client_manager, getLocalData());
        demoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UListDesignBean listBean = getLocalData().get(position);
                // The row's userId is passed as a string, together with its company name and the
                // whole bean.
                SpreadDesignDetailActivity.startThis(mContext, "" + listBean.userId, listBean.companyName,listBean);

            }
        });
        return demoAdapter;
    }

    /**
     * No item decoration is added between rows.
     */
    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap<>();
        // The keyword and the filter and sort values are only sent when non-empty.
        if (!TextUtils.isEmpty(mKeyWord))
            map.put("keyword", mKeyWord);
        if (!TextUtils.isEmpty(level))
            map.put("level", level);
        if (!TextUtils.isEmpty(orderBy))
            map.put("orderBy", orderBy);
        if (!TextUtils.isEmpty(timeType))
            map.put("timeType", timeType);
        // The page number comes from the base class, and the page size is fixed at 20. The size
        // must stay equal to the 20 checked in onSuccess.
        map.put("page", mPageNum + "");
        map.put("size", "20");

        RetrofitHelper.getInstance().uListDesign(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, SpreadDesignInnerFragment.class, false, new DkListener<ArrayList<UListDesignBean>>() {

                    // Example: a page of 20 rows passes true, so loading more stays possible; a
                    // page of 13 rows passes false.
                    @Override
                    public void onSuccess(ArrayList<UListDesignBean> clientManagerBean, String code, String message) {
                        // a full page means there may be more to load
                        httpSuccess(clientManagerBean, clientManagerBean.size() == 20);
                    }

                    // On a failure response, the server message is shown as a toast.
                    @Override
                    public void onFailure(ArrayList<UListDesignBean> clientManagerBean, String code, String message) {
                        DkToastUtils.showToast(message);
                    }

                    // httpFinish runs after the subscriber's own finish handling and lets the base
                    // class react to the end of the request.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        httpFinish();
                    }

                    // Errors go to the subscriber's own handling first and then to httpError in
                    // the base class.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        httpError();
                    }

                }));
    }

    /**
     * Shown when the list has no rows; the single line reads "no customers yet".
     */
    @Override
    public View getEmptyView() {
        return EmptyViewUtils.getListEmptyViewSingleText(mContext, "暂无客户");
    }

}
