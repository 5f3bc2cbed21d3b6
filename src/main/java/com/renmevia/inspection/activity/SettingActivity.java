/*
 * Settings hub that shows the stored entity name and code, the app version and today's date, and
 * opens the AI settings, record list, personnel and activation-code screens. The name and code
 * come from MMKVUtils with an empty-string default, so a missing key shows a blank field. All five
 * clickable views share onClick, which maps each view id to one action; the back button finishes
 * this screen instead of starting another.
 */
package com.renmevia.inspection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.MMKVUtils;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.xuexiang.xutil.app.AppUtils;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // 隐藏导航栏
        NavigationBarUtil.hideNavigationBar(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("设置");
        tvDate = findViewById(R.id.tvDate);
        ((TextView) findViewById(R.id.tvSchoolName)).setText(MMKVUtils.getString("entity_name",""));
        ((TextView) findViewById(R.id.tvCode)).setText(MMKVUtils.getString("code",""));
        ((TextView) findViewById(R.id.tvVersion)).setText(AppUtils.getAppVersionName());
        updateDate();
        ImageView backBtn = findViewById(R.id.btnBack);
        backBtn.setOnClickListener(this);
        LinearLayout aiSetting = findViewById(R.id.llAISetting);
        aiSetting.setOnClickListener(this);
        LinearLayout recordLl = findViewById(R.id.llRecord);
        recordLl.setOnClickListener(this);
        LinearLayout personnellLl = findViewById(R.id.llPersonnel);
        personnellLl.setOnClickListener(this);
        LinearLayout activateCodeLl = findViewById(R.id.llActivateCode);
        activateCodeLl.setOnClickListener(this);
    }

    /**
     * Writes the date once, from onCreate; nothing here updates it while the screen stays open.
     */
    private void updateDate() {
        if (tvDate != null) {
            tvDate.setText(DateTimeUtil.formatChineseDate());
        }
    }

    @Override
    public void onClick(View v) {
        // Screens are started with plain intents, without extras or request codes, so nothing they
        // return is handled here.
        int id = v.getId();
        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.llAISetting) {
            startActivity(new Intent(this, AiSettingActivity.class));
        } else if (id == R.id.llRecord) {
            startActivity(new Intent(this, RecordActivity.class));
        } else if (id == R.id.llPersonnel) {
            startActivity(new Intent(this, PersonnelActivity.class));
        } else if (id == R.id.llActivateCode) {
            startActivity(new Intent(this, ActivateCodeActivity.class));
        }
    }
}
