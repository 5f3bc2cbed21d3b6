/*
 * Lets the operator replace a six-character admin password that is kept in MMKV under one key.
 * onCreate wires the back button, the date header and three code inputs, and the save button
 * reaches savePassword through onClick. savePassword runs its checks in a fixed order and stops at
 * the first failure, showing that message in tvError. The old input is compared with
 * getSavedPassword, which returns a built-in default while nothing is stored, so the first change
 * has to start from that default.
 */
package com.renmevia.inspection.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.MMKVUtils;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * MMKV key the password lives under; renaming it leaves earlier saved passwords unread, so
     * getSavedPassword would fall back to the default again.
     */
    private static final String KEY_ADMIN_PASSWORD = "admin_password";
    /**
     * Returned by getSavedPassword only while the stored value is missing or empty.
     */
    private static final String DEFAULT_PASSWORD = "888888";

    private TextView tvDate;
    private VerifyCodeEditText vcetOldPassword;
    private VerifyCodeEditText vcetNewPassword;
    private VerifyCodeEditText vcetConfirmPassword;
    private TextView tvError;
    private SuperButton btnSave;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        NavigationBarUtil.hideNavigationBar(this);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvTitle)).setText("修改密码");
        tvDate = findViewById(R.id.tvDate);
        updateDate();

        vcetOldPassword = findViewById(R.id.vcet_old_password);
        vcetNewPassword = findViewById(R.id.vcet_new_password);
        vcetConfirmPassword = findViewById(R.id.vcet_confirm_password);
        tvError = findViewById(R.id.tv_error);
        btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
    }

    private void updateDate() {
        if (tvDate != null) {
            tvDate.setText(DateTimeUtil.formatChineseDate());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            savePassword();
        }
    }

    private void savePassword() {
        // Clears the message from an earlier attempt, so only the current failure, if any, is
        // shown.
        hideError();

        String oldPassword = vcetOldPassword.getInputValue();
        String newPassword = vcetNewPassword.getInputValue();
        String confirmPassword = vcetConfirmPassword.getInputValue();

        // 校验原密码
        if (TextUtils.isEmpty(oldPassword) || oldPassword.length() != 6) {
            showError("请输入6位原密码");
            return;
        }

        String savedPassword = getSavedPassword();
        // Exact string match; on a mismatch only the old-password field is cleared and the other
        // two keep what was typed.
        if (!oldPassword.equals(savedPassword)) {
            showError("原密码错误");
            vcetOldPassword.clearInputValue();
            return;
        }

        // 校验新密码
        if (TextUtils.isEmpty(newPassword) || newPassword.length() != 6) {
            showError("请输入6位新密码");
            return;
        }

        // 校验确认密码
        if (TextUtils.isEmpty(confirmPassword) || confirmPassword.length() != 6) {
            showError("请输入6位确认密码");
            return;
        }

        // 校验新密码和确认密码是否一致
        if (!newPassword.equals(confirmPassword)) {
            showError("新密码和确认密码不一致");
            vcetConfirmPassword.clearInputValue();
            return;
        }

        // 校验新密码不能和原密码相同
        if (newPassword.equals(oldPassword)) {
            showError("新密码不能与原密码相同");
            vcetNewPassword.clearInputValue();
            vcetConfirmPassword.clearInputValue();
            return;
        }

        // 保存新密码
        MMKVUtils.put(KEY_ADMIN_PASSWORD, newPassword);
        XToastUtils.success("密码修改成功");
        finish();
    }

    private void showError(String message) {
        if (tvError != null) {
            tvError.setText(message);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    private void hideError() {
        if (tvError != null) {
            tvError.setVisibility(View.GONE);
        }
    }

    private String getSavedPassword() {
        // An empty default and an empty stored value are treated alike: both yield
        // DEFAULT_PASSWORD.
        String password = MMKVUtils.getString(KEY_ADMIN_PASSWORD, "");
        return TextUtils.isEmpty(password) ? DEFAULT_PASSWORD : password;
    }

}
