/*
 * Shows morning-check records in a paged two-column grid, filtered by name, phone number and
 * health-certificate status. Every fetch goes through getData, which builds its request from the
 * shared fields page, searchName, searchPhone and isHealthExpire. Search, pull-to-refresh and the
 * status picker call updateSearchParams first, so both text fields are re-read before a fetch from
 * page 1. Load-more reuses the values last applied with the next page. No item click listener is
 * set here, and onClick handles only the status picker.
 */
package com.renmevia.inspection.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevia.inspection.R;
import com.renmevia.inspection.adapter.RecordListAdapter;
import com.renmevia.inspection.core.http.api.ApiService;
import com.renmevia.inspection.core.http.callback.TipCallBack;
import com.renmevia.inspection.core.http.entity.MorningCheckRecord;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记录列表，展示早检记录
 */
public class RecordActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "RecordActivity";
    private StatefulLayout llStateful;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecordListAdapter recordListAdapter;
    private MaterialEditText etSearchName;
    private MaterialEditText etSearchPhone;
    private TextView tvDate;
    /**
     * 1-based page sent to the server; refreshes reset it to 1, load-more adds 1, and a failed
     * load-more takes it back.
     */
    private int page = 1;
    private String searchName = "";
    /**
     * Phone keyword sent as phone_num when non-empty. Like searchName, it changes only in
     * updateSearchParams.
     */
    private String searchPhone = "";
    /**
     * Empty means no health filter; otherwise it holds the picker index as text, e.g. "1" for 有效.
     */
    private String isHealthExpire = "";
    /**
     * Read only when the picker is first built, since pvHealthStatus is cached and reused
     * afterwards.
     */
    private int healthStatusOption = 0; // 保存选择的索引
    private SuperButton btnHealthStatus;

    private OptionsPickerView pvHealthStatus;
    private List<String> healthStatusList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // 隐藏导航栏
        NavigationBarUtil.hideNavigationBar(this);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvTitle)).setText("记录列表");
        tvDate = findViewById(R.id.tvDate);
        // The date is written once here and not updated again while the screen is open.
        updateDate();
        initHealthStatusList();
        initView();
        initRecyclerView();
        initListener();
        getData(true);
    }

    private void updateDate() {
        if (tvDate != null) {
            tvDate.setText(DateTimeUtil.formatChineseDate());
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Two columns; with the page size of 10 used in getData, a full page fills five rows.
        WidgetUtils.initGridRecyclerView(recyclerView, 2, 0);
        // No item click listener is attached here, so tapping a record does nothing in this class.
        recordListAdapter = new RecordListAdapter();
        recyclerView.setAdapter(recordListAdapter);
    }

    private void initHealthStatusList() {
        healthStatusList = new ArrayList<>();
        healthStatusList.add("全部");
        healthStatusList.add("有效");
        healthStatusList.add("过期");
        // The index of each label is the value sent as is_health_expire, so the order must match
        // what the server expects.
        healthStatusList.add("7天有效");
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // Pull-to-refresh re-reads both search fields, so text typed without submitting is applied
        // here too.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            updateSearchParams();
            getData(true);
        });
        // Load-more keeps the keywords last applied; edits not yet submitted are ignored until the
        // next search or refresh.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getData(false);
        });
    }

    /**
     * 更新搜索参数
     */
    private void updateSearchParams() {
        // 重新获取搜索关键词
        if (etSearchName != null && etSearchName.getText() != null) {
            searchName = etSearchName.getText().toString().trim();
        } else {
            // A missing field or null text resets the keyword to empty, so getData then leaves
            // that parameter out.
            searchName = "";
        }
        if (etSearchPhone != null && etSearchPhone.getText() != null) {
            searchPhone = etSearchPhone.getText().toString().trim();
        } else {
            searchPhone = "";
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        llStateful = findViewById(R.id.ll_stateful);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        etSearchName = findViewById(R.id.etSearchName);
        etSearchPhone = findViewById(R.id.etSearchPhone);
        btnHealthStatus = findViewById(R.id.btnHealthStatus);
        btnHealthStatus.setOnClickListener(this);

        // Both fields get the same listener, so submitting from either one searches by name and
        // phone together.
        setupSearchEditText(etSearchName);
        setupSearchEditText(etSearchPhone);
    }

    private void setupSearchEditText(MaterialEditText editText) {
        if (editText == null) {
            return;
        }
        // The search action or an Enter key-down submits; key-up and other actions return false
        // and keep their default handling.
        editText.setOnEditorActionListener((View v, int actionId, KeyEvent event) -> {
            boolean searchAction = actionId == EditorInfo.IME_ACTION_SEARCH;
            boolean enterKey = event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (searchAction || enterKey) {
                hideKeyboard(editText);
                performSearch();
                return true;
            }
            return false;
        });
    }

    /**
     * Resets the page, then re-reads both fields, so the next fetch starts from the first page
     * with the new keywords.
     */
    private void performSearch() {
        page = 1;
        updateSearchParams();
        getData(true);
    }

    /**
     * With an anchor, focus is cleared on it and its window token is used. Without one, both
     * search fields lose focus first and the token comes from whatever view then has focus.
     * Nothing is hidden if no view has it.
     */
    private void hideKeyboard(View anchorView) {
        View target = anchorView;
        if (target == null) {
            if (etSearchName != null) {
                etSearchName.clearFocus();
            }
            if (etSearchPhone != null) {
                etSearchPhone.clearFocus();
            }
            target = getCurrentFocus();
        } else {
            target.clearFocus();
        }
        if (target != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
            }
        }
    }

    private void showHealthStatusPickerView() {
        if (pvHealthStatus == null) {
            pvHealthStatus = new OptionsPickerBuilder(this, (v, options1, option2, options3) -> {
                // 返回真实数据索引：0=全部, 1=有效, 2=过期, 3=7天有效
                if (options1 == 0) {
                    btnHealthStatus.setText("健康证状态");
                    isHealthExpire = "";
                } else {
                    btnHealthStatus.setText(healthStatusList.get(options1));
                    isHealthExpire = String.valueOf(options1);
                }
                // 保存选择的索引
                healthStatusOption = options1;
                // Choosing a status also re-reads both search fields, so any unsubmitted text in
                // them is applied along with the new filter.
                page = 1;
                updateSearchParams();
                getData(true);
                return false;
            })
                    .setTitleText("选择健康证状态")
                    .setTitleSize(26)
                    .setContentTextSize(26)
                    .setSubCalSize(26)
                    .setSelectOptions(healthStatusOption) // 默认选择上次选择的索引
                    .build();
            // The picker and its labels are created once and reused on later clicks; the selection
            // index is passed in only at that point.
            pvHealthStatus.setPicker(healthStatusList);
        }
        pvHealthStatus.show();
    }

    /**
     * 获取记录数据
     *
     * @param isRefresh 是否刷新
     */
    protected void getData(boolean isRefresh) {
        // Only refreshes show the loading state; load-more leaves the list on screen.
        if (isRefresh) {
            llStateful.showLoading();
        }
        CustomRequest request = XHttp.custom().accessToken(true);
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", "10");
        // 添加搜索参数
        if (!TextUtils.isEmpty(searchName)) {
            params.put("name", searchName);
        }
        // 添加联系电话搜索参数
        if (!TextUtils.isEmpty(searchPhone)) {
            // name, phone_num and is_health_expire are added only when non-empty, so an unused
            // filter is left out of the request.
            params.put("phone_num", searchPhone);
        }
        // 添加健康证过期状态筛选参数
        if (!TextUtils.isEmpty(isHealthExpire)) {
            params.put("is_health_expire", isHealthExpire);
        }
        request.apiCall(request.create(ApiService.IGetService.class)
                        .getMorningCheckRecords(params),
                new TipCallBack<List<MorningCheckRecord>>() {
                    @Override
                    public void onSuccess(@NonNull List<MorningCheckRecord> list) {
                        // A refresh replaces the list even with an empty result, then shows the
                        // content or the empty state.
                        if (isRefresh) {
                            recordListAdapter.refresh(list);
                            refreshLayout.finishRefresh();
                            if (list.size() > 0) {
                                llStateful.showContent();
                            } else {
                                llStateful.showEmpty();
                            }
                        } else {
                            // An empty load-more page ends paging, and the layout is marked as
                            // having no more data. A short but non-empty page is appended and
                            // paging stays open.
                            if (list.size() > 0) {
                                recordListAdapter.loadMore(list);
                                refreshLayout.finishLoadMore();
                            } else {
                                XToastUtils.toast("数据全部加载完毕");
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A failed refresh keeps the current list; a failed load-more gives its page
                        // back, so the next load-more asks for it again.
                        if (isRefresh) {
                            refreshLayout.finishRefresh(false);
                            llStateful.showContent();
                        } else {
                            page--;
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Only the status button is routed here; the back button has its own lambda.
        if (v.getId() == R.id.btnHealthStatus) {
            showHealthStatusPickerView();
        }
    }
}
