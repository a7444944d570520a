/*
 * Paged list of creditors for the creditor picker. httpGetListData asks the guaranteeCreditor
 * endpoint for the inherited page number with 20 items per page and reports the outcome to the
 * base class's http callbacks. Each row shows a creditor name, and tapping one returns that name
 * as the "content" extra and finishes the host activity.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.response.GuaranteeCreditorResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkViewUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Items are creditor beans, but only their names are displayed and returned.
 */
public class GuaranteeQuanFragment extends BaseRefreashFragment<GuaranteeCreditorResponse.ListBean> {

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

    // Shares the base class's local list, so the clicked position maps to the same bean the row
    // displays.
    GuaranteeQuanAdapter adapter = new GuaranteeQuanAdapter(getLocalData());
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the name leaves this screen; the caller receives the same "content" extra used by
        // the keyword search screens.
        final String projectName = getLocalData().get(position).getName();
        Intent intent = new Intent();
        intent.putExtra("content", projectName);
        getActivity().setResult(FragmentActivity.RESULT_OK, intent);
        getActivity().finish();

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

    HashMap<String, String> map = new HashMap<>();
    // No keyword is sent, so this list always shows the unfiltered creditors.
    map.put("pageIndex", "" + mPageNum);
    map.put("pageSize", "20");

    // The shared transformer from BasePresenter is applied before subscribing; DkSubscriber then
    // routes the outcome to the listener below.
    RetrofitHelper.getInstance().guaranteeCreditor(map)
      .compose(BasePresenter.<BaseResponseBean<GuaranteeCreditorResponse>>getTransformer())
      .subscribe(new DkSubscriber<>(mContext, getClass(), false, new DkListener<GuaranteeCreditorResponse>() {
        @Override
        public void onSuccess(GuaranteeCreditorResponse response, String code, String message) {
          // hasNextPage from the response decides whether load-more fetches another page.
          httpSuccess(response.getList(), response.isHasNextPage());

          Log.d("wangwfe", "     onSuccess    size = " + getBaseQuickAdapter().getData().size());
        }

        @Override
        public void onFailure(GuaranteeCreditorResponse response, String code, String message) {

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
    // The toolbar is hidden together with showing the empty placeholder.
    hideToolbar();
    return DkViewUtils.setEmptyTextOrImage(mContext, true, "暂无数据", true, R.mipmap.ic_empty_order);
  }


  //债权人列表适配器
  private class GuaranteeQuanAdapter extends BaseQuickAdapter<GuaranteeCreditorResponse.ListBean, BaseViewHolder> {

    /**
     * Reuses the item_calendar_search row layout, whose R.id.name text view holds the creditor
     * name.
     */
    public GuaranteeQuanAdapter(List<GuaranteeCreditorResponse.ListBean> localData) {
      super(R.layout.item_calendar_search, localData);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuaranteeCreditorResponse.ListBean item) {
      // Only the name is bound; no other bean field appears in the row.
      helper.setText(R.id.name, item.getName());


    }
  }


}
