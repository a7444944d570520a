/*
 * Summarizes a seller's work. It fetches counts of enquiries, guarantees and contracts for the
 * seller id in the host activity's Intent and shows each with a unit suffix. Tapping one of the
 * three sections opens the matching list screen for the same id. ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView.
 */
package com.common.commonproject.modules.sell.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.response.SellerContentCountBean;
import com.common.commonproject.modules.sell.activity.SellerContractActivity;
import com.common.commonproject.modules.sell.activity.SellerEnquiryActivity;
import com.common.commonproject.modules.sell.activity.SellerGuaranteeActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;

import java.util.HashMap;

public class SellerJobFragment extends BaseFragment {
    @BindView(R.id.ll_guarante)
    LinearLayout mLlGuarante;
    @BindView(R.id.ll_enquiry)
    LinearLayout mLlEnquiry;
    @BindView(R.id.ll_contract)
    LinearLayout mLlContract;
    @BindView(R.id.tv_enquiry)
    TextView mTvEnquiry;
    @BindView(R.id.tv_guarante)
    TextView mTvGuarante;
    @BindView(R.id.tv_contract)
    TextView mTvContract;
    Unbinder unbinder;

    /**
     * Set in init from the "id" int extra as a string: for example, 15 becomes "15" and a missing
     * extra becomes "0". Both the count request and the click targets use it.
     */
    String mCustomerId;
    @Override
    protected int setLayout() {
        return R.layout.fragment_seller_job;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before httpDataList and before any click, since both read mCustomerId.
        mCustomerId = ""+getActivity().getIntent().getIntExtra("id",0);
        httpDataList();
    }

    private void httpDataList(){
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", mCustomerId);
        RetrofitHelper.getInstance().sellerContentCount(map).compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<SellerContentCountBean>(mContext,getClass(),false, new DkListener<SellerContentCountBean>(){

                    @Override
                    public void onSuccess(SellerContentCountBean response, String code, String message) {

                        // Each count is followed by the same unit suffix.
                        mTvEnquiry.setText(""+response.enquiryCount+"份");
                        mTvGuarante.setText(""+response.guaranteeCount+"份");
                        mTvContract.setText(""+response.contractCount+"份");
                    }

                    @Override
                    public void onFailure(SellerContentCountBean response, String code, String message) {

                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_enquiry, R.id.ll_contract, R.id.ll_guarante})
    public void onViewClicked(View view) {

        // Each section passes the same mCustomerId string to the startThis of its list activity.
        switch (view.getId()) {
            case R.id.ll_enquiry:
                SellerEnquiryActivity.startThis(mContext , mCustomerId);
                break;
            case R.id.ll_contract:
                SellerContractActivity.startThis(mContext , mCustomerId);
                break;
            case R.id.ll_guarante:
                SellerGuaranteeActivity.startThis(mContext , mCustomerId);
                break;
        }
    }
}
