/*
 * Displays visit records as a paged list with pull-to-refresh and load-more. Pages of 20 come from
 * followPageList, and the outcome is handed to the base class's httpSuccess, httpFailure,
 * httpError and httpFinish. Row buttons mark a record read, open the note screen, confirm and
 * delete a record, or open VisitAddActivity in edit mode with the row's bean. A successful read
 * calls refreashList, and a successful delete requests page 1 again.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.FollowReadBean;
import com.common.commonproject.bean.VisitorRecordBean;
import com.common.commonproject.bean.response.FollowPageResponse;
import com.common.commonproject.modules.main.adapter.VistorRecordAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.dialog.NormalTipDialog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 拜访记录
 */
public class VisitFragment extends BaseRefreashFragment<VisitorRecordBean> {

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

    /**
     * The adapter is built on getLocalData(), the base class's list, so a position from a child
     * click indexes that same list. The delete button is enabled explicitly here.
     */
    @Override
    public BaseQuickAdapter setAdapter() {
        VistorRecordAdapter adapter = new VistorRecordAdapter(getLocalData());
        adapter.setDeleteVisible(true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // followId is read before the switch, so every branch, including the row tap, acts
                // on the same record.
                int followId = getLocalData().get(position).getFollowId();
                switch (view.getId()) {
                    case R.id.tv_read:
                        httpFollowRead(followId);
                        break;
                    case R.id.tv_note:
                        Intent intent = new Intent(mContext, NoteAddActivity.class);
                        intent.putExtra("followId", followId);
                        // Opens the note editor for this record with request code 1.
                        startActivityForResult(intent, 1);
                        break;
                    case R.id.tv_delete:
                        // Deletion starts only from the dialog's right button; the left button
                        // runs no code here.
                        NormalTipDialog normalTipDialog = new NormalTipDialog("确定要删除记录吗", "删除确认", new NormalTipDialog.DialogClick() {
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightCLick() {
                                httpRecordDelete(followId);
                            }
                        });
                        normalTipDialog.show(getActivity().getFragmentManager(), "FlowerTipDialog_setting");
                        break;
                    case R.id.rootView:
                        Intent intent1 = new Intent(mContext, VisitAddActivity.class);
                        intent1.putExtra("isEdit",true);
                        // The bean is passed whole as a Serializable. VisitAddActivity reads it
                        // back with getSerializableExtra and sends its followId as the update id.
                        // Request code 200.
                        intent1.putExtra("data",(Serializable)getLocalData().get(position));

                        startActivityForResult(intent1,200);
                        break;
                }
            }
        });
        return adapter;
    }

    /**
     * Failures are ignored. On success the list is refreshed so the row is reloaded from the
     * server.
     */
    public void httpFollowRead(int followId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("followId", followId + "");
        RetrofitHelper.getInstance().followRead(map).compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<FollowReadBean>() {
                    @Override
                    public void onSuccess(FollowReadBean response, String code, String message) {
                        refreashList();
                    }

                    @Override
                    public void onFailure(FollowReadBean response, String code, String message) {

                    }
                }));
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap<>();
        // mPageNum is kept by the base class. pageSize is fixed at 20, and isHasNextPage from the
        // response tells the base class whether more pages exist.
        map.put("pageIndex", mPageNum + "");
        map.put("pageSize", "20");
        RetrofitHelper.getInstance().followPageList(map).compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<FollowPageResponse>() {
                    @Override
                    public void onSuccess(FollowPageResponse response, String code, String message) {
                        httpSuccess(response.getList(), response.isHasNextPage());
                    }

                    @Override
                    public void onFailure(FollowPageResponse response, String code, String message) {
                        httpFailure();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpError();
                    }

                    @Override
                    public void onFinish() {
                        httpFinish();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        // Hides the toolbar as a side effect whenever the empty view is requested.
        hideToolbar();
        return DkViewUtils.setEmptyTextOrImage(mContext, true, "暂无数据",
                true, R.mipmap.ic_empty_order);
    }

    private void httpRecordDelete(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id + "");
        RetrofitHelper.getInstance().enquiryFollowDelete(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), new DkListener<String>() {
                    @Override
                    public void onSuccess(String response, String code, String message) {
                        DkToastUtils.showToast("删除成功");
                        // Resetting the page number first makes the reload request the first page
                        // rather than the page last loaded.
                        mPageNum = 1;
                        httpGetListData();
                    }

                    @Override
                    public void onFailure(String response, String code, String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }
}
