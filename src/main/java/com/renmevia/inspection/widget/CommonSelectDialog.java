/*
 * A list picker over SelectModel items that works in single-choice or multiple-choice mode.
 * Callers set the title, data, pre-checked codes, mode and callback before showing the dialog,
 * because onCreate reads them once. onCreate marks items whose code is in the checked list, builds
 * the RecyclerView and shows the confirm/cancel bar only in multiple-choice mode. In single-choice
 * mode, tapping a row reports that item and closes the dialog. In multiple-choice mode, taps
 * toggle check flags and confirm reports every checked item.
 */
package com.renmevia.inspection.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.StringUtils;
import com.renmevia.inspection.utils.common.ICommonCallback;
import com.renmevia.inspection.utils.data.SelectModel;
import com.dravivia.ai.sdk.client.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class CommonSelectDialog extends BaseDialog implements View.OnClickListener {

    // 是否允许多选, true=多选, false=单选
    private boolean isMultipleChoice = false;
    // 标题
    private String title;
    /**
     * Holds the caller's own SelectModel objects. Check flags set here therefore show on the
     * caller's items and remain if the same items are passed to the dialog again.
     */
    private List<SelectModel> dataSource = new ArrayList<>();
    // 回显选中值
    private List<String> checkedCodeList = new ArrayList<>();
    /**
     * Receives the chosen items: just the tapped item in single-choice mode, or every checked item
     * on confirm in multiple-choice mode.
     */
    private ICommonCallback<List<SelectModel>> onChoiceCallback;


    public CommonSelectDialog(Context context) {
        super(context, R.style.yg_dialog_style);
        // Touching outside closes the dialog without calling the callback.
        setCanceledOnTouchOutside(true);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnChoiceCallback(ICommonCallback<List<SelectModel>> onChoiceCallback) {
        this.onChoiceCallback = onChoiceCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTitle = findViewById(R.id.tvTitle);
        View btnCancel = findViewById(R.id.btnCancel);
        View btnConfirm = findViewById(R.id.btnConfirm);
        findViewById(R.id.dialogClose).setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        // 列表
        initListView();
        // The layout's title text is replaced only when a non-empty title was set.
        if (StringUtils.isNotEmpty(title)) {
            tvTitle.setText(title);
        }
        // The bottom bar is needed only in multiple-choice mode. In single-choice mode a row tap
        // completes the choice.
        findViewById(R.id.layoutBottom).setVisibility(isMultipleChoice ? View.VISIBLE : View.GONE);
    }


    /**
     * <pre>
     *   是否允许多选
     * </pre>
     *
     * @param multipleChoice true=允许多选, false=单选
     */
    public void setMultipleChoice(boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
    }

    /**
     * <pre>
     *   列表数据
     * </pre>
     *
     * @param options 列表数据
     */
    public void setDataSource(List<SelectModel> options) {
        // The list is cleared first, so a null or empty argument leaves it empty rather than
        // keeping the old items.
        dataSource.clear();
        if (ListUtils.isNotEmpty(options)) {
            dataSource.addAll(options);
        }
    }

    /**
     * <pre>
     *   回显选中值
     * </pre>
     *
     * @param checkedValue 选中值
     */
    public void setCheckedCodeList(List<String> checkedValue) {
        checkedCodeList.clear();
        if (ListUtils.isNotEmpty(checkedValue)) {
            checkedCodeList.addAll(checkedValue);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The close button dismisses the dialog. No branch of the following if-chain matches it,
        // so nothing else runs.
        if (viewId == R.id.dialogClose) {
            dismiss();
        }
        if (viewId == R.id.btnCancel) {
            dismiss();
        } else if (viewId == R.id.btnConfirm) {
            // Collects every item whose flag is true, including items pre-checked from
            // checkedCodeList. If none are checked, a toast is shown and the dialog stays open.
            List<SelectModel> selectModels = dataSource.stream().filter(model -> model.isCheck()).collect(Collectors.toList());
            if (ListUtils.isEmpty(selectModels)) {
                ToastUtils.showLong("请选择");
                return;
            }
            if (onChoiceCallback != null) {
                onChoiceCallback.callback(selectModels);
            }
            dismiss();
        }
    }

    private void initListView() {
        // 是否选中
        if (ListUtils.isNotEmpty(dataSource) && ListUtils.isNotEmpty(checkedCodeList)) {
            // Marks items whose code equals any entry in checkedCodeList. With codes ["A","C"] and
            // items A, B, C, items A and C become checked. Flags are only set to true here, never
            // cleared, so items already checked stay checked.
            List<SelectModel> checkedList = dataSource.stream().filter(model -> checkedCodeList.stream().filter(code -> code.equals(model.getCode())).count() > 0)
                    .collect(Collectors.toList());
            if (ListUtils.isNotEmpty(checkedList)) {
                for (SelectModel selectModel : checkedList) {
                    selectModel.setCheck(true);
                }
            }
        }
        RecyclerView rcvCheckList = findViewById(R.id.rcvCheckList);
        rcvCheckList.setLayoutManager(new LinearLayoutManager(getContext()));
        CheckAdapter checkAdapter = new CheckAdapter(dataSource);
        rcvCheckList.setAdapter(checkAdapter);
        checkAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes dataSource directly, because the adapter was built on that same
            // list.
            SelectModel selectModel = dataSource.get(position);
            if (!isMultipleChoice) {
                // 单选, 点击即选择
                List<SelectModel> selectModels = new ArrayList<>();
                selectModels.add(selectModel);
                // 选择回调
                if (onChoiceCallback != null) {
                    onChoiceCallback.callback(selectModels);
                }
                dismiss();
            } else {
                // 多选, 点击选中, 刷新
                selectModel.setCheck(!selectModel.isCheck());
                checkAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int layoutResID() {
        return R.layout.dialog_common_choice_list;
    }

    /**
     * <pre>
     *   列表项
     * </pre>
     */
    public class CheckAdapter extends BaseQuickAdapter<SelectModel, BaseViewHolder> {

        /**
         * The adapter shares the dialog's dataSource list rather than a separate copy.
         */
        public CheckAdapter(List<SelectModel> data) {
            super(R.layout.adapter_item_common_choice, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, SelectModel selectModel) {
            if (selectModel == null) {
                return;
            }
            ImageView ivCheck = holder.getView(R.id.ivCheck);
            // The check icon is shown only in multiple-choice mode. Single-choice rows show just
            // the name.
            ivCheck.setVisibility(isMultipleChoice ? View.VISIBLE : View.GONE);
            if (isMultipleChoice) {
                ivCheck.setImageResource(selectModel.isCheck() ? R.drawable.icon_batch_select : R.drawable.icon_batch_un_select);
            }
            holder.setText(R.id.tvItemName, selectModel.getName());
        }
    }
}
