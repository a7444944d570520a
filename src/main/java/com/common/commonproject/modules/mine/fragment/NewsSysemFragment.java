/*
 * Shows system notices for the current user's role in a pull-to-refresh list built on
 * BaseRefreashFragment. Each load makes two chained requests: getUserInfo supplies userType, then
 * homeNotice fetches one page of 20 notices for that role. The result reaches the base class
 * through httpSuccess or httpFailure, followed by httpFinish. The adapter and the row click
 * handler share the list from getLocalData, and tapping a row opens MessageDetailActivity with its
 * title, time and content.
 */
package com.common.commonproject.modules.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.HomeNoticeBean;
import com.common.commonproject.bean.response.UserInfoBean;
import com.common.commonproject.modules.mine.activity.MessageDetailActivity;
import com.common.commonproject.modules.mine.adapter.NewsSystemListAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.HashMap;
import java.util.List;

public class NewsSysemFragment extends BaseRefreashFragment<HomeNoticeBean.ListBean> {
    @Override
    public boolean setCanRefreash() {
        return true;
    }

    @Override
    public boolean setCanLoadmore() {
        // Returns false, so further pages are not loaded.
        return false;
    }

    @Override
    public void refreashInit() {
        // The list has no toolbar of its own and sits on a light grey background.
        hideToolbar();
        getRecyclerView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_grey_f9f9f9));
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter and the click handler both read getLocalData, so position indexes the same
        // list the row was drawn from.
        NewsSystemListAdapter mListAdapter = new NewsSystemListAdapter(getLocalData());
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<HomeNoticeBean.ListBean> listBeans = getLocalData();
                switch (view.getId()){
                    case R.id.rootView:
                        // The detail screen gets plain fields rather than the bean, and the
                        // content still holds its raw HTML.
                        MessageDetailActivity.startThis(mContext,listBeans.get(position).title,listBeans.get(position).createTime,listBeans.get(position).content);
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
        HashMap<String, String> localMap = new HashMap<>();
        // The user info gives the role whose notices are fetched.
        RetrofitHelper.getInstance().getUserInfo()
                .compose(BasePresenter.<UserInfoBean>getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean, String code, String message) {
                        HashMap<String, String> map = new HashMap<>();
                        // The notice query sends the user's role, the current page number and a
                        // fixed size of 20.
                        map.put("role", bean.userType + "");
                        map.put("page", mPageNum + "");
                        map.put("size", 20 + "");
                        // This request starts only inside the user-info success callback, so the
                        // role is known before the notices are requested.
                        RetrofitHelper.getInstance().homeNotice(map)
                                .compose(BasePresenter.<HomeNoticeBean>getTransformer())
                                .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<HomeNoticeBean>() {
                                    @Override
                                    public void onSuccess(HomeNoticeBean bean, String code, String message) {
                                        // Only the page's list is handed to the base class.
                                        httpSuccess(bean.list, false);
                                    }

                                    @Override
                                    public void onFailure(HomeNoticeBean bean, String code, String message) {
                                        httpFailure();
                                    }

                                    @Override
                                    public void onFinish() {
                                        // httpFinish ends the load once the inner notice request
                                        // is over.
                                        super.onFinish();
                                        httpFinish();
                                    }
                                }));
                    }

                    @Override
                    public void onFailure(UserInfoBean bean, String code, String message) {
                        // When user info fails, the notice request never starts. This handler
                        // therefore calls httpFailure and httpFinish itself, because the outer
                        // subscriber has no onFinish override to do it.
                        httpFailure();
                        httpFinish();
                    }
                }));

    }

    @Override
    public View getEmptyView() {
        // Shown when the list holds no notices.
        return EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无消息");
    }
}
