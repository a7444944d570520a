/*
 * Shows a paged, refreshable list of projects from bindingProjectPageList, filtered by a status
 * taken from the flag and by an optional keyword. BaseRefreashFragment drives the paging:
 * httpGetListData sends mPageNum with a page size of 20 and reports back through httpSuccess,
 * httpFailure and httpFinish. The fragment is registered on EventBus from onCreate until
 * onDestroy, and two event flags reload it from page 1. Tapping a row opens RecProjDetailActivity
 * with that row's id. The flag and keyword come from the constructor and are kept across
 * recreation in saved state.
 */
package com.common.commonproject.modules.main.fragment.spread;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.base.EBModel;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.BindingProjectPageListBean;
import com.common.commonproject.modules.main.activity.ConsultDetailActivity2;
import com.common.commonproject.modules.main.activity.spread.RecProjDetailActivity;
import com.common.commonproject.modules.main.adapter.SpreadConsultAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * Recreation uses the no-argument constructor, so the flag and keyword are restored from saved
 * state in onCreate.
 */
@SuppressLint("ValidFragment")
public class SpreadProjectInnerFragment extends BaseRefreashFragment<BindingProjectPageListBean.ListBean> {

    private String mKeyword;
    /**
     * Flag 3 requests status "1" and flag 4 requests status "2". Any other value sends no status
     * at all.
     */
    private int FLAG;
    /**
     * Holds the last title index given to judgeCurrentTitle. It starts at 0.
     */
    private int mCurrentTitle;


    public SpreadProjectInnerFragment() {
    }

    public SpreadProjectInnerFragment(int flag,String keyword) {
        this.FLAG = flag;
        this.mKeyword = keyword;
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
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The restored values are read before super.onCreate. A missing key keeps the value
            // the constructor set.
            FLAG = savedInstanceState.getInt("flag", FLAG);
            mKeyword = savedInstanceState.getString("keyword", mKeyword);
        }
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate and is undone in onDestroy. Events are therefore
        // delivered for as long as the instance exists, including after its view is gone.
        ebRegister();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", FLAG);
        outState.putString("keyword", mKeyword);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        SpreadConsultAdapter adapter = new SpreadConsultAdapter(getLocalData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is read back from the adapter, and its id is passed to the
                // detail screen.
                BindingProjectPageListBean.ListBean listBean = (BindingProjectPageListBean.ListBean) adapter.getItem(position);
                RecProjDetailActivity.startThis(mContext, listBean.id);
            }
        });
        return adapter;
    }

    private void startConsultActivity(int id) {
        Intent intent = new Intent(getActivity(), ConsultDetailActivity2.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        // The subscriber below needs the activity, so a detached fragment returns without sending
        // a request.
        if (getActivity() == null) return;
        HashMap<String, String> map = new HashMap<>();
        // mPageNum comes from the base class. For example, page 2 with a size of 20 asks for the
        // 21st to 40th projects.
        map.put("pageIndex", mPageNum + "");
        map.put("pageSize", "" + 20);
        if (FLAG == 3) {
            map.put("status", "1");
        } else if (FLAG == 4) {
            map.put("status", "2");
        }
        // A null or empty keyword leaves the parameter out, so the list is not filtered by text.
        if(!TextUtils.isEmpty(mKeyword)){//设置关键字
            map.put("keyword", mKeyword);
        }
        Observable<BaseResponseBean<BindingProjectPageListBean>> observable = RetrofitHelper.getInstance()
                .bindingProjectPageList(map);
        observable
        .compose(RxSchedulerUtils.normalSchedulersTransformer())
        .subscribe(new DkSubscriber<>(getActivity(), getActivity().getClass(),
                new DkListener<BindingProjectPageListBean>() {
                    @Override
                    public void onSuccess(BindingProjectPageListBean response, String code, String message) {
                        // More pages are allowed only when exactly 20 items come back. For
                        // example, 20 items keep load-more on, while 13 items mark the last page.
                        boolean canLoadMore = response.list.size() == 20 ? true : false;
                        httpSuccess(response.list, canLoadMore);
                    }

                    @Override
                    public void onFailure(BindingProjectPageListBean response, String code, String message) {
                        httpFailure();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // httpFinish runs after the subscriber's own finish step, whether the
                        // request succeeded or failed.
                        httpFinish();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        // Building the empty view also hides the toolbar.
        hideToolbar();
        return DkViewUtils.setEmptyTextOrImage(mContext, true, "暂无项目", true, R.mipmap.my_order_empty);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ebUnRegister();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusRegiset(EBModel eBModel) {
        // Both flags do the same thing: reset to page 1 and fetch again, so the list reflects
        // added or reassigned items.
        if (eBModel.getFlag().equals("consult_add_update")) {
            mPageNum = 1;
            httpGetListData();
        } else if (eBModel.getFlag().equals("consult_allocation_update")) {
            mPageNum = 1;
            httpGetListData();
        }
    }

    public void judgeCurrentTitle(int position) {
        // A refresh happens only when the index changes. For example, if the stored value is 0, a
        // call with 1 refreshes and stores 1, and a second call with 1 does nothing.
        if (position != mCurrentTitle) {
            refreashList();
            mCurrentTitle = position;
        }
    }
}
