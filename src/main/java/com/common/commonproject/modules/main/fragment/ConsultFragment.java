/*
 * Shows one of four enquiry lists, chosen by FLAG, for the main tab currently selected in the host
 * ConsultActivity. httpGetListData picks one of four request methods by FLAG and adds the
 * activity's oaType and the page fields. It reports through httpSuccess, httpFailure and
 * httpFinish. The fragment registers for EventBus events in onCreate and unregisters in onDestroy.
 * The tags consult_add_update and consult_allocation_update reload the first page of the matching
 * lists. Tapping a row opens the detail screen only when the user holds the required permission.
 */
package com.common.commonproject.modules.main.fragment;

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
import com.common.commonproject.modules.main.activity.ConsultActivity;
import com.common.commonproject.modules.main.activity.ConsultDetailActivity2;
import com.common.commonproject.modules.main.adapter.ConsultAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.AuthUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

@SuppressLint("ValidFragment")
public class ConsultFragment extends BaseRefreashFragment<ConsultResponse.ListBean> {
    /**
     * Selects the request; the values checked are 1 to 4. It is 0 after the no-argument
     * constructor until onCreate restores a saved value.
     */
    private int FLAG;
    private int mCurrentTitle;
    /**
     * Android recreates fragments through this no-argument constructor. FLAG is then restored from
     * the saved state in onCreate.
     */
    public ConsultFragment() {
    }

    public ConsultFragment(int flag){
        FLAG = flag;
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
        // The flag is read before super.onCreate. On first creation there is no saved state, so
        // FLAG keeps the constructor's value, and getInt falls back to the current FLAG when the
        // key is missing.
        if (savedInstanceState != null) {
            FLAG = savedInstanceState.getInt("flag", FLAG);
        }
        super.onCreate(savedInstanceState);
        // This registration pairs with ebUnRegister in onDestroy, so events are received for the
        // whole span between onCreate and onDestroy, not only while the list is shown.
        ebRegister();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is the key that onCreate reads back after recreation.
        outState.putInt("flag", FLAG);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        ConsultAdapter consultAdapter = new ConsultAdapter(getLocalData());
        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConsultResponse.ListBean item = (ConsultResponse.ListBean) adapter.getItem(position);
                // Statuses 1 through 5 all open the detail screen; any other status leaves the tap
                // without effect.
                switch (item.getStatus()) {
                    case 1:
                        startConsultActivity(item.getId());
                        break;
                    case 2:
                        startConsultActivity(item.getId());
                        break;
                    case 3:
                        startConsultActivity(item.getId());
                        break;
                    case 4:
                        startConsultActivity(item.getId());
                        break;
                    case 5:
                        startConsultActivity(item.getId());
                        break;
                }
            }
        });
        return consultAdapter;
    }

    private void startConsultActivity(int id) {
        // The permission is checked on every tap. Without it, a toast is shown and nothing opens.
        boolean mHasAuth = AuthUtils.getAuth("项目管理", "查看");
        if (mHasAuth) {
            Intent consultIntent = new Intent(getActivity(), ConsultDetailActivity2.class);
            consultIntent.putExtra("id", id);
            startActivity(consultIntent);
        } else {
            DkToastUtils.showToast("暂无查看权限");
        }
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        // Returns when the fragment has no activity, because the cast below and the subscriber
        // both need one.
        if (getActivity() == null) {
            return;
        }
        // Assumes the host is ConsultActivity. Its mMainIndex selects the oaType from
        // ConsultActivity.main_title.
        ConsultActivity activity = (ConsultActivity) getActivity();

        HashMap<String, String> map = new HashMap<>();
        map.put("oaType", ConsultActivity.main_title[activity.mMainIndex]);
        map.put("pageIndex", mPageNum + "");
        map.put("pageSize", "20");

        Observable<BaseResponseBean<ConsultResponse>> observable = null;
        if (FLAG == 1) {
            observable = RetrofitHelper.getInstance().waitApplicationList(map);
        } else if (FLAG == 2) {
            observable = RetrofitHelper.getInstance().applicationList(map);
        } else if (FLAG == 3) {
            observable = RetrofitHelper.getInstance().enquiryWaitList(map);
        } else if (FLAG == 4) {
            observable = RetrofitHelper.getInstance().enquiryFollowList(map);
        }
        observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(getActivity(), getActivity().getClass(), new DkListener<ConsultResponse>() {
                    @Override
                    public void onSuccess(ConsultResponse response, String code, String message) {
                        // A next page is assumed only when a full page of 20 came back: 20 items
                        // give true, 13 give false. When the total is an exact multiple of 20,
                        // loading ends with one more request that returns fewer than 20.
                        boolean hasNextPage = response.getList().size() == 20;
                        httpSuccess(response.getList(), hasNextPage);
                    }

                    @Override
                    public void onFailure(ConsultResponse response, String code, String message) {
                        httpFailure();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        httpFinish();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        hideToolbar();
        return DkViewUtils.setEmptyTextOrImage(mContext, true, "暂无项目", true, R.mipmap.my_order_empty);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ebUnRegister();
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void eventBusRegiset(EBModel ebPostModel) {
        // An add-update event reloads only the list with FLAG 3.
        if (ebPostModel.getFlag().equals("consult_add_update")) {
            if (FLAG == 3) {
                // Resetting mPageNum to 1 makes the reload fetch the first page, whatever page
                // load-more had reached.
                mPageNum = 1;
                httpGetListData();
            }
        } else if (ebPostModel.getFlag().equals("consult_allocation_update")) {
            // An allocation-update event reloads the lists with FLAG 1 and 2. Other flags and
            // other event tags are ignored.
            if (FLAG == 1 || FLAG == 2) {
                mPageNum = 1;
                httpGetListData();
            }
        }
    }

    //这个是用于viewpager的缓存机制 选中的title做一个记录 当选中的title发生改变的时候 刷新一次 第一次和缓存的时候不刷新
    public void judgeCurrentTitle(int index) {
        // mCurrentTitle starts at 0, so the first call with index 0 never refreshes; only a change
        // of index triggers refreashList.
        if (index != mCurrentTitle) {
            refreashList();
            mCurrentTitle = index;
        }
    }
}
