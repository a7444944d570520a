/*
 * Shows one freight application as a label and value list. startThis passes the application id as
 * the "id" extra, and init reads it back and requests the detail through RetrofitHelper. On
 * success the bean is turned into label and value rows for a LableValueAdapter. The adapter is set
 * only inside onSuccess, so nothing is listed until the request succeeds.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.FreightDetailBean;
import com.common.commonproject.bean.LableValueBean;
import com.common.commonproject.modules.client_manager.adapter.LableValueAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.DkWYUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 运费详情
 */
public class FreightDetailActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * The "id" key written here must match the key read in init.
     */
    public static void startThis(Context context, int id) {
        Intent intent = new Intent(context, FreightDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_freight_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext).setTitle("运费详情").bind();
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        // If the "id" extra is missing it defaults to 0, and that 0 is still sent as the id.
        RetrofitHelper.getInstance().freightDetail(getIntent().getIntExtra("id", 0))
                .compose(BasePresenter.<FreightDetailBean>getTransformer())
                .subscribe(new DkSubscriber<>(mContext, getClass(), true, new DkListener<FreightDetailBean>() {
                    @Override
                    public void onSuccess(FreightDetailBean bean, String code, String message) {
                        // Each inner array is a label and its value in display order. The creation
                        // time goes through DkTimeUtils.stringToDate and the freight price through
                        // DkWYUtils.getTwoNumStr before display; every other value is shown as the
                        // bean holds it.
                        String[][] rows = {{"申请单号", bean.applySn}, {"标题", bean.title},
                                {"申请时间", DkTimeUtils.stringToDate(bean.createTime)}, {"申请人", bean.appleName},
                                {"申请部门", bean.applyDepartment}, {"公司名称", bean.companyName},
                                {"客户名称", bean.customerName}, {"联系人", bean.contactName},
                                {"联系电话", bean.contactPhone}, {"产品类型", bean.productType},
                                {"产品数量", bean.productCount}, {"用车时间", bean.useVehicleTime},
                                {"用车路线", bean.useVehicleRoute}, {"用车原因", bean.useVehicleReason},
                                {"申请车辆", bean.applyVehicle}, {"物流公司", bean.deliveryCompany},
                                {"物流单号", bean.deliverySn}, {"送货人", bean.deliveryName},
                                {"送货电话", bean.deliveryPhone}, {"送货地址", bean.deliveryAddress},
                                {"付款方式", bean.payType}, {"运费", DkWYUtils.getTwoNumStr(bean.freightPrice)}};
                        List<LableValueBean> list = new ArrayList<>();
                        // Each pair becomes one LableValueBean and keeps its position, so rows[0],
                        // the application number, is the first line of the list.
                        for (String[] row : rows) {
                            LableValueBean item = new LableValueBean();
                            item.lable = row[0];
                            item.value = row[1];
                            list.add(item);
                        }
                        // A fresh adapter is built from the finished list, and it replaces any
                        // adapter set by an earlier success.
                        recycler_view.setAdapter(new LableValueAdapter(R.layout.item_lable_value, list));
                    }

                    // On failure no adapter is set and the list stays empty.
                    @Override
                    public void onFailure(FreightDetailBean bean, String code, String message) {
                    }
                }));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
