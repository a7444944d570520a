/*
 * Shows one guarantee list, chosen by FLAG from four endpoints in httpGetListData, with refresh
 * and paged load-more. Draft rows (FLAG 3) reopen the add screen for editing and can be deleted
 * after a confirmation dialog. All other rows open the detail screen if the user has view
 * permission. The list requests page 1 again on every onResume. It also reloads when an EventBus
 * event flagged "guarantee_add_update" arrives; that subscription starts in setAdapter and ends in
 * onDestroy. FLAG survives recreation through the saved-state bundle.
 */
package com.common.commonproject.modules.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.base.EBModel;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.GuaranteeResponse;
import com.common.commonproject.modules.main.activity.GuaranteeAddActivity;
import com.common.commonproject.modules.main.activity.GuaranteeDetailActivity;
import com.common.commonproject.modules.main.adapter.GuaranteeAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.AuthUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.dialog.NormalTipDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

@SuppressLint("ValidFragment")
public class GuaranteeFragment extends BaseRefreashFragment<GuaranteeResponse.ListBean> {

    /**
     * Selects both the endpoint and the click behaviour. Values 1, 2, 3 and 4 map to the submit,
     * order, draft and cancel lists; any other value makes httpGetListData return without a
     * request.
     */
    private int FLAG;

    public GuaranteeFragment() {
    }

    public GuaranteeFragment(int flag) {
        FLAG = flag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Stored under its own "guarantee_flag" key and restored before super.onCreate.
            FLAG = savedInstanceState.getInt("guarantee_flag", FLAG);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("guarantee_flag", FLAG);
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
        // Resetting to page 1 means every resume, including the first, requests the first page
        // again. Rows changed on another screen therefore show up on return.
        mPageNum = 1;
        httpGetListData();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // EventBus registration happens here, and ebUnRegister in onDestroy balances it.
        ebRegister();
        GuaranteeAdapter adapter = new GuaranteeAdapter(getLocalData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                GuaranteeResponse.ListBean bean = (GuaranteeResponse.ListBean) adapter.getItem(position);
                // Draft rows skip the permission check and go to the add screen so the draft can
                // be continued.
                if (FLAG == 3) {
                    Intent intent = new Intent(getActivity(), GuaranteeAddActivity.class);
                    // Bean type 1 opens the add form in "add_guaratee" mode, and any other type
                    // opens it in "ele_book" mode. The id is passed in both cases.
                    if (bean.getType() == 1) {
                        intent.putExtra("type", "add_guaratee");
                    } else {
                        intent.putExtra("type", "ele_book");
                    }
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                } else {
                    boolean mHasAuth = AuthUtils.getAuth("担保书", "查看");
                    if (mHasAuth) {
                        Intent intent = new Intent(getActivity(), GuaranteeDetailActivity.class);
                        intent.putExtra("id", bean.getId());
                        // Unlike the draft branch, the type is passed as the raw int from the
                        // bean.
                        intent.putExtra("type", bean.getType());
                        startActivity(intent);
                    } else {
                        DkToastUtils.showToast("暂无查看权限");
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on R.id.delete are handled. Other child views do nothing.
                if (view.getId() == R.id.delete) {

                    final NormalTipDialog backDialog = new NormalTipDialog("确定删除此草稿箱吗?", "确认", new NormalTipDialog.DialogClick() {
                        @Override
                        public void leftClick() {

                        }

                        @Override
                        public void rightCLick() {
                            // The row is looked up when the user confirms, using the position
                            // captured when the delete icon was tapped.
                            GuaranteeResponse.ListBean bean = (GuaranteeResponse.ListBean) adapter.getData().get(position);
                            RetrofitHelper.getInstance()
                                    .guaranteeDelete(bean.getId())
                                    .compose(RxSchedulerUtils.normalSchedulersTransformer())
                                    .subscribe(new DkSubscriber(getActivity(), getActivity().getClass(), new DkListener<String>() {
                                        @Override
                                        public void onSuccess(String response, String code, String message) {
                                            // On success the row is removed locally at that
                                            // position, without reloading the list.
                                            adapter.remove(position);
                                        }

                                        @Override
                                        public void onFailure(String response, String code, String message) {
                                            // Shows the server's message and leaves the row in
                                            // place.
                                            DkToastUtils.showToast(message);
                                        }

                                        @Override
                                        public void onFinish() {
                                        }
                                    }));
                        }
                    });
                    // Shown through the activity's framework FragmentManager under a fixed tag.
                    // Cancelling via leftClick does nothing.
                    backDialog.show(getActivity().getFragmentManager(), "FlowerTipDialog");
                }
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
        // Paging uses pageIndex/pageSize keys, unlike the page/size keys of the freight lists. The
        // size is 20.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", "" + mPageNum);
        map.put("pageSize", "" + 20);
        Observable<BaseResponseBean<GuaranteeResponse>> observable = null;
        if (FLAG == 1) {
            observable = RetrofitHelper.getInstance()
                    .guaranteeSubmitList(map);
        } else if (FLAG == 2) {
            observable = RetrofitHelper.getInstance()
                    .guaranteeOrderList(map);
        } else if (FLAG == 4) {
            observable = RetrofitHelper.getInstance()
                    .guaranteeCancleList(map);
        } else if (FLAG == 3) {
            observable = RetrofitHelper.getInstance()
                    .guaranteeDraftList(map);
        } else {
            // For an unknown FLAG no request is made, so none of the result callbacks run for this
            // load.
            return;
        }
        observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(getActivity(), getActivity().getClass(), new DkListener<GuaranteeResponse>() {
                    @Override
                    public void onSuccess(GuaranteeResponse response, String code, String message) {
                        Log.d("devtag", "  onSuccess " + response.getList().size());
                        // The server's hasNextPage decides whether load-more keeps asking for
                        // pages.
                        httpSuccess(response.getList(),response.isHasNextPage());
                    }

                    @Override
                    public void onFailure(GuaranteeResponse response, String code, String message) {
                        Log.d("devtag", "  onFailure ");
                        httpFailure();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        httpFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors thrown by the stream go to httpError. This is separate from the
                        // onFailure path, which carries a code and message.
                        httpError();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        hideToolbar();
        return DkViewUtils.setEmptyTextOrImage(mContext, false, null, true, R.mipmap.guarantee_null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusRegiset(EBModel ebPostModel) {
        // Only the "guarantee_add_update" flag is acted on. It re-requests using the current
        // mPageNum, without resetting it to 1.
        switch (ebPostModel.getFlag()) {
            case "guarantee_add_update":
                httpGetListData();
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Ends the EventBus subscription opened in setAdapter.
        super.onDestroy();
        ebUnRegister();
    }
}
