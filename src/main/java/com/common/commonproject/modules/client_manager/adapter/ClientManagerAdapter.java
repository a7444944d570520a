/*
 * Binds one customer entry to a row of item_client_manager. The salesman and latest-activity
 * blocks show only when the first listed salesman's userId equals BaseApplication.userId. The name
 * gets a bracketed brand label when StringUtils.getBrandType returns non-empty text, and the
 * address line is built from the region fields. Any exception while binding is caught and printed,
 * so a bad entry leaves the row partly filled rather than stopping the list.
 */
package com.common.commonproject.modules.client_manager.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.bean.ClientManagerBean;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.StringUtils;

import java.util.List;

public class ClientManagerAdapter extends BaseQuickAdapter<ClientManagerBean.ListBean, BaseViewHolder> {

    public ClientManagerAdapter(int layoutResId, @Nullable List<ClientManagerBean.ListBean> data) {
        super(R.layout.item_client_manager, data);
    }

    /**
     * BaseQuickAdapter calls this for each row it shows. Rows are recycled, so every branch sets
     * ll_sale and ll_dynamic visibility explicitly; otherwise a reused row could keep the state
     * from another customer.
     */
    @Override
    protected void convert(BaseViewHolder helper, ClientManagerBean.ListBean item) {
        try {
            List<ClientManagerBean.ListBean.SalesmanListBean> salesmanList = item.salesmanList;
            // Only the first salesman decides visibility. With a null or empty list, ll_sale and
            // ll_dynamic are hidden.
            if(salesmanList!=null&&salesmanList.size()!=0){
                // tv_sale gets a nickname only in the matching branch; in other rows it stays
                // hidden with whatever text the reused view last held.
                if(salesmanList.get(0).userId== BaseApplication.userId){
                    helper.getView(R.id.ll_sale).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_dynamic).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_sale,salesmanList.get(0).nickName);
                }else{
                    helper.getView(R.id.ll_sale).setVisibility(View.GONE);
                    helper.getView(R.id.ll_dynamic).setVisibility(View.GONE);
                }
            }else{
                helper.getView(R.id.ll_sale).setVisibility(View.GONE);
                helper.getView(R.id.ll_dynamic).setVisibility(View.GONE);
            }
            // An empty result from getBrandType means no suffix, so name "A" with brand "B" shows
            // "A(B)". The ""+ prefix turns a null name into the text "null" instead of passing
            // null.
            String brand = StringUtils.getBrandType(item.brandType);
            if(TextUtils.isEmpty(brand)){
                helper.setText(R.id.tv_name, ""+item.name);
            }else{
                helper.setText(R.id.tv_name, item.name+"("+brand+")");
            }
            // The address written here is replaced by one of the two branches below, which add the
            // region in front. The return rate gets a percent sign, so 85 becomes "85%".
            helper.setText(R.id.tv_address, item.address)
                    .setText(R.id.tv_back_rate, item.returnRate+"%");
            // When province and city are equal, the repeat is dropped: province "P", city "P",
            // district "D" and address "X" give "PDX". Otherwise all four parts are joined.
            if(TextUtils.equals(item.province, item.city)){
                helper.setText(R.id.tv_address,item.province+item.district+item.address);

            }else{
                helper.setText(R.id.tv_address,item.province+item.city+item.district+item.address);
            }
            // Level code Z is shown as a fixed placeholder label; any other level, null included,
            // is printed as text.
            if("Z".equals(item.level)){
                helper.setText(R.id.tv_degree, "未分类");
            }else{
                helper.setText(R.id.tv_degree, "" + item.level);
            }

            // A non-empty last salesman name chooses the line "formatted time, two spaces, name,
            // suffix". Otherwise the row shows the no-record placeholder, and lastRecordTime is
            // not read.
            if(!TextUtils.isEmpty(item.lastRecordSalesmanName)) {
                String lastRecordTime = item.lastRecordTime;
                String s = DkTimeUtils.stringTime1(lastRecordTime);
                helper.setText(R.id.tv_dynamic, s+ "  " + item.lastRecordSalesmanName + "提交了跟进记录");
            }else{
                helper.setText(R.id.tv_dynamic, "暂无跟进记录");
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
