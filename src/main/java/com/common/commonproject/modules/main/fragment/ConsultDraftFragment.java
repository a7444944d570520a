/*
 * Lists the user's saved enquiry drafts page by page, opens a draft for editing on tap, and
 * deletes one after confirmation. The base refresh fragment calls httpGetListData with its page
 * counter and receives the outcome through httpSuccess, httpFailure, httpError and httpFinish.
 * Whether more pages exist follows the server's hasNextPage flag. Each row's delete button shows a
 * dialog, and its confirm button sends the delete request and removes the row on success.
 * judgeCurrentTitle lets a pager refresh the list only when the selected tab index changes.
 */
package com.common.commonproject.modules.main.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.EnquiryDraftResponse;
import com.common.commonproject.modules.main.activity.ConsultAddActivity2;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.dialog.NormalTipDialog;

import java.util.HashMap;
import java.util.List;

public class ConsultDraftFragment extends BaseRefreashFragment<EnquiryDraftResponse.ListBean>{
    /**
     * The last tab index passed to judgeCurrentTitle; it starts at 0.
     */
    private int mCurrentTitle;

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
    public BaseQuickAdapter setAdapter() {
        ConsultDraftInnerAdapter consultDraftInnerAdapter = new ConsultDraftInnerAdapter(R.layout.item_consult_draft_inner, getLocalData());
        consultDraftInnerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EnquiryDraftResponse.ListBean bean = (EnquiryDraftResponse.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ConsultAddActivity2.class);
                // Opens the add/edit screen with the draft's id and the fixed type value 2 that
                // this list uses for drafts.
                intent.putExtra("id", bean.getId());
                intent.putExtra("type", 2);

                startActivity(intent);
            }
        });
        return consultDraftInnerAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    class ConsultDraftInnerAdapter extends BaseQuickAdapter<EnquiryDraftResponse.ListBean, BaseViewHolder>{
        public ConsultDraftInnerAdapter(int layoutResId, List<EnquiryDraftResponse.ListBean> localData) {
            super(layoutResId, localData);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnquiryDraftResponse.ListBean item) {
            helper.setText(R.id.project_name, item.getProjectName())
                .setText(R.id.company, item.getCompanyName());

            // Kept in a local variable because inside the anonymous dialog and subscriber classes
            // below, this would refer to those classes and not to the adapter.
            BaseQuickAdapter adapter = this;
            helper.getView(R.id.delete).setOnClickListener(v -> {
                // Only the confirm (right) button sends the delete request; the left button does
                // nothing here.
                NormalTipDialog backDialog = new NormalTipDialog("确定删除此草稿箱吗?", "确认", new NormalTipDialog.DialogClick() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightCLick() {
                        // The delete targets the draft by its id, so the request is unaffected if
                        // the row's position changes before the server answers.
                        RetrofitHelper.getInstance().enquiryDraftDelete(item.getId())
                            .compose(RxSchedulerUtils.normalSchedulersTransformer())
                            .subscribe(new DkSubscriber<>(getActivity(), getActivity().getClass(), new DkListener<String>() {
                                @Override
                                public void onSuccess(String response, String code, String message) {
                                    // The item's position is looked up when the server answers,
                                    // since the list may have changed meanwhile.
                                    int position = adapter.getData().indexOf(item);
                                    // indexOf returns -1 when the item is no longer in the
                                    // adapter's data, and in that case the removal is skipped.
                                    if (position >= 0) {
                                        adapter.remove(position);
                                    }
                                    // The list is then redrawn through the base class's adapter.
                                    getBaseQuickAdapter().notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(String response, String code, String message) {

                                }
                            }));
                    }
                });
                backDialog.show(getActivity().getFragmentManager(), "FlowerTipDialog");
            });
        }
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", mPageNum + "");
        map.put("pageSize", "20");
        RetrofitHelper.getInstance().enquiryDraftList(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(getActivity(), getActivity().getClass(), new DkListener<EnquiryDraftResponse>() {
                    @Override
                    public void onSuccess(EnquiryDraftResponse response, String code, String message) {
                        // Paging follows the server's hasNextPage flag rather than counting the
                        // returned items.
                        httpSuccess(response.getList(), response.isHasNextPage());
                    }

                    @Override
                    public void onFailure(EnquiryDraftResponse response, String code, String message) {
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
        hideToolbar();
        // The toolbar is hidden each time the empty view is built, alongside the empty-state text
        // and image.
        return DkViewUtils.setEmptyTextOrImage(mContext, true, "暂无草稿数据", true, R.mipmap.ic_empty_order);
    }

    //这个是用于viewpager的缓存机制 选中的title做一个记录 当选中的title发生改变的时候 刷新一次 第一次和缓存的时候不刷新
    public void judgeCurrentTitle(int index) {
        // Example: mCurrentTitle starts at 0, so a call with 0 does nothing. A call with 1
        // refreshes and stores 1, and a second call with 1 does nothing.
        if (index != mCurrentTitle) {
            refreashList();
            mCurrentTitle = index;
        }
    }
}
