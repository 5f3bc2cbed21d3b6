/*
 * Shows the outcome of one inspection held by the CheckService singleton: the face, hand-back and
 * palm images, the user code and name, and the hand check result. onCreate reads all of it once,
 * and a null image leaves that ImageView as the layout defines it. onDestroy calls clean on the
 * singleton before the activity is torn down, so the shared result is reset whenever this screen
 * is destroyed, including through the back button.
 */
package com.renmevia.inspection.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.common.CheckService;

/**
 * 检测结果页面
 */
public class CheckResultActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "CheckResultActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_result);

        findViewById(R.id.btnBack).setOnClickListener(this);

        ImageView ivFace = findViewById(R.id.ivFace);
        ImageView ivHandsBack = findViewById(R.id.ivHandsBack);
        ImageView ivHandsPalm = findViewById(R.id.ivHandsPalm);
        TextView tvUserCode = findViewById(R.id.tvUserCode);
        TextView tvUserName = findViewById(R.id.tvUserName);
        TextView tvUserTemp = findViewById(R.id.tvUserTemp);
        TextView tvHandsCheckResult = findViewById(R.id.tvHandsCheckResult);

        if (CheckService.getInstance().getFaceImage() != null) {
            ivFace.setImageBitmap(CheckService.getInstance().getFaceImage());
        }
        if (CheckService.getInstance().getHandsBack() != null) {
            ivHandsBack.setImageBitmap(CheckService.getInstance().getHandsBack());
        }
        if (CheckService.getInstance().getHandsPalm() != null) {
            ivHandsPalm.setImageBitmap(CheckService.getInstance().getHandsPalm());
        }
        tvUserCode.setText(CheckService.getInstance().getUserCode());
        tvUserName.setText(CheckService.getInstance().getUserName());

        // A passed hand check shows the fixed text "正常"; otherwise the error text from
        // CheckService is shown as it is.
        if(CheckService.getInstance().isHandsCheckStatus()) {
            tvHandsCheckResult.setText("正常");
        } else {
            tvHandsCheckResult.setText(CheckService.getInstance().getHandsCheckError());
        }


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the reset happens on every destroy of this screen, not
        // only when it is left on purpose.
        CheckService.getInstance().clean();
        super.onDestroy();
    }
}
