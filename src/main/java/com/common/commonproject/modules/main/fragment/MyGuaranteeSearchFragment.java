/*
 * Shows a paged search of the user's guarantees through the BaseRefreashFragment hooks overridden
 * here. httpGetListData sends the public keyword and the current mPageNum and passes the results
 * to httpSuccess, httpFailure and httpFinish. A tapped row opens the edit screen when its status
 * is 3 and the detail screen otherwise. The delete button on a row asks for confirmation, calls
 * guaranteeDelete, and removes that row only when the server reports success.
 */
package com.common.commonproject.modules.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.GuaranteeResponse;
import com.common.commonproject.modules.main.activity.GuaranteeAddActivity;
import com.common.commonproject.modules.main.activity.GuaranteeDetailActivity;
import com.common.commonproject.modules.main.adapter.GuaranteeAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.dialog.NormalTipDialog;

import java.util.HashMap;

import rx.Observable;

@SuppressLint("ValidFragment")
public class MyGuaranteeSearchFragment extends BaseRefreashFragment<GuaranteeResponse.ListBean> {

    /**
     * Set from outside before loading and read again on every request; if it were set to null, the
     * concatenation in httpGetListData would send the text "null".
     */
    public String keyword = "";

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
        // getEmptyView hides the toolbar as well.
        hideToolbar();

    }

    @Override
    public BaseQuickAdapter setAdapter() {

        GuaranteeAdapter adapter = new GuaranteeAdapter(getLocalData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GuaranteeResponse.ListBean listBean = (GuaranteeResponse.ListBean) adapter.getItem(position);
                // For status 3 the edit screen gets a string type: "add_guaratee" when getType()
                // is 1, otherwise "ele_book". For example, status 3 with type 2 sends "ele_book".
                // Any other status opens the detail screen with the type as an int.
                if (listBean.getStatus() == 3) {
                    Intent intent = new Intent(getActivity(), GuaranteeAddActivity.class);
                    if (listBean.getType() == 1) {
                        intent.putExtra("type", "add_guaratee");
                    } else {
                        intent.putExtra("type", "ele_book");
                    }
                    intent.putExtra("id", listBean.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), GuaranteeDetailActivity.class);
                    intent.putExtra("id", listBean.getId());
                    intent.putExtra("type", listBean.getType());
                    startActivity(intent);
                }
            }
        });



        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.delete) {
                    // Looks up the row by position at the moment of the tap, before the dialog is
                    // shown.
                    final GuaranteeResponse.ListBean delete = (GuaranteeResponse.ListBean)adapter.getData().get(position);
                    NormalTipDialog backDialog = new NormalTipDialog("确定删除此草稿箱吗?", "确认", new NormalTipDialog.DialogClick() {
                        @Override
                        public void leftClick() {

                        }

                        @Override
                        public void rightCLick() {

                            // The item was captured at the original click, so later list changes
                            // do not affect which row is deleted.

                            RetrofitHelper.getInstance().guaranteeDelete(delete.getId())
                                    .compose(RxSchedulerUtils.normalSchedulersTransformer())
                                    .subscribe(new DkSubscriber(getActivity(), getActivity().getClass(), new DkListener<String>() {
                                        @Override
                                        public void onSuccess(String response, String code, String message) {
                                            // The list may have changed while the request was
                                            // running, for example after a refresh or a load-more,
                                            // so the row is found again by identity. If it is no
                                            // longer present, indexOf returns -1 and nothing is
                                            // removed.
                                            int index = adapter.getData().indexOf(delete);
                                            if (index >= 0) {
                                                adapter.remove(index);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String response, String code, String message) {
                                            // On failure the row stays and the server's message is
                                            // shown.
                                            DkToastUtils.showToast(message);
                                        }
                                    }));

                        }
                    });

                    // Shown through the host activity's fragment manager; the request runs only
                    // from rightCLick.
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
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("keyword",keyword+"");
        map.put("pageIndex",mPageNum+"");
        // Twenty rows per page; mPageNum selects the page.
        map.put("pageSize","20");
        Observable<BaseResponseBean<GuaranteeResponse>> observable = RetrofitHelper.getInstance().guaranteeSearchList(map);
        observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(getActivity(), getActivity().getClass(), new DkListener<GuaranteeResponse>() {
                    @Override
                    public void onSuccess(GuaranteeResponse response, String code, String message) {
                        Log.d("GuaranteeSearch", "  onSuccess " + response.getList().size());
                        // More pages are judged by the server's hasNextPage flag, not by the size
                        // of the page.
                        httpSuccess(response.getList(), response.isHasNextPage());
                    }

                    @Override
                    public void onFailure(GuaranteeResponse response, String code, String message) {
                        Log.d("GuaranteeSearch", "  onFailure ");
                        httpFailure();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Called after success or failure, once the subscriber's own onFinish has
                        // run.
                        httpFinish();
                    }
                }));
    }

    @Override
    public View getEmptyView() {
        hideToolbar();
        // The empty view shows an image without text.
        return DkViewUtils.setEmptyTextOrImage(mContext, false, null, true, R.mipmap.null_contarct);
    }
}
