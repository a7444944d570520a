/*
 * A customer list with paging, pull-to-refresh and load-more, built on BaseRefreashFragment. The
 * public fields level, orderBy, timeType and mKeyWord act as filters that other code can set
 * before a reload. httpGetListData turns them into request parameters for customerList2, asks for
 * 20 items per page from mPageNum, and passes results back through httpSuccess, httpFinish and
 * httpError. Tapping a row opens the customer detail screen when AuthUtils grants the view right
 * for customer management; otherwise a toast is shown.
 */
package com.common.commonproject.modules.client_manager.frg;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.ClientManagerBean;
import com.common.commonproject.modules.client_manager.ClientManagerDetailActivity;
import com.common.commonproject.modules.client_manager.adapter.ClientManagerAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.AuthUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public class ClientManagerFragment extends BaseRefreashFragment<ClientManagerBean.ListBean> {

    /**
     * An empty string means no level filter; the request then leaves the level parameter out.
     */
    public String level = "";

    /**
     * This is the sort field sent to the server; if it is cleared to empty, the request uses
     * lastRecordTime instead.
     */
    public String orderBy = "lastRecordTime";

    /**
     * This is the time range code; if it is empty, the request sends "6" instead.
     */
    public String timeType = "";

    public String mKeyWord="";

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
        getRecyclerView().setBackgroundColor(mContext.getResources().getColor(R.color.color_f9f9f9));
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter and the click handler both use getLocalData(), so the clicked position picks
        // out the customer in that row.
        ClientManagerAdapter demoAdapter = new ClientManagerAdapter(R.layout.item_client_manager, getLocalData());
        demoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean hasAuth = AuthUtils.getAuth("客户管理", "查看");
                if(hasAuth) {
                    ClientManagerBean.ListBean listBean = getLocalData().get(position);
                    // The numeric id is turned into a string through the "" prefix before it is
                    // passed on with the name.
                    ClientManagerDetailActivity.startThis(mContext, "" + listBean.id, listBean.name);
                }else{
                    DkToastUtils.showToast("暂无查看权限");
                }
            }
        });
        return demoAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        // Keyword and level are sent only when non-empty, while orderBy and timeType are always
        // sent. With every filter empty, the request is orderBy=lastRecordTime, timeType=6,
        // page=current mPageNum, size=20.
        HashMap<String, String> map = new HashMap<>();
        if(!TextUtils.isEmpty(mKeyWord)) {
            map.put("keyword", mKeyWord);
        }
        if(!TextUtils.isEmpty(level)) {
            map.put("level", level);
        }
        if(!TextUtils.isEmpty(orderBy)) {
            map.put("orderBy", orderBy);
        }else{
            map.put("orderBy", "lastRecordTime");
        }
        if(!TextUtils.isEmpty(timeType)) {
            map.put("timeType", timeType);
        }else{
            map.put("timeType", "6");
        }
        map.put("page", mPageNum+"");
        map.put("size","20");
        RetrofitHelper.getInstance().customerList2(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, ClientManagerFragment.class,false, new DkListener<ClientManagerBean>() {
            @Override
            public void onSuccess(ClientManagerBean clientManagerBean, String code, String message) {
                // hasNextPage from the response tells the base class whether load-more should keep
                // asking for pages.
                httpSuccess(clientManagerBean.list,clientManagerBean.hasNextPage);
            }

            @Override
            public void onFailure(ClientManagerBean clientManagerBean, String code, String message) {
                DkToastUtils.showToast(message);
            }
            // onFinish and onError run the subscriber's own handling first, then let the fragment
            // end its refresh or load-more state through httpFinish or httpError.
            @Override
            public void onFinish() {
                super.onFinish();
                httpFinish();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                httpError();
            }
        }));
    }

    @Override
    public View getEmptyView() {
        return EmptyViewUtils.getListEmptyViewSingleText(mContext, "暂无客户");
    }
}
