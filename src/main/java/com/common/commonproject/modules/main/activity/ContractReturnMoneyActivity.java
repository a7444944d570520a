/*
 * Shows the repayment details of one contract. It reads an int "id" extra, fetches the paid,
 * unpaid and total amounts and the contract's repayment batches, and lets the user send a payment
 * reminder for each batch. init sets up the toolbar and, only when an id is present, starts
 * initData and attaches MyAdapter over mDataList. The success callback fills the header views and
 * appends the batches through the adapter. The click handler and remind index mDataList by row
 * position. On success, remind marks that batch reminded and rebinds the row, which changes its
 * icon and removes its click.
 */
package com.common.commonproject.modules.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.response.ReturnMoneyResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.RxSchedulerUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款详情
 */

public class ContractReturnMoneyActivity extends BaseActivity {

    /**
     * Same list passed to MyAdapter, so rows and this list share positions; the click handler and
     * remind both read it by adapter position.
     */
    private List<ReturnMoneyResponse.ItemListBean> mDataList = new ArrayList<>();

    @BindView(R.id.has_been_pay)
    TextView has_been_pay;//已付款
    @BindView(R.id.no_pay)
    TextView no_pay;//未付款
    @BindView(R.id.total_money)
    TextView total_money;//合同总金额
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;//合同名称

    private MyAdapter myAdapter;
    /**
     * Contract id from the intent; -1 means the extra was missing.
     */
    private int mId;

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_contract_return_money;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext).setTitle("回款详情")
                .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                .setBgColor(getResources().getColor(R.color.white)).bind();

        // Without an id, init returns here, so no request is made and the RecyclerView never gets
        // a layout manager or adapter.
        mId = getIntent().getIntExtra("id", -1);
        if(mId == -1) {
            return;
        }
        initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myAdapter = new MyAdapter(mDataList));
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the remind child view reacts, and the size check skips a position the list
                // no longer has.
                if(view.getId() == R.id.remind) {
                    if(mDataList.size() > position){
                        //  请求接口提醒付款
                        remind(mDataList.get(position).getId(), position);
                    }
                }
            }
        });
    }


    /**
     * 提醒付款
     */

    private void remind(int id, final int position) {
        // The server call uses the batch's own id, while the captured position is used to update
        // that same row afterwards.
        RetrofitHelper.getInstance().contractRemind(id)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(this, getClass(), new DkListener<String>() {
                    @Override
                    public void onSuccess(String data, String code, String message) {
                        Log.d("debugtag", "  onSuccess ");
                        // Setting the flag before notifyItemChanged makes convert rebind the row
                        // as reminded: it shows remind_icon and clears the click listener, so the
                        // row cannot send a second reminder.
                        mDataList.get(position).setIsRemind(true);
                        myAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFailure(String data, String code, String message) {
                        Log.d("debugtag", "  onFailure ");
                        // On failure the item keeps isRemind false and stays clickable, so the
                        // user can retry after seeing the server message.
                        DkToastUtils.showToast(message);
                    }
                }));
    }


    private void initData() {
        RetrofitHelper.getInstance().contractReturnMoney(mId)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(this, getClass(), new DkListener<ReturnMoneyResponse>() {
                    @Override
                    public void onSuccess(ReturnMoneyResponse data, String code, String message) {
                        Log.d("debugtag", "  onSuccess ");
                        title.setText(data.getTitle());
                        // String concatenation turns the amount into text before setText, whatever
                        // numeric type the bean returns; price fills the paid view and returnPrice
                        // the unpaid view.
                        has_been_pay.setText(""+ data.getPrice());
                        no_pay.setText(""+data.getReturnPrice());
                        total_money.setText(""+data.getTotalPrice());

                        // addData appends rather than replaces, so calling initData a second time
                        // would list every batch twice.
                        myAdapter.addData(data.getItemList());
                    }

                    @Override
                    public void onFailure(ReturnMoneyResponse data, String code, String message) {
                        // A failure is only logged: the header views keep their layout text and
                        // the list stays empty.
                        Log.d("debugtag", "  onFailure ");
                    }

                }));
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter; this screen calls RetrofitHelper directly.
        return null;
    }


    /**
     * Binds one repayment batch per row: its dates, amount, status label, reminder icon and batch
     * number.
     */
    private class MyAdapter extends BaseQuickAdapter<ReturnMoneyResponse.ItemListBean, BaseViewHolder> {
        public MyAdapter(@Nullable List<ReturnMoneyResponse.ItemListBean> data) {
            super(R.layout.item_return_money, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReturnMoneyResponse.ItemListBean item) {
            helper.setText(R.id.date, DkTimeUtils.stringToDate(item.getReturnTime()))
                    .setText(R.id.return_money, "" + item.getPrice())
                    .setText(R.id.real_date, DkTimeUtils.stringToDate(item.getRealTime()));
            //待回款1-已回款2-逾期3
            switch (item.getStatus()) {
                // Status codes 1, 2 and 3 map to their labels; any other value leaves the status
                // text unchanged.
                case 1:
                    helper.setText(R.id.status, "待回款");
                    break;
                case 2:
                    helper.setText(R.id.status, "已回款");
                    break;
                case 3:
                    helper.setText(R.id.status, "逾期");
                    break;
            }
            // A reminded row shows remind_icon and has its listener cleared. Otherwise the row
            // shows the selected icon and is registered with addOnClickListener, which routes taps
            // to the activity's OnItemChildClickListener.
            if (item.isIsRemind()) {
                ((ImageView) helper.getView(R.id.remind)).setImageResource(R.mipmap.remind_icon);
                helper.getView(R.id.remind).setOnClickListener(null);
            } else {
                ((ImageView) helper.getView(R.id.remind)).setImageResource(R.mipmap.remind_icon_selected);
                helper.addOnClickListener(R.id.remind);
            }
            // The batch number is 1-based from the layout position. Numbers 1 to 10 use Chinese
            // numerals; beyond that the default builds the text, so position 11 gives "第12批次".
            switch (helper.getLayoutPosition() + 1) {
                case 1:
                    helper.setText(R.id.num, "第一批次");
                    break;
                case 2:
                    helper.setText(R.id.num, "第二批次");
                    break;
                case 3:
                    helper.setText(R.id.num, "第三批次");
                    break;
                case 4:
                    helper.setText(R.id.num, "第四批次");
                    break;
                case 5:
                    helper.setText(R.id.num, "第五批次");
                    break;
                case 6:
                    helper.setText(R.id.num, "第六批次");
                    break;
                case 7:
                    helper.setText(R.id.num, "第七批次");
                    break;
                case 8:
                    helper.setText(R.id.num, "第八批次");
                    break;
                case 9:
                    helper.setText(R.id.num, "第九批次");
                    break;
                case 10:
                    helper.setText(R.id.num, "第十批次");
                    break;
                default:
                    helper.setText(R.id.num, "第" + (helper.getLayoutPosition() + 1) + "批次");
                    break;
            }

        }
    }

}
