/*
 * Shows a seller's profile details. init requests the detail for the "id" int extra of the host
 * activity's Intent and fills the bound text views on success; a failure changes nothing. Views
 * are bound with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.common.commonproject.modules.sell.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.response.SellerDetailBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class SellerInfoFragment extends BaseFragment {
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_join_date)
    TextView mTvJoinDate;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    /**
     * Holds the ButterKnife binding from onCreateView until onDestroyView releases it.
     */
    Unbinder unbinder;

    @Override
    protected int setLayout() {
        return R.layout.fragment_seller_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        httpDataList();
    }

    private void httpDataList(){
        HashMap<String, String> map = new HashMap<>();
        // A missing extra sends userId "0".
        map.put("userId", ""+getActivity().getIntent().getIntExtra("id",0));
        RetrofitHelper.getInstance().sellerDetail(map).compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<SellerDetailBean>(mContext,getClass(),false, new DkListener<SellerDetailBean>(){

                    @Override
                    public void onSuccess(SellerDetailBean response, String code, String message) {


                        // The "" + pattern turns a null field into the text "null". regionTitle on
                        // the next line is passed as is, and a null there leaves the view empty.
                        mTvDepartment.setText(""+response.departmentTitle);
                        mTvRegion.setText(response.regionTitle);
                        // StringUtils.getUserJob turns the numeric userType into the job text
                        // shown.
                        mTvJob.setText(""+ StringUtils.getUserJob(response.userType));
                        mTvSex.setText(""+response.gender);
                        mTvAge.setText(""+response.age);
                        mTvMobile.setText(""+response.phone);
                        // Long.valueOf turns createTime into a Long. SimpleDateFormat.format reads
                        // that as milliseconds since the epoch and prints it as year.month.day in
                        // the device's default time zone.
                        mTvJoinDate.setText(new SimpleDateFormat("yyyy.MM.dd").format(Long.valueOf(response.createTime)));
                        mTvRemark.setText(""+response.remark);
                    }

                    @Override
                    public void onFailure(SellerDetailBean response, String code, String message) {

                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
