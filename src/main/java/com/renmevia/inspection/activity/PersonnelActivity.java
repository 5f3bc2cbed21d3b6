/*
 * Shows a paged three-column grid of personnel from the worker endpoint, filtered by a name
 * keyword and a health-certificate status, and can register the face photos of the people
 * currently loaded with the Dravivia AI SDK. Every fetch goes through getData, which builds its
 * request from the shared fields page, searchName and isHealthExpire. The search box,
 * pull-to-refresh, the status picker and a RESULT_OK return from the photo or details screens all
 * set page to 1 before calling it, while load-more adds one. initView must bind the views before
 * initRecyclerView and initListener use them, and the first fetch in onCreate comes last. Face
 * sync reads the adapter's current list in an async task and reports counts back on the main
 * thread.
 */
package com.renmevia.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.renmevia.inspection.R;
import com.renmevia.inspection.adapter.PersonnelListAdapter;
import com.renmevia.inspection.core.http.api.ApiService;
import com.renmevia.inspection.core.http.callback.TipCallBack;
import com.renmevia.inspection.core.http.entity.Personnel;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.MLog;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.renmevia.inspection.utils.common.TaskRunner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.dravivia.ai.sdk.aidl.AiRemoteResponse;
import com.dravivia.ai.sdk.aidl.ErrorCode;
import com.dravivia.ai.sdk.client.DraviviaAiSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人员管理，包含搜索、健康证筛选和人员展示
 */
public class PersonnelActivity extends BaseActivity implements RecyclerViewHolder.OnItemClickListener<Personnel>, View.OnClickListener {

    private static final String TAG = "PersonnelActivity";

    private StatefulLayout llStateful;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    public PersonnelListAdapter personnelListAdapter;
    private MaterialEditText etSearchName;
    private TextView tvDate;
    /**
     * Current 1-based page sent to the server; refresh paths set it to 1, and load-more adds 1
     * before fetching and takes it back if that fetch fails.
     */
    private int page = 1;
    /**
     * Keyword actually applied to requests. It changes only when a search is submitted or a
     * pull-to-refresh re-reads the field, so text typed but not submitted is not used by load-more
     * or by the status picker.
     */
    private String searchName = "";
    /**
     * Sent as is_health_expire. Empty means no filter; otherwise it holds the picker index as
     * text, e.g. picking 过期 at index 2 sends "2".
     */
    private String isHealthExpire = "";
    /**
     * Read only when the picker is first built, because pvHealthStatus is cached and reused after
     * that.
     */
    private int healthStatusOption = 0; // 保存选择的索引
    private SuperButton btnHealthStatus;
    private SuperButton btnSyncFace;

