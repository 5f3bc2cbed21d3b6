/*
 * Checks the device's activation on open by posting its Android ID once to the active endpoint,
 * with no retry and no onError override. A reply with is_active 0 starts ActivateActivity and
 * leaves this screen in the back stack. Any other reply writes the returned code into tv1.
 */
package com.renmevia.inspection.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renmevia.inspection.R;
import com.renmevia.inspection.core.http.api.ApiService;
import com.renmevia.inspection.core.http.entity.Active;
import com.renmevia.inspection.core.http.entity.ActiveSuccess;
import com.renmevia.inspection.core.http.subscriber.TipRequestSubscriber;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xhttp2.utils.HttpUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.system.DeviceUtils;

public class ActivateCodeActivity extends BaseActivity {

    private TextView tvDate;
    TextView tv1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_activate);
        NavigationBarUtil.hideNavigationBar(this);

        // 初始化顶部栏
        findViewById(R.id.btnBack).setOnClickListener(view -> finish());
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("激活设备");
        tvDate = findViewById(R.id.tvDate);
        updateDate();
        // This must be assigned before getActive below, because the success callback writes the
        // activation code into it.
        tv1 = findViewById(R.id.tv1);

        getActive();
    }

    private void updateDate() {
        if (tvDate != null) {
            tvDate.setText(DateTimeUtil.formatChineseDate());
        }
    }


    private void getActive() {
        // 获取设备唯一标识符（Android ID）
        String androidID = DeviceUtils.getAndroidID();
        // 创建激活实体对象
        Active active = new Active(androidID);
        // 发送POST请求到激活接口
        CustomRequest request = XHttp.custom();
        request.apiCall(request.create(ApiService.IPostService.class).active(HttpUtils.getJsonRequestBody(active)))
                .subscribeWith(new TipRequestSubscriber<ActiveSuccess>() {

                    @Override
                    protected void onSuccess(ActiveSuccess response) {
                        // 0 means the device is not activated. Any other value is treated as
                        // active, and the code from the reply is shown instead.
                        if (response.getIs_active() == 0){
                            ActivityUtils.startActivity(ActivateActivity.class);
                        }else {
                            tv1.setText(response.getCode());
                        }
                    }
                });
    }


}
