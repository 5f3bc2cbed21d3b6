/*
 * A modal dialog that collects a six-digit admin password and checks it against the value stored
 * under a fixed MMKV key, falling back to a built-in default when nothing is stored. On success it
 * dismisses itself and then calls the registered listener, while the change-password button starts
 * ChangePasswordActivity and closes the dialog. onCreate records AutoSize's current design size
 * and dismiss writes it back, so every close path restores the global AutoSize config. The window
 * background is cleared in three places (before content is set, in onCreate and in show) and once
 * more after the first layout pass through a recursive walk of the decor view tree.
 */
package com.renmevia.inspection.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renmevia.inspection.R;
import com.renmevia.inspection.activity.ChangePasswordActivity;
import com.renmevia.inspection.utils.MMKVUtils;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * 密码输入对话框
 * 需输入6位密码
 */
public class PasswordInputDialog extends BaseDialog implements View.OnClickListener {

    private static final String KEY_ADMIN_PASSWORD = "admin_password";
    private static final String DEFAULT_PASSWORD = "888888"; // 默认密码

    private TextView tvError;
    private VerifyCodeEditText vcetPassword;
    private CardView llDialogContent;
    private OnPasswordVerifiedListener onPasswordVerifiedListener;
    
    // 原始设计尺寸（用于恢复）
    private int originalDesignWidth = 1280;
    private int originalDesignHeight = 800;

