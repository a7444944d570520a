/*
 * Follows the same list-screen pattern as the marketing freight list, but fetches from the
 * specimen freight endpoint and binds FreightSpecimenListAdapter rows. Tapping a row's root view
 * checks the freight view permission and opens FreightDetailActivity with the row id, so both
 * freight lists share one detail screen. The base refresh fragment drives it through the
 * overridden hooks, with refresh on and load-more off. Each request result returns through
 * httpSuccess, httpFailure and httpFinish.
 */
package com.common.commonproject.modules.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.FreightSpecimenListBean;
import com.common.commonproject.modules.main.activity.FreightDetailActivity;
import com.common.commonproject.modules.main.adapter.FreightSpecimenListAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.AuthUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.HashMap;
import java.util.List;

public class FreightSpecimenFragment extends BaseRefreashFragment<FreightSpecimenListBean.ListBean> {


    @Override
    public boolean setCanRefreash() {
        return true;
    }

    @Override
    public boolean setCanLoadmore() {
        return false;
    }

    /**
     * Same styling as the marketing list: toolbar hidden and grey RecyclerView background.
     */
    @Override
    public void refreashInit() {
        hideToolbar();
        getRecyclerView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_grey_f9f9f9));
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        FreightSpecimenListAdapter mListAdapter = new FreightSpecimenListAdapter(getLocalData());
        // Only child clicks on R.id.rootView lead anywhere. Other child ids fall out of the switch
        // with no effect.
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<FreightSpecimenListBean.ListBean> listBeans = getLocalData();
                switch (view.getId()) {
                    case R.id.rootView:
                        boolean hasAuth = AuthUtils.getAuth("运费管理", "查看");
                        if (hasAuth) {
                            // The row comes from getLocalData by position, and only its id goes to
                            // the detail screen.
                            FreightDetailActivity.startThis(mContext, listBeans.get(position).id);
                        } else {
                            DkToastUtils.showToast("暂无查看权限");
                        }
                        break;
                }

            }
        });
        return mListAdapter;
    }


    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap<>();
        // Uses page/size keys with a fixed size of 20. The page number is the base class's
        // mPageNum.
        map.put("page", "" + mPageNum);
        map.put("size", "" + 20);
        RetrofitHelper.getInstance()
                .freightSpecimenList(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), false,new DkListener<FreightSpecimenListBean>(){
                    @Override
                    public void onSuccess(FreightSpecimenListBean bean, String code, String message) {
                            // Passing false means no further page is offered.
                            httpSuccess(bean.list, false);
                    }

                    @Override
                    public void onFailure(FreightSpecimenListBean bean, String code, String message) {
                            httpFailure();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Lets the base class close the request once the subscriber's own finish
                        // step has run.
                        httpFinish();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        // Shares the freight empty image with the marketing list.
        return EmptyViewUtils.getListEmptyViewCenter(mContext,R.mipmap.freight_null);
    }
}
