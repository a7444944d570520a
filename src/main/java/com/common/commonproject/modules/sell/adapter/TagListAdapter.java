/*
 * Renders each FilterBean as a titled group that holds a nested three-column grid of its child
 * tags. Each bind creates a fresh TagChildrenListAdapter over the item's childList. Child clicks
 * rewrite the selected flags of that list in place, so selection lives in the data beans and
 * survives rebinding.
 */
package com.common.commonproject.modules.sell.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.FilterBean;

import java.util.List;

public class TagListAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {
    public TagListAdapter(@Nullable List<FilterBean> data) {
        super(R.layout.layout_item_tag_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterBean item) {
        helper.setText(R.id.label, "" + item.title);


        RecyclerView recyclerView = helper.getView(R.id.recyclerview);

        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        // With nested scrolling off, the inner grid moves with the outer list instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        TagChildrenListAdapter listAdapter = new TagChildrenListAdapter(item.childList);

        // single selection: only the clicked child stays selected
        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with three children and position 1 clicked, the flags become false,
                // true, false. Any earlier selection in the same group is cleared.
                for (int i = 0; i < item.childList.size(); i++) {
                    if(i == position){
                        item.childList.get(i).selected = true;
                    }else{
                        item.childList.get(i).selected = false;
                    }
                }
                // Redraws every chip so the old and new selections both update.
                listAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();

    }
}
