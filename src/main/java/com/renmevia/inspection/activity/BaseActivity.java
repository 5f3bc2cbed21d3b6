/*
 * Base activity that reapplies AutoSizeCompat's global density conversion on every getResources
 * call, so screens extending it keep the adapted density. onCreate stores the activity itself in
 * mContext for subclasses.
 */
package com.renmevia.inspection.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.renmevia.inspection.utils.common.TaskRunner;

import me.jessyan.autosize.AutoSizeCompat;

public class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @NonNull
    @Override
    public Resources getResources() {
        // Android 14 及以上在主线程中进行屏幕适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Resources resources = super.getResources();
            TaskRunner.exeInMainThread(() -> {
                AutoSizeCompat.autoConvertDensityOfGlobal(resources);
            });
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is only set after super.onCreate, so it is null in anything that runs before
        // this line.
        this.mContext = this;
    }

}
