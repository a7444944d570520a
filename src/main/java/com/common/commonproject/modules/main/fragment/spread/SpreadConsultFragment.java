/*
 * Shows one tab of the marketing resource list as a pageable, refreshable list, choosing the
 * request endpoint from the tab position held in FLAG. The base list fragment drives paging:
 * httpGetListData builds the page request, and its callbacks hand results back through
 * httpSuccess, httpFailure and httpFinish. FLAG is saved into and restored from the instance-state
 * bundle. Tapping a row opens the consult detail screen with the row id. EventBus messages reload
 * the list from page 1 when their flag matches this tab.
 */
package com.common.commonproject.modules.main.fragment.spread;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.base.EBModel;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.ConsultResponse;
import com.common.commonproject.modules.main.activity.ConsultDetailActivity2Spread;
import com.common.commonproject.modules.main.adapter.ConsultAdapter;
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
 * 营销模块==资源库
 */
@SuppressLint("ValidFragment")
public class SpreadConsultFragment extends BaseRefreashFragment<ConsultResponse.ListBean> {

    /**
     * Tab position that selects the endpoint: 3 uses the waiting list and 4 the follow list. Any
     * other value makes httpGetListData return without a request.
     */
    private int FLAG;
    /**
     * Last tab position passed to judgeCurrentTitle; it starts at 0.
     */
    private int mCurrentTitle;//当前的标签,用来Adapter复用 列表刷新

    public SpreadConsultFragment() {
    }

    /**
     * The framework recreates fragments through the no-argument constructor, so a position given
     * here would be lost without the bundle handling in onCreate and onSaveInstanceState.
     */
    public SpreadConsultFragment(int position) {
        FLAG = position;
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
        // Restored before super.onCreate so FLAG is already correct if the base class starts
        // loading during creation; with no saved entry the current value is kept.
        if (savedInstanceState != null) {
            FLAG = savedInstanceState.getInt("flag", FLAG);
        }
        super.onCreate(savedInstanceState);
        // Registers for EBModel events; onDestroy unregisters, so events reach this fragment only
        // while it exists.
        ebRegister();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", FLAG);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter is backed by the list from getLocalData(), which the base class fills as
        // pages arrive.
        ConsultAdapter adapter = new ConsultAdapter(getLocalData());
        //item点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConsultResponse.ListBean bean = (ConsultResponse.ListBean) adapter.getItem(position);
                // Statuses 1 to 5 all open the detail screen; a row with any other status does
                // nothing when tapped.
                switch (bean.getStatus()) {
                    case 1:
                        startConsultActivity(bean.getId());
                        break;
                    case 2:
                        startConsultActivity(bean.getId());
                        break;
                    case 3:
                        startConsultActivity(bean.getId());
                        break;
                    case 4:
                        startConsultActivity(bean.getId());
                        break;
                    case 5:
                        startConsultActivity(bean.getId());
                        break;
                }
            }
        });
        return adapter;
    }

    private void startConsultActivity(int id) {
        Intent intent = new Intent(getActivity(), ConsultDetailActivity2Spread.class);
        // The detail screen receives the row id under the "id" extra.
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        // getActivity() is used below as the subscriber's context, so a detached fragment makes no
        // request.
        if (getActivity() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        //账号类型
        map.put("oaType", "公共资源");
        // mPageNum comes from the base class; together with the fixed page size of 20 it selects
        // the page to fetch.
        map.put("pageIndex", mPageNum + "");
        map.put("pageSize", "20");
        Observable<BaseResponseBean<ConsultResponse>> observable = null;
        if (FLAG == 3) {
            observable = RetrofitHelper.getInstance().enquiryWaitList(map);
        } else if (FLAG == 4) {
            observable = RetrofitHelper.getInstance().enquiryFollowList(map);
        }
        //其他标签没有对应的列表接口
        if (observable == null) {
            return;
        }
        observable.
                compose(RxSchedulerUtils.  <BaseResponseBean<ConsultResponse>>normalSchedulersTransformer()).
                subscribe(new DkSubscriber<>(getActivity(), getActivity().getClass(),
                        new DkListener<ConsultResponse>() {
                            @Override
                            public void onSuccess(ConsultResponse bean, String code, String message) {
                                // A full page means more may follow: 20 rows gives true, 13 rows
                                // gives false, and that flag goes to httpSuccess with the rows.
                                httpSuccess(bean.getList(), bean.getList().size() == 20 ? true : false);
                            }

                            @Override
                            public void onFailure(ConsultResponse bean, String code, String message) {
                                httpFailure();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Runs after both success and failure, so the base class can end
                                // its refresh or load-more state either way.
                                httpFinish();
                            }
                        }
                ));
    }

    @Override
    public View getEmptyView() {
        // Getting the empty view also hides the toolbar.
        hideToolbar();
        return DkViewUtils.setEmptyTextOrImage(mContext,
                true, "暂无数据",
                true, R.mipmap.my_order_empty);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ebUnRegister();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusRegiset(EBModel ebPostModel) {
        // "consult_add_update" reloads only the tab with FLAG 3, and "consult_allocation_update"
        // only the tabs with FLAG 1 or 2; other flags are ignored.
        if (ebPostModel.getFlag().equals("consult_add_update")) {
            //刷新公共列表
            if (FLAG == 3) {
                // Page 1 is set first so the reload replaces the list rather than appending to it.
                mPageNum = 1;
                httpGetListData();
            }
        } else if (ebPostModel.getFlag().equals("consult_allocation_update"))  //操作了分配,刷新当前列表
            if (FLAG == 1 || FLAG == 2) {
                mPageNum = 1;
                httpGetListData();
            }
    }

    /**
     * 标签切换时刷新列表
     */
    public void judgeCurrentTitle(int position) {
        // Refreshes only when the position changes, then records it, so tapping the current tab
        // again does not reload.
        if (position != mCurrentTitle) {
            refreashList();
            mCurrentTitle = position;
        }
    }
}