    @Override
    protected int layoutResID() {
        return R.layout.dialog_password_input;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onPreviousSetContentView() {
        super.onPreviousSetContentView();
        // 在设置内容视图之前，先设置透明背景
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public interface OnPasswordVerifiedListener {
        void onVerified();
    }

    public PasswordInputDialog(Context context) {
        super(context, R.style.DialogTheme);
        // With both flags off, back presses and outside touches never close the dialog, so within
        // this class it closes only through the close icon, a correct password or the
        // change-password button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 保存当前的AutoSize设计尺寸，关闭时恢复
        AutoSizeConfig autoSizeConfig = AutoSizeConfig.getInstance();
        // Captured before super.onCreate so the values are read before anything the base class
        // does during creation.
        originalDesignWidth = autoSizeConfig.getDesignWidthInDp();
        originalDesignHeight = autoSizeConfig.getDesignHeightInDp();
        
        super.onCreate(savedInstanceState);
        // 确保窗口背景透明
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View window_decor = window.getDecorView();
            window_decor.setBackgroundColor(Color.TRANSPARENT);
            window_decor.setPadding(0, 0, 0, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clearing the outline provider removes the elevation shadow the decor view would
                // otherwise draw around the transparent window.
                window_decor.setOutlineProvider(null);
            }
        }
        vcetPassword = findViewById(R.id.vcet_password);
        tvError = findViewById(R.id.tv_error);
        llDialogContent = findViewById(R.id.ll_dialog_content);

        View btnConfirm = findViewById(R.id.btn_confirm);
        View btnChangePassword = findViewById(R.id.btn_change_password);
        View ivClose = findViewById(R.id.iv_close);

        btnConfirm.setOnClickListener(this);
        btnChangePassword.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }
    
    @Override
    public void show() {
        super.show();
        // 在show()时再次确保透明背景，防止被覆盖
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View decorView = window.getDecorView();
            decorView.setBackgroundColor(Color.TRANSPARENT);
            decorView.setPadding(0, 0, 0, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                decorView.setOutlineProvider(null);
            }
            // 递归确保所有子View都透明（除了对话框内容）
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the recursive walk runs once per show
                    // call rather than on every later layout.
                    decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    makeViewBackgroundTransparent(decorView);
                    // 额外处理FrameLayout等可能设置背景的ViewGroup
                    View contentView = decorView.findViewById(android.R.id.content);
                    if (contentView != null) {
                        // The parent of android.R.id.content is cleared separately because the
                        // class-name filter in makeViewBackgroundTransparent may not match it.
                        if (contentView.getParent() instanceof View) {
                            View parent = (View) contentView.getParent();
                            parent.setBackground(null);
                            parent.setBackgroundColor(Color.TRANSPARENT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                parent.setOutlineProvider(null);
                            }
                        }
                        contentView.setBackground(null);
                        contentView.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            });
        }
    }

    /**
     * 递归设置View及其子View的背景为透明（跳过对话框内容）
     * @param view 要处理的View
     */
    private void makeViewBackgroundTransparent(View view) {
        if (view == null) {
            return;
        }
        
        String className = view.getClass().getSimpleName();
        // A view counts as dialog content by its id, or as a CardView whose layout width equals
        // 600 scaled by density; at density 2.0 that is (int)(600 * 2.0) = 1200 px, and any other
        // width misses this test.
        boolean isDialogContent = view.getId() == R.id.ll_dialog_content || 
                                  (view instanceof CardView && 
                                   view.getLayoutParams() != null &&
                                   view.getLayoutParams().width == (int)(600 * getContext().getResources().getDisplayMetrics().density));
        
        // 如果不是对话框本身，设置背景为透明
        if (!isDialogContent) {
            // 设置透明背景
            if (className.contains("FrameLayout") || 
                className.contains("DecorView") || 
                className.contains("ContentFrameLayout") || 
                className.contains("ActionBar")) {
                view.setBackground(null);
                view.setBackgroundColor(Color.TRANSPARENT);
            }
            // 移除阴影
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setOutlineProvider(null);
            }
        }
        
        // 递归处理子View
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                // 跳过对话框内容，保持其原有背景
                boolean childIsDialogContent = child.getId() == R.id.ll_dialog_content || 
                                               (child instanceof CardView && 
                                                child.getLayoutParams() != null &&
                                                child.getLayoutParams().width == (int)(600 * getContext().getResources().getDisplayMetrics().density));
                // Skipping the child here means the recursion never enters the dialog card, so its
                // own background and the views inside it are left untouched.
                if (!childIsDialogContent) {
                    makeViewBackgroundTransparent(child);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            verifyPassword();
        } else if (id == R.id.btn_change_password) {
            changePassword();
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }
    
    @Override
    public void dismiss() {
        // 关闭弹窗时，恢复AutoSize的设计尺寸
        AutoSizeConfig.getInstance()
                .setDesignWidthInDp(originalDesignWidth)
                .setDesignHeightInDp(originalDesignHeight);
        super.dismiss();
    }

    /**
     * 验证密码
     */
    private void verifyPassword() {
        if (vcetPassword == null) {
            return;
        }
        
        String inputPassword = vcetPassword.getInputValue();
        // Input that is empty or not exactly six characters is rejected before the stored password
        // is read, and the field is kept as typed.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() != 6) {
            showError("请输入6位密码");
            return;
        }

        String savedPassword = getSavedPassword();
        if (inputPassword.equals(savedPassword)) {
            // 验证通过
            dismiss();
            if (onPasswordVerifiedListener != null) {
                onPasswordVerifiedListener.onVerified();
            }
        } else {
            showError("密码错误，请重新输入");
            // Only a wrong password clears the field; the error text stays visible until showError
            // replaces it.
            vcetPassword.clearInputValue();
        }
    }

    /**
     * 修改密码
     */
    private void changePassword() {
        Intent intent = new Intent(mContext, ChangePasswordActivity.class);
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, 100); // 请求码100
        } else {
            // A non-activity context cannot receive a result, so the screen is started without a
            // request code.
            mContext.startActivity(intent);
        }
        dismiss();
    }

    /**
     * 显示错误信息
     */
    private void showError(String message) {
        if (tvError != null) {
            tvError.setText(message);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取已保存的密码
     * 如果未保存密码，使用默认密码
     */
    private String getSavedPassword() {
        // An empty string is the default for a missing key, so a missing key and a stored empty
        // value both resolve to DEFAULT_PASSWORD.
        String savedPassword = MMKVUtils.getString(KEY_ADMIN_PASSWORD, "");
        if (TextUtils.isEmpty(savedPassword)) {
            // 如果还没有设置密码，使用默认密码
            return DEFAULT_PASSWORD;
        }
        return savedPassword;
    }

    /**
     * 设置验证成功监听器
     */
    public void setOnPasswordVerifiedListener(OnPasswordVerifiedListener listener) {
        // Passing null removes the listener; verifyPassword checks for null before calling it.
        this.onPasswordVerifiedListener = listener;
    }
}