    private OptionsPickerView pvHealthStatus;
    private List<String> healthStatusList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnel);
        // 隐藏导航栏
        NavigationBarUtil.hideNavigationBar(this);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvTitle)).setText("人员管理");
        tvDate = findViewById(R.id.tvDate);
        // The date is written once here; nothing in this class sets it again while the screen
        // stays open.
        updateDate();
        initHealthStatusList();
        initView();
        initRecyclerView();
        initListener();
        // The first load is a refresh, so it shows the loading state and replaces the adapter's
        // list.
        getData(true);
    }

    /**
     * Labels in picker order. The order matters because the index of the chosen label is itself
     * the filter value sent to the server.
     */
    private void initHealthStatusList() {
        healthStatusList = new ArrayList<>();
        healthStatusList.add("全部");
        healthStatusList.add("有效");
        healthStatusList.add("过期");
        healthStatusList.add("7天有效");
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
        // Three columns; with the page size of 12 used in getData, a full page fills four rows.
        WidgetUtils.initGridRecyclerView(recyclerView, 3, 0);
        personnelListAdapter = new PersonnelListAdapter(this);
        // Item taps come back to onItemClick, which opens the details screen.
        personnelListAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(personnelListAdapter);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // Pull-to-refresh restarts from page 1 and re-reads the search field, so edited but
        // unsubmitted text takes effect here; the status filter is kept.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            // 刷新时重新获取搜索关键词
            if (etSearchName != null && etSearchName.getText() != null) {
                searchName = etSearchName.getText().toString().trim();
            }
            getData(true);
        });
        // Load-more keeps the keyword and filter last applied and asks for the next page; the
        // result is appended rather than replacing the list.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getData(false);
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        llStateful = findViewById(R.id.ll_stateful);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        etSearchName = findViewById(R.id.etSearchName);
        btnHealthStatus = findViewById(R.id.btnHealthStatus);
        btnHealthStatus.setOnClickListener(this);
        btnSyncFace = findViewById(R.id.btnSyncFace);
        btnSyncFace.setOnClickListener(this);
        setupSearchEditText(etSearchName);
    }

    /**
     * Handles both the keyboard's search action and a hardware Enter key. For Enter only the
     * key-down event counts, so one press runs one search; anything else returns false and keeps
     * its default handling.
     */
    private void setupSearchEditText(MaterialEditText editText) {
        if (editText == null) {
            return;
        }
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
     * Unlike pull-to-refresh, this sets searchName to empty when the field has no text, so
     * clearing the box and submitting removes the name filter.
     */
    private void performSearch() {
        searchName = etSearchName.getText() != null ? etSearchName.getText().toString().trim() : "";
        page = 1;
        getData(true);
    }

    /**
     * Takes the anchor, or the focused view when no anchor is given, clears its focus and hides
     * the soft keyboard using its window token. If neither view exists, nothing happens.
     */
    private void hideKeyboard(View anchorView) {
        View target = anchorView;
        if (target == null) {
            target = getCurrentFocus();
        }
        if (target != null) {
            target.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
            }
        }
    }

    /**
     * 获取人员数据
     *
     * @param isRefresh 是否刷新
     */
    protected void getData(boolean isRefresh) {
        // Only refreshes switch to the full loading state; load-more leaves the current list on
        // screen.
        if (isRefresh) {
            llStateful.showLoading();
        }
        CustomRequest request = XHttp.custom().accessToken(true);
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("limit", "12");
        // 添加搜索参数
        if (!TextUtils.isEmpty(searchName)) {
            params.put("name", searchName);
        }
        // 添加健康证过期状态筛选参数
        if (!TextUtils.isEmpty(isHealthExpire)) {
            params.put("is_health_expire", isHealthExpire);
        }
        request.apiCall(request.create(ApiService.IGetService.class)
                        .getWorker(params),
                new TipCallBack<List<Personnel>>() {
                    @Override
                    public void onSuccess(@NonNull List<Personnel> list) {
                        // A refresh replaces the whole list, even with an empty result, then shows
                        // the content or the empty state depending on the size.
                        if (isRefresh) {
                            personnelListAdapter.refresh(list);
                            refreshLayout.finishRefresh();
                            if (list.size() > 0) {
                                llStateful.showContent();
                            } else {
                                llStateful.showEmpty();
                            }
                        } else {
                            // An empty page on load-more is taken as the end of the data: a toast
                            // shows and the layout is marked as having no more to load. A short
                            // but non-empty page is appended, and paging stays open.
                            if (list.size() > 0) {
                                personnelListAdapter.loadMore(list);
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
        // Both buttons route here by view id; the back button uses its own lambda instead.
        if (v.getId() == R.id.btnHealthStatus) {
            showHealthStatusPickerView();
        } else if (v.getId() == R.id.btnSyncFace) {
            syncFacesToSDK();
        }
    }

    private void showHealthStatusPickerView() {
        if (pvHealthStatus == null) {
            // Index 0 (全部) clears the filter and restores the button's default caption. Any other
            // index shows its label and sends the index, e.g. 3 for 7天有效.
            pvHealthStatus = new OptionsPickerBuilder(this, (v, options1, option2, options3) -> {
                if (options1 == 0) {
                    btnHealthStatus.setText("健康证状态");
                    isHealthExpire = "";
                } else {
                    btnHealthStatus.setText(healthStatusList.get(options1));
                    isHealthExpire = String.valueOf(options1);
                }
                // 保存选择的索引
                healthStatusOption = options1;
                // A new filter restarts from page 1 with the keyword last applied, not the current
                // field text.
                page = 1;
                getData(true);
                return false;
            })
                    .setTitleText("选择健康证状态")
                    .setTitleSize(26)
                    .setContentTextSize(26)
                    .setSubCalSize(26)
                    .setSelectOptions(healthStatusOption) // 默认选择上次选择的索引
                    .build();
            // The labels are set once, when the picker is created; setSelectOptions also reads
            // healthStatusOption only at this point.
            pvHealthStatus.setPicker(healthStatusList);
        }
        pvHealthStatus.show();
    }

    /**
     * Opens the details screen with the tapped person as an extra and request code 1002, so a
     * RESULT_OK return reloads the list in onActivityResult.
     */
    @Override
    public void onItemClick(View itemView, Personnel personnel, int position) {
        // 点击条目，跳转到人员详情页
        Intent intent = new Intent(this, PersonDetailsActivity.class);
        intent.putExtra("personnel", personnel);
        startActivityForResult(intent, 1002);
    }

    /**
     * 处理替换照片按钮点击事件
     *
     * @param personnel 选中的人员信息
     * @param position  人员在列表中的位置
     */
    public void onReplacePhotoClick(Personnel personnel, int position) {
        // 跳转到拍照页面，传递人员信息
        Intent intent = new Intent(this, TakePictureActivity.class);
        intent.putExtra("personnel", personnel);
        // Request code 1001 ties the photo screen's result to a list reload in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a cancelled result leaves the list and page as they are. Both
        // codes reload from page 1 with the current keyword and filter, which drops any extra
        // pages loaded before.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // 拍照完成，刷新列表
                page = 1;
                getData(true);
            } else if (requestCode == 1002) {
                // 从PersonDetailsActivity返回，刷新列表
                page = 1;
                getData(true);
            }
        }
    }

    /**
     * 同步所有人员人脸到SDK
     * 在后台线程中执行，不阻塞用户操作
     */
    private void syncFacesToSDK() {
        // 获取当前列表中的所有人员数据
        List<Personnel> personneList = personnelListAdapter.getData();

        // Only the people already loaded into the adapter are synced, so pages not yet fetched by
        // load-more are left out.
        if (personneList == null || personneList.isEmpty()) {
            XToastUtils.toast("当前没有人员数据");
            return;
        }

        // 禁用同步按钮，防止重复点击
        btnSyncFace.setEnabled(false);
        btnSyncFace.setText("同步中...");

        // The button stays disabled until the main-thread callback at the end re-enables it, so a
        // second sync cannot start from it while one is running.
        TaskRunner.async(() -> {
            // A person with an empty face_url counts as skipped and a success code from the SDK
            // counts as a success. A missing or recycled bitmap, a non-success code or an
            // exception counts as a failure.
            int successCount = 0;
            int failCount = 0;
            int skipCount = 0;

            for (Personnel personnel : personneList) {
                String faceUrl = personnel.getFace_url();

                // 跳过face_url为空的人员
                if (TextUtils.isEmpty(faceUrl)) {
                    skipCount++;
                    MLog.d(TAG, "跳过人员 " + personnel.getName() + "，face_url为空");
                    continue;
                }

                FutureTarget<Bitmap> target = null;
                try {
                    // 使用Glide下载图片为Bitmap
                    target = Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(faceUrl)
                            .submit();
                    // get() blocks until Glide finishes loading, which is why the loop runs inside
                    // the async task; images are downloaded one at a time in list order.
                    Bitmap bitmap = target.get();

                    if (bitmap != null && !bitmap.isRecycled()) {

                        // 注册人脸到SDK
                        String code = String.valueOf(personnel.getId());
                        // The person's id, turned into text above, is the code given to the SDK; a
                        // null phone number is sent as an empty string.
                        String phone = personnel.getPhone_num() != null ? personnel.getPhone_num() : "";

                        // Width and height are taken from the downloaded bitmap itself.
                        AiRemoteResponse response = DraviviaAiSDK.getInstance()
                                .faceLearnBitmap(phone, code, bitmap, bitmap.getWidth(), bitmap.getHeight(), 0);

                        // 检查返回结果
                        if (response.getCode() == ErrorCode.SUCCESS.code) {
                            successCount++;
                            MLog.d(TAG, "同步成功: " + personnel.getName() + ", code=" + code);
                        } else {
                            failCount++;
                            MLog.e(TAG, "同步失败: " + personnel.getName() + ", code=" + response.getCode() + ", message=" + response.getMessage());
                        }

                    } else {
                        failCount++;
                        MLog.e(TAG, "下载图片失败: " + personnel.getName());
                    }
                } catch (Exception e) {
                    // Any exception, including a failed load rethrown by get(), counts only this
                    // person as failed, and the loop moves on to the next.
                    failCount++;
                    MLog.e(TAG, "同步人员 " + personnel.getName() + " 异常" + e);
                } finally {
                    // 释放下载的图片
                    Glide.with(getApplicationContext()).clear(target);
                }
            }

            // 统计结果
            final int finalSuccessCount = successCount;
            // Final copies are needed because the main-thread lambda can only capture effectively
            // final variables, and the counters were changed in the loop.
            final int finalFailCount = failCount;
            final int finalSkipCount = skipCount;
            // The button and the toast are updated through exeInMainThread, since views must be
            // changed on the main thread. For example, 10 people with 2 empty URLs and 1 failed
            // download report 成功7个，失败1个，跳过2个.
            TaskRunner.exeInMainThread(() -> {
                // 恢复按钮状态
                btnSyncFace.setEnabled(true);
                btnSyncFace.setText("同步人脸");

                // 显示同步结果
                String resultMsg = String.format("同步完成：成功%d个，失败%d个，跳过%d个",
                        finalSuccessCount, finalFailCount, finalSkipCount);
                XToastUtils.toast(resultMsg);
                MLog.d(TAG, resultMsg);
            });
        });
    }
}
