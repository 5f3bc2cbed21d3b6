/*
 * Abstract base for the app's dialogs. The constructor keeps the context and, for Activity
 * contexts, records the owner activity. onCreate sets the AutoSize design size, optionally goes
 * full screen, runs the onPreviousSetContentView hook, and then inflates the layout returned by
 * layoutResID. Subclasses use the window helpers after calling super.onCreate. openPage and
 * getString go through the owner activity, so they need an Activity context.
 */
package com.renmevia.inspection.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.renmevia.inspection.R;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * dialog基类
 *
 */
public abstract class BaseDialog extends AppCompatDialog {
    /**
     * The context given at construction, kept for subclasses.
     */
    protected Context mContext;

    public BaseDialog(@NonNull Context context) {
        // Dialogs built without a theme use R.style.DialogTheme.
        this(context, R.style.DialogTheme);
    }

    public BaseDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // The owner activity is set only for Activity contexts. openPage and getString call
        // getOwnerActivity, so they rely on this.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the layout is inflated below, so sizes in it are adapted against a 1920×1080
        // dp design.
        AutoSizeConfig.getInstance().setDesignWidthInDp(1920).setDesignHeightInDp(1080);
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            // Full screen is applied before the content is set. A subclass opts out by overriding
            // isFullScreen to return false.
            turnOnFullScreen(contentView());
        }
        // The hook runs before setContentView. By default it sets the system dialog animation, so
        // an override that skips super loses that animation.
        onPreviousSetContentView();
        // Returning 0 skips inflation, leaving the subclass to set its own content.
        if (layoutResID() != 0) {
            setContentView(layoutResID());
        }
    }

    protected void onPreviousSetContentView() {
        setWindowAnimations(android.R.style.Animation_Dialog);
    }


    protected boolean isFullScreen() {
        return true;
    }

    protected abstract int layoutResID();

    @Override
    public void show() {
        super.show();
    }

    /**
     * Shows the dialog first, then attaches the dismiss listener. Returns this so calls can be
     * chained.
     */
    public BaseDialog open(final DialogInterface.OnDismissListener onDismissListener) {
        show();
        setOnDismissListener(onDismissListener);
        return this;
    }

    private void turnOnFullScreen(View decorView) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Immersive sticky mode hides the status and navigation bars. A swipe from the edge brings
        // them back only for a moment.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    protected void setWindowDimAmount(float amount) {
        getWindow().getAttributes().dimAmount = amount;
    }

    protected void setWindowAnimations(int id) {
        getWindow().setWindowAnimations(id);
    }

    /**
     * The int casts keep negative layout constants intact. WRAP_CONTENT (-2) passed as -2.0f comes
     * back as -2. The values are written into the window's current attributes object.
     */
    protected void setWindowSize(float width, float height) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) width;
        params.height = (int) height;
    }

    protected void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    protected View contentView() {
        return findViewById(Window.ID_ANDROID_CONTENT);
    }

    protected void openPage(final Class<?> clazz, final Bundle extras) {
        openPage(clazz, extras, 0);
    }

    protected void openPage(final Class<?> clazz, int intentFlag, final Bundle extras) {
        openPage(clazz, intentFlag, extras, 0);
    }

    protected void openPage(final Class<?> clazz, final Bundle extras, int requestCode) {
        openPage(clazz, 0, extras, requestCode);
    }

    /**
     * A requestCode of 0 or less becomes 99. For example, the two-argument overload passes 0, so
     * the activity starts with request code 99. An intentFlag of 0 leaves the intent's flags
     * untouched.
     */
    protected void openPage(final Class<?> clazz, int intentFlag, final Bundle extras, int requestCode) {
        final Intent intent = new Intent(getContext(), clazz);
        if (intentFlag != 0) {
            intent.setFlags(intentFlag);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        getOwnerActivity().startActivityForResult(intent, requestCode > 0 ? requestCode : 99);
    }

    /**
     * The string is resolved and formatted through the owner activity, not the dialog's own
     * context.
     */
    protected String getString(int id, Object... formatArgs) {
        return getOwnerActivity().getString(id, formatArgs);
    }
}
