/*
 * Runs the filter panel: three grids of single-choice options for level, creation time and order.
 * Each list is held by an adapter built when the fields are initialised. Taps change the isSelect
 * flags in place through selectPosition, and the adapter is then redrawn. Reset refills the lists
 * with their defaults. Confirm packs the selected item of each list, or null, into a
 * ClientSelectBus posted on the default EventBus for the outer fragment.
 */
package com.common.commonproject.modules.client_manager.frg;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.ClientSelectBus;
import com.common.commonproject.bean.SelectBean;
import com.common.commonproject.modules.client_manager.adapter.SeletAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ClientSelectFragment extends BaseFragment {
    @BindView(R.id.rv_level)
    RecyclerView rv_level;
    @BindView(R.id.rv_creat_time)
    RecyclerView rv_creat_time;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;


    @Override
    protected int setLayout() {
        return R.layout.fragment_client_select;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setData();

        // Tapping an option selects it and deselects every other item in the same list;
        // notifyDataSetChanged then redraws the whole grid.
        mLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectPosition(mLevelBeans,position);
                mLevelAdapter.notifyDataSetChanged();


            }
        });

        mCreatTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectPosition(mCreatTimeBeans,position);
                mCreatTimeAdapter.notifyDataSetChanged();

            }
        });

        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectPosition(mOrderBeans,position);
                mOrderAdapter.notifyDataSetChanged();

            }
        });

        // Three columns per grid, so the six time options fill two rows.
        rv_level.setLayoutManager(new GridLayoutManager(mContext,3));
        rv_creat_time.setLayoutManager(new GridLayoutManager(mContext,3));
        rv_order.setLayoutManager(new GridLayoutManager(mContext,3));

        rv_level.setAdapter(mLevelAdapter);
        rv_creat_time.setAdapter(mCreatTimeAdapter);
        rv_order.setAdapter(mOrderAdapter);

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setData clears and refills the same list objects the adapters hold, so notifying
                // the adapters is enough to show the defaults.
                setData();

                mLevelAdapter.notifyDataSetChanged();
                mCreatTimeAdapter.notifyDataSetChanged();
                mOrderAdapter.notifyDataSetChanged();

            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //选中选择的内容，传递到界面
                ClientSelectBus clientSelectBus = new ClientSelectBus();
                // getChooseData returns null for a list with no selection; level starts with none
                // selected, and in that case the outer fragment clears its level filter.
                clientSelectBus.level =  getChooseData(mLevelBeans);
                clientSelectBus.date =  getChooseData(mCreatTimeBeans);
                clientSelectBus.order =  getChooseData(mOrderBeans);

                // Posted on the default bus; ClientManagerOuterFragment.selectConfirm receives it
                // on the main thread.
                EventBus.getDefault().post(clientSelectBus);


            }
        });
    }

    /**
     * Returns the first selected item found by a linear scan, or null when the list is empty or
     * nothing is selected.
     */
    public SelectBean getChooseData(ArrayList<SelectBean> choose){
        SelectBean data = null;
        for (int i = 0; i <choose.size() ; i++) {
            SelectBean selectBean = choose.get(i);
            if(selectBean.isSelect){
                return selectBean;
            }

        }

        return data;
    }

    /**
     * Restores the defaults: no level selected, and the first time option and the first order
     * option selected. The value strings, not the labels, are what the outer fragment copies into
     * its query fields.
     */
    public void setData() {
        mLevelBeans.clear();
        mLevelBeans.add(new SelectBean("A级","A",false));
        mLevelBeans.add(new SelectBean("B级","B",false));
        mLevelBeans.add(new SelectBean("C级","C",false));
        mLevelBeans.add(new SelectBean("D级","D",false));
        mLevelBeans.add(new SelectBean("未分类","Z",false));

        mCreatTimeBeans.clear();
        mCreatTimeBeans.add(new SelectBean("最近一周","1",true));
        mCreatTimeBeans.add(new SelectBean("最近一月","2",false));
        mCreatTimeBeans.add(new SelectBean("最近三月","3",false));
        mCreatTimeBeans.add(new SelectBean("最近半年","4",false));
        mCreatTimeBeans.add(new SelectBean("最近一年","5",false));
        mCreatTimeBeans.add(new SelectBean("最近两年","6",false));

        mOrderBeans.clear();
        mOrderBeans.add(new SelectBean("最新动态","lastRecordTime",true));
        mOrderBeans.add(new SelectBean("名称信息","name",false));
        mOrderBeans.add(new SelectBean("客户等级","level",false));
        mOrderBeans.add(new SelectBean("最新创建","createTime",false));
    }

    /**
     * Leaves at most one item selected; for example, position 2 in the order list selects level
     * and clears the rest. A position outside the list clears every item.
     */
    public void selectPosition(ArrayList<SelectBean> list , int position){
        for (int i = 0; i < list.size(); i++) {
            SelectBean selectBean = list.get(i);
            if(i == position){
                selectBean.isSelect = true;
            }else {
                selectBean.isSelect = false;
            }

        }

    }

    /**
     * These lists are declared before the adapters below, so they already exist when the adapter
     * field initialisers run.
     */
    ArrayList<SelectBean> mLevelBeans = new ArrayList();
    ArrayList<SelectBean> mCreatTimeBeans = new ArrayList();
    ArrayList<SelectBean> mOrderBeans = new ArrayList();


    /**
     * All three adapters use the same item layout and are given the list objects above, which is
     * why the lists are changed in place rather than replaced.
     */
    SeletAdapter mLevelAdapter = new SeletAdapter(R.layout.item_lable_value,mLevelBeans);
    SeletAdapter mCreatTimeAdapter = new SeletAdapter(R.layout.item_lable_value,mCreatTimeBeans);
    SeletAdapter mOrderAdapter = new SeletAdapter(R.layout.item_lable_value,mOrderBeans);


}
