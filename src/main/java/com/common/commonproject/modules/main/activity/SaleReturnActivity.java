/*
 * Shows the sales-return records for the id passed in the launching intent, and opens a detail
 * screen for a chosen record. init reads the "id" extra and stops if it is missing (-1). Otherwise
 * it wires the RecyclerView to the inner adapter with an empty-view placeholder, registers the
 * child-click handler and then calls getData. getData requests the return list for that id and
 * appends the records it receives to the adapter. The adapter renders each record as a card with
 * up to three goods rows. Tapping a card's detail text starts SaleReturnDetailActivity with that
 * record's own id.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.response.ProdRefundResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.utils.DkWYUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import rx.Subscriber;

/**
 * 销售退货
 */

public class SaleReturnActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Created in init only when an id is present; getData's onNext appends to it.
     */
    private SaleReturnAdapter mAdapter;

    /**
     * Id from the launching intent, used for the list request; -1 means the extra was missing.
     */
    private int mId;

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_sale_return;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext)
                .setTitle("退货详情")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setBgColor(getResources().getColor(R.color.white))
                .bind();

        // With no "id" extra the screen keeps only its toolbar: no adapter is created and no
        // request is sent.
        mId = getIntent().getIntExtra("id",-1);
        if (mId == -1) return;


        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        // Each record reuses the order-manager item layout, so the adapter fills that layout's
        // view ids.
        mAdapter = new SaleReturnAdapter(R.layout.item_order_manager);
        recycler_view.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recycler_view);
        // The empty view shows while the adapter holds no records, so it stays up if the request
        // fails or returns nothing.
        mAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));

        // This fires only for child views registered through addOnClickListener in convert, here
        // the detail text, not for taps elsewhere on the row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SaleReturnActivity.this, SaleReturnDetailActivity.class);
                // The position indexes the adapter's data list, so the id sent is the tapped
                // record's id, not mId.
                intent.putExtra("id", ((ProdRefundResponse.DataBean)adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });

        // Called after the adapter is set up, so onNext always finds mAdapter in place.
        getData();

    }

    /**
     * Fetches the list for mId once. onNext adds records rather than replacing them, so a second
     * call would append the same records again.
     */
    private void getData() {

        RetrofitHelper.getInstance().prodRefundList(mId)
                .compose(RxSchedulerUtils.<ProdRefundResponse>normalSchedulersTransformer())
                .subscribe(new Subscriber<ProdRefundResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d("devlog","  onCompleted   ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, which leaves the list empty with its empty view
                        // showing.
                        Log.d("devlog","   onError  "+e.getMessage());
                    }

                    @Override
                    public void onNext(ProdRefundResponse prodRefundResponse) {
                        // Appends the whole data list from the response in one call.
                        mAdapter.addData(prodRefundResponse.getData() );
                    }
                });
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter is used; the request is made directly in getData.
        return null;
    }

    /**
     * 销售退货
     */
    private class SaleReturnAdapter extends BaseQuickAdapter<ProdRefundResponse.DataBean, BaseViewHolder>{

        /**
         * Starts with no data; records arrive later through addData.
         */
        public SaleReturnAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProdRefundResponse.DataBean  item) {
            // These header texts are set for every record, and the status label is always the
            // fixed return text.
            helper
                    .setText(R.id.num, "项目编号:" + item.getRefundSn())
                    .setText(R.id.status, "退货")
                    .setText(R.id.invoice_detail, "查看详情");
            // Registers the detail text so that its taps reach the activity's child-click
            // listener.
            helper.addOnClickListener(R.id.invoice_detail);

            // With no order list, the count, total and first goods texts are cleared, and the other
            // goods slots and the more marker are hidden.
            if (item.getOrderList() == null){
                helper.setText(R.id.total_amount, "")
                        .setText(R.id.money, "")
                        .setText(R.id.goods_1, "")
                        .setText(R.id.num_1, "");
                helper.getView(R.id.rl_2).setVisibility(View.GONE);
                helper.getView(R.id.rl_3).setVisibility(View.GONE);
                helper.getView(R.id.more).setVisibility(View.GONE);
                return;
            }
            // Example: a record with 5 order entries shows "共5类商品  合计:", and the money text is its
            // total price passed through getTwoNumStr2.
            helper.setText(R.id.total_amount,
                    "共" + item.getOrderList().size() + "类商品  合计:")
                    .setText(R.id.money, ""+DkWYUtils.getTwoNumStr2(item.getTotalPrice()));



            // The slots and the more marker are first made visible. Each case fills as many slots
            // as there are entries and hides the slots and the more marker beyond them. The default
            // case, four or more entries, fills all three slots and keeps more shown.
            helper.getView(R.id.rl_2).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_3).setVisibility(View.VISIBLE);
            helper.getView(R.id.more).setVisibility(View.VISIBLE);
            // Holders are reused for other records, so without the resets just above, a slot
            // hidden for a short list would stay hidden for a longer one. Example: with 2 entries,
            // goods and num texts 1 and 2 are filled, and rl_3 and more are hidden.
            switch (item.getOrderList().size()){
                // An empty but non-null list looks like the null case, except that the count text
                // reads 共0类商品 and the money text is still set.
                case 0:
                    helper.setText(R.id.goods_1, "").setText(R.id.num_1, "");
                    helper.getView(R.id.rl_2).setVisibility(View.GONE);
                    helper.getView(R.id.rl_3).setVisibility(View.GONE);
                    helper.getView(R.id.more).setVisibility(View.GONE);
                    break;
                case 1:
                    // Each goods row shows the entry's description, then its price through
                    // getTwoNumStr2, " x " and the quantity. If the price formats as "12.50" and
                    // the quantity is 3, the text is "12.50 x 3".
                    helper.setText(R.id.goods_1, item.getOrderList().get(0).getDescription())
                            .setText(R.id.num_1,  DkWYUtils.getTwoNumStr2(item.getOrderList().get(0).getPrice())+" x "+item.getOrderList().get(0).getQuantity());
                    helper.getView(R.id.rl_2).setVisibility(View.GONE);
                    helper.getView(R.id.rl_3).setVisibility(View.GONE);
                    helper.getView(R.id.more).setVisibility(View.GONE);
                    break;
                case 2:
                    helper.setText(R.id.goods_1, item.getOrderList().get(0).getDescription())
                            .setText(R.id.num_1, DkWYUtils.getTwoNumStr2(item.getOrderList().get(0).getPrice())+" x "+item.getOrderList().get(0).getQuantity())
                            .setText(R.id.goods_2,item.getOrderList().get(1).getDescription())
                            .setText(R.id.num_2,  DkWYUtils.getTwoNumStr2(item.getOrderList().get(1).getPrice())+" x "+item.getOrderList().get(1).getQuantity());
                    helper.getView(R.id.rl_3).setVisibility(View.GONE);
                    helper.getView(R.id.more).setVisibility(View.GONE);
                    break;
                case 3:
                    helper.setText(R.id.goods_1, item.getOrderList().get(0).getDescription())
                            .setText(R.id.num_1,  DkWYUtils.getTwoNumStr2(item.getOrderList().get(0).getPrice())+" x "+item.getOrderList().get(0).getQuantity())
                            .setText(R.id.goods_2,item.getOrderList().get(1).getDescription())
                            .setText(R.id.num_2,  DkWYUtils.getTwoNumStr2(item.getOrderList().get(1).getPrice())+" x "+item.getOrderList().get(1).getQuantity())
                            .setText(R.id.goods_3, item.getOrderList().get(2).getDescription())
                            .setText(R.id.num_3,  DkWYUtils.getTwoNumStr2(item.getOrderList().get(2).getPrice()) +" x "+item.getOrderList().get(2).getQuantity());
                    helper.getView(R.id.more).setVisibility(View.GONE);
                    break;
                // With four or more entries only the first three are shown. more keeps the VISIBLE
                // state set above.
                default:
                    helper.setText(R.id.goods_1, item.getOrderList().get(0).getDescription())
                            .setText(R.id.num_1,  DkWYUtils.getTwoNumStr2(item.getOrderList().get(0).getPrice())+" x "+item.getOrderList().get(0).getQuantity())
                            .setText(R.id.goods_2,item.getOrderList().get(1).getDescription())
                            .setText(R.id.num_2,  DkWYUtils.getTwoNumStr2(item.getOrderList().get(1).getPrice())+" x "+item.getOrderList().get(1).getQuantity())
                            .setText(R.id.goods_3, item.getOrderList().get(2).getDescription())
                            .setText(R.id.num_3,  DkWYUtils.getTwoNumStr2(item.getOrderList().get(2).getPrice()) +" x "+item.getOrderList().get(2).getQuantity());
                    break;
            }

        }
    }
}
