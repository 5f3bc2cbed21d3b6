/*
 * Shows download progress for two AI models, a detection model and a recognition model, each with
 * its own bar and name label. Callers send updates through setProgress with a stage string whose
 * first three characters choose the bar. The bars, labels and exit view are looked up in onCreate,
 * so setProgress must not be called before the dialog has been created. The bars and the exit view
 * start hidden and are shown as updates arrive. The exit view, which quits the app, appears when
 * the stage is "done" or when both bars reach 100.
 */
package com.renmevia.inspection.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.MLog;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

public class AiModelProgressDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "AiModelProgressDialog";

    private HorizontalProgressView pvDetA1;
    private HorizontalProgressView pvRecA1;
    private TextView det_model_name;
    private TextView rec_model_name;
    private View exitView;

    public AiModelProgressDialog(Context context) {
        super(context);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

        // The dialog is 28% of the screen width. On a 1920 px wide screen that is 537.6, which
        // setWindowSize truncates to 537 px.
        float width = dm.widthPixels * 0.28f;
        setWindowSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        pvDetA1 = findViewById(R.id.progress_det_A1);
        // Each bar stays hidden until the first update for its stage arrives.
        pvDetA1.setVisibility(View.GONE);
        pvRecA1 = findViewById(R.id.progress_rec_A1);
        pvRecA1.setVisibility(View.GONE);

        det_model_name = findViewById(R.id.det_model_name);
        rec_model_name = findViewById(R.id.rec_model_name);

        exitView = findViewById(R.id.exit_reboot);
        // The exit view stays hidden until the downloads are finished.
        exitView.setVisibility(View.GONE);
        exitView.setOnClickListener(this);
    }

    protected int layoutResID() {
        return R.layout.dialog_ai_model_progress;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.exit_reboot) {
            // Tapping the exit view quits the whole app through AppUtils.
            AppUtils.exitApp();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setProgress(String stage, int progress) {
        // "done" returns early: it shows the exit view and leaves both bars unchanged.
        if ("done".equals(stage)) {
            MLog.d(TAG, "AI模型下载等待结束");
            exitView.setVisibility(View.VISIBLE);
            return;
        }

        // For example, "detA1" splits into type "det" and type_name "A1". A stage shorter than
        // three characters makes substring throw StringIndexOutOfBoundsException.
        String type_name = stage.substring(3, stage.length());
        String type = stage.substring(0, 3);

        // Any other prefix updates no bar but still reaches the completion check below.
        switch (type) {
            case "det":
                pvDetA1.setProgress(progress);
                pvDetA1.setVisibility(View.VISIBLE);
                det_model_name.setText("检测模型"+type_name);
                det_model_name.setVisibility(View.VISIBLE);
                break;
            case "rec":
                pvRecA1.setProgress(progress);
                pvRecA1.setVisibility(View.VISIBLE);
                rec_model_name.setText("识别模型"+type_name);
                rec_model_name.setVisibility(View.VISIBLE);
                break;
        }

        // The exit view appears only when both bars report 100.
        if (pvDetA1.getProgress() == 100 && pvRecA1.getProgress() == 100) {
            exitView.setVisibility(View.VISIBLE);
        }
    }

}
