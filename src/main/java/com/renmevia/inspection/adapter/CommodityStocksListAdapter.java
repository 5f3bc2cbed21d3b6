/*
 * Drives a RecyclerView list of commodity stock rows that can switch into a manage mode with a
 * checkbox on each row. Selection is kept in one SparseBooleanArray keyed by row position.
 * Checkbox taps, long-press entry, single toggles and select-all all write to that array, and
 * refreshAllSelectStatus then works out whether every row is checked. That result is cached in
 * mIsSelectAll and sent to the listener only when it changes. Leaving manage mode clears the
 * selection, and the two getters read the selection back in list order.
 */
package com.renmevia.inspection.adapter;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;

import com.renmevia.inspection.R;
import com.renmevia.inspection.activity.PersonnelActivity;
import com.renmevia.inspection.core.http.entity.CommodityStocks;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommodityStocksListAdapter extends BaseRecyclerAdapter<CommodityStocks> {
    /**
     * 选中的状态
     */
    private static final String KEY_SELECT_STATUS = "key_select_status";
    /**
     * 项状态
     */
    private SparseBooleanArray mSparseArray = new SparseBooleanArray();
    /**
     * 所有项是否都被选择的监听
     */
    private OnAllSelectStatusChangedListener mListener;
    /**
     * 是否是管理模式
     */
    private boolean mIsManageMode;
    /**
     * 是否全部被选择
     */
    private boolean mIsSelectAll;

    /**
     * Time of the last accepted button tap. It is shared by both buttons of every row, so any tap
     * within 500 ms of it is ignored.
     */
    private long lastClickTime;
    private PersonnelActivity mPersonnelActivity;
    public CommodityStocksListAdapter(PersonnelActivity personnelActivity, OnAllSelectStatusChangedListener listener) {
        mListener = listener;
        this.mPersonnelActivity = personnelActivity;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_commodity_stocks_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, CommodityStocks item) {
        holder.text(R.id.tv_goods_name, item.getProduct_name());
        // Value and unit are joined with no separator, e.g. stock 12 and unit kg show as 12kg.
        holder.text(R.id.tv_stock_num, item.getStock() + item.getUnit());
        holder.text(R.id.tv_weight_num, item.getWeight()+item.getUnit());
        // Built as price, then 元/, then unit, e.g. 3.5 and kg give 3.5元/kg.
        holder.text(R.id.tv_price, item.getInfo().getPrice() +"元/"+ item.getUnit());

        // The weight row is shown only when the weight parses above zero; a weight of 0 hides it.
        holder.visible(R.id.ll_weight_num, StringUtils.toDouble(item.getWeight())>0?View.VISIBLE:View.GONE);
        // The checkbox and the button row are both visible only in manage mode.
        holder.visible(R.id.scb_select, mIsManageMode ? View.VISIBLE : View.GONE);
        holder.visible(R.id.ll_btn, !mIsManageMode ? View.GONE : View.VISIBLE);

        SuperButton btnIndLead = holder.getView(R.id.btn_1);
        SuperButton btnInd = holder.getView(R.id.btn_2);


        btnIndLead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", item);
            }
        });
        btnInd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", item);
            }
        });

        //管理模式下根据选中状态设置复选框
        if (mIsManageMode) {
            // The value is set silently so that the listener still attached to this recycled view
            // from an earlier binding does not write it into another position.
            SmoothCheckBox checkBox = holder.findViewById(R.id.scb_select);
            checkBox.setCheckedSilent(mSparseArray.get(position));
            checkBox.setOnCheckedChangeListener((cBox, isChecked) -> {
                // The lambda captures the position of this binding and records the new state there
                // before recomputing the select-all flag.
                mSparseArray.append(position, isChecked);
                refreshAllSelectStatus();
            });
        }
    }



    /**
     * 判断是否是管理模式
     *
     * @return
     */
    public boolean isManageMode() {
        return mIsManageMode;
    }

    /**
     * 切换管理模式
     */
    public void switchManageMode() {
        setManageMode(!mIsManageMode);
    }

    /**
     * 进入管理模式
     */
    public void enterManageMode(int longClickPosition) {
        // The long-pressed row is marked before the mode switch so it shows as checked when the
        // rows rebind.
        mSparseArray.append(longClickPosition, true);
        setManageMode(true);
    }

    /**
     * 设置管理模式
     *
     * @param isManageMode
     */
    public void setManageMode(boolean isManageMode) {
        // A call with the current mode does nothing, so there is no rebind and no listener call.
        if (mIsManageMode != isManageMode) {
            mIsManageMode = isManageMode;
            notifyDataSetChanged();
            // Leaving manage mode drops every selection and reports that not all rows are
            // selected.
            if (!mIsManageMode) {
                mSparseArray.clear();
                onAllSelectStatusChanged(false);
            }
        }
    }

    /**
     * 反选某个
     *
     * @param position
     */
    public void updateSelectStatus(int position) {
        // Flips the row's state. An absent entry reads as false, so the first call selects the
        // row.
        mSparseArray.append(position, !mSparseArray.get(position));
        refreshAllSelectStatus();
        refreshPartly(position, KEY_SELECT_STATUS, mSparseArray.get(position));
    }

    /**
     * 刷新全选状态
     */
    private void refreshAllSelectStatus() {
        // Stops at the first unchecked row; e.g. with three rows where 0 and 2 are checked, i = 1
        // reports false. With no rows the loop is skipped and true is reported.
        for (int i = 0; i < getItemCount(); i++) {
            if (!mSparseArray.get(i)) {
                onAllSelectStatusChanged(false);
                return;
            }
        }
        onAllSelectStatusChanged(true);
    }

    public List<CommodityStocks> getSelectedGoodsReceivingList() {
        List<CommodityStocks> list = new ArrayList<>();
        // Scans positions 0 to count minus 1, so results keep list order and entries at or past
        // the count are ignored.
        for (int i = 0; i < getItemCount(); i++) {
            if (mSparseArray.get(i)) {
                list.add(getItem(i));
            }
        }
        return list;
    }


    //获取选中的下标
    public List<Integer> getSelectedIndexList() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (mSparseArray.get(i)) {
                list.add(i);
            }
        }
        return list;
    }
    /**
     * 设置全选
     *
     * @param isSelectAll
     */
    public void setSelectAll(boolean isSelectAll) {
        // The flag is set directly here, so this method never calls the listener, and a later
        // onAllSelectStatusChanged with the same value sees no change.
        mIsSelectAll = isSelectAll;
        if (mIsSelectAll) {
            for (int i = 0; i < getItemCount(); i++) {
                mSparseArray.append(i, true);
            }
        } else {
            mSparseArray.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 修改全选状态
     *
     * @param isSelectAll
     */
    public void onAllSelectStatusChanged(boolean isSelectAll) {
        // The listener fires only when the value changes, so repeated equal results are sent once.
        if (mIsSelectAll != isSelectAll) {
            mIsSelectAll = isSelectAll;
            if (mListener != null) {
                mListener.onAllSelectStatusChanged(mIsSelectAll);
            }
        }
    }

    public interface OnAllSelectStatusChangedListener {
        void onAllSelectStatusChanged(boolean isSelectAll);
    }
}
