/*
 * Shows counts of enquiries, guarantees and contracts for one customer, and opens the matching
 * list screen when a row is tapped. init sets the project label, sends one customerContentCount
 * request, and attaches click listeners to three rows in inflate, the root view held by the base
 * class. Each listener starts CustomerEnquiryActivity, CustomerGuaranteeActivity or
 * CustomerContractActivity with the customer id. The counts are written only inside onSuccess, and
 * the id is kept in the saved state under "customer_id".
 */
package com.common.commonproject.modules.client_manager.frg.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.CustomrContentCount;
import com.common.commonproject.modules.client_manager.CustomerContractActivity;
import com.common.commonproject.modules.client_manager.CustomerEnquiryActivity;
import com.common.commonproject.modules.client_manager.CustomerGuaranteeActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public class WorkInfoFragment extends BaseFragment {
    @BindView(R.id.tv_project)
    TextView tv_project;
    /**
     * Customer id used both for the count request and for the activities opened from the rows.
     */
    public String mCustomerId = "";

    public WorkInfoFragment() {
    }

    @SuppressLint("ValidFragment")
    public WorkInfoFragment(String customerId) {
        this.mCustomerId = customerId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored before super.onCreate so that init and the listeners see the id.
            mCustomerId = savedInstanceState.getString("customer_id", mCustomerId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("customer_id", mCustomerId);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_work_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (BaseApplication.userType == 3) {
            tv_project.setText("项目管理");
        } else {
            tv_project.setText("项目管理");
        }
        httpCustomerCount();
        // The lambdas read mCustomerId when they are tapped, not when they are created.
        inflate.findViewById(R.id.ll_price).setOnClickListener(view ->
                CustomerEnquiryActivity.startThis(mContext, mCustomerId));
        inflate.findViewById(R.id.ll_book).setOnClickListener(view ->
                CustomerGuaranteeActivity.startThis(mContext, mCustomerId));
        inflate.findViewById(R.id.ll_bill).setOnClickListener(view ->
                CustomerContractActivity.startThis(mContext, mCustomerId));
    }

    public void httpCustomerCount() {
        HashMap<String, String> map = new HashMap<>();
        // The request sends the id under the key "customerId".
        map.put("customerId", mCustomerId);
        RetrofitHelper.getInstance().customerContentCount(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<>(mContext, BaseInfoFragment.class, false,
                        new DkListener<CustomrContentCount>() {
                            @Override
                            public void onSuccess(CustomrContentCount data, String code, String message) {
                                // The count views are looked up in inflate on each response; they
                                // are not bound fields.
                                TextView tv_price = (TextView) inflate.findViewById(R.id.tv_price);
                                TextView tv_book = (TextView) inflate.findViewById(R.id.tv_book);
                                TextView tv_bill = (TextView) inflate.findViewById(R.id.tv_bill);

                                // Adding "" turns each count into text; for example, 5 enquiries
                                // show "5".
                                tv_price.setText(data.enquiryCount + "");
                                tv_book.setText(data.guaranteeCount + "");
                                tv_bill.setText(data.contractCount + "");
                            }

                            // On failure the count views keep their layout text.
                            @Override
                            public void onFailure(CustomrContentCount customerInfoBean, String code, String message) {

                            }
                        }));
    }
}
