/*
 * Shows one personnel record handed over in the launching Intent and lets the user edit its health
 * certificate data: the medical exam date, the certificate expiry date and a certificate photo.
 * The photo comes from HealthCertificateCameraActivity or from the gallery. The picked values are
 * kept in mHealthDate, mHealthExpireDate, mSelectedHealthCertificateBitmap and
 * mHealthCertificateUrl, which the click handlers, onActivityResult and the save path all read and
 * write. Saving runs in a fixed order: both dates are checked, a newly chosen photo is uploaded as
 * JPEG to get a URL, and only then is the record posted with that URL. A successful save returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.renmevia.inspection.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renmevia.inspection.R;
import com.renmevia.inspection.core.http.api.ApiService;
import com.renmevia.inspection.core.http.entity.Personnel;
import com.renmevia.inspection.core.http.subscriber.TipRequestSubscriber;
import com.renmevia.inspection.utils.MLog;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.renmevia.inspection.utils.common.ImageTool;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xhttp2.subsciber.ProgressLoadingSubscriber;
import com.xuexiang.xhttp2.utils.HttpUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xutil.data.DateUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 人员详情页面
 */
public class PersonDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PersonDetailsActivity";
    
    /**
     * Request codes that onActivityResult uses to tell which source returned an image; each source
     * hands the picture back in its own form (a file path extra, a Bitmap extra, or a content
     * Uri).
     */
    private static final int REQUEST_CODE_CAMERA = 1001;
    private static final int REQUEST_CODE_GALLERY = 1002;
    private static final int REQUEST_CODE_USB_CAMERA = 1003;

    private RadiusImageView ivFace;
    private RadiusImageView ivHealthCertificate;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvHealthDate;
    private TextView tvHealthExpireDate;

    /**
     * Record passed in under the "personnel" extra; onCreate finishes the screen when it is
     * absent, so every later method can rely on it being set.
     */
    private Personnel mPersonnel;
    private TimePickerView mHealthDatePicker;
    private TimePickerView mHealthExpireDatePicker;

    // 保存选中的日期值，确保每次都能获取最新值
    private String mHealthDate = "";
    /**
     * Dates are held as "yyyy-MM-dd" strings, and an empty string means none was chosen, which
     * saveHealthInfo rejects. They are filled from the record in initData or by the picker
     * callbacks, never read back from the labels, whose placeholder text "请选择日期" must not be sent.
     */
    private String mHealthExpireDate = "";

    // 保存选中的图片Bitmap对象
    private Bitmap mSelectedHealthCertificateBitmap;
    
    // 保存健康证图片URL
    private String mHealthCertificateUrl = "";

    // 人员详情页面 Loading 弹窗
    private ProgressDialog personDetailsLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_details);
        
        NavigationBarUtil.hideNavigationBar(this);
        
        // The extra must be a Serializable Personnel; when it is missing the screen shows a toast
        // and finishes before initViews, so no views are bound and no listeners are attached.
        mPersonnel = (Personnel) getIntent().getSerializableExtra("personnel");
        if (mPersonnel == null) {
            XToastUtils.error("人员信息不存在");
            finish();
            return;
        }

        initViews();
        initData();
    }

    private void initViews() {
        // Leaving by the back button sets no result, so the caller gets the activity's default
        // cancelled result.
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        ((TextView)findViewById(R.id.tvTitle)).setText("人员详情");
        ivFace = findViewById(R.id.ivFace);
        ivHealthCertificate = findViewById(R.id.ivHealthCertificate);
        tvName = findViewById(R.id.tvName);
        tvPhone = findViewById(R.id.tvPhone);
        tvHealthDate = findViewById(R.id.tvHealthDate);
        tvHealthExpireDate = findViewById(R.id.tvHealthExpireDate);

        // The certificate button, the save button and both date labels share onClick, which
        // dispatches on the view id.
        findViewById(R.id.btnSelectHealthCertificate).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        tvHealthDate.setOnClickListener(this);
        tvHealthExpireDate.setOnClickListener(this);
    }

    private void initData() {
        if (mPersonnel == null) {
            return;
        }

        // 显示姓名
        tvName.setText(mPersonnel.getName() != null ? mPersonnel.getName() : "");

        // 显示手机号（脱敏处理）
        String phone = mPersonnel.getPhone_num();
        // Only an 11-character number is masked: "13812345678" keeps its first three and last four
        // characters and becomes "138****5678". Any other length is shown unchanged, and null is
        // shown as empty.
        if (phone != null && phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
            tvPhone.setText(phone);
        } else {
            tvPhone.setText(phone != null ? phone : "");
        }
        
        // 显示人脸图片
        if (!TextUtils.isEmpty(mPersonnel.getFace_url())) {
            ImageTool.show(ivFace, mPersonnel.getFace_url());
        } else {
            ivFace.setImageResource(R.drawable.ic_default_head);
        }
        
        // 显示健康证图片，默认为 place_holder
        if (!TextUtils.isEmpty(mPersonnel.getPicture())) {
            // Remembering the existing picture URL lets a save without a new photo send it again
            // unchanged.
            mHealthCertificateUrl = mPersonnel.getPicture();
            ImageTool.show(ivHealthCertificate, mPersonnel.getPicture());
        } else {
            ivHealthCertificate.setImageResource(R.drawable.place_holder);
        }

        // 显示体检时间
        if (!TextUtils.isEmpty(mPersonnel.getHealth_date())) {
            // Seeding the field lets a record that already has a date be saved without opening the
            // picker.
            mHealthDate = mPersonnel.getHealth_date();
            tvHealthDate.setText(mPersonnel.getHealth_date());
        } else {
            tvHealthDate.setText("请选择日期");
        }

        // 显示健康证过期时间
        if (!TextUtils.isEmpty(mPersonnel.getHealth_expire_date())) {
            mHealthExpireDate = mPersonnel.getHealth_expire_date();
            tvHealthExpireDate.setText(mPersonnel.getHealth_expire_date());
        } else {
            tvHealthExpireDate.setText("请选择日期");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSelectHealthCertificate) {
            showImagePickerDialog();
        } else if (id == R.id.tvHealthDate) {
            showDatePicker(tvHealthDate, true);
        } else if (id == R.id.tvHealthExpireDate) {
            showDatePicker(tvHealthExpireDate, false);
        } else if (id == R.id.btnSave) {
            saveHealthInfo();
        }
    }

    /**
     * 显示人员详情界面 loading
     */
    private void showPersonDetailsLoading() {
        // Created once and then reused; it cannot be cancelled by the back key or by an outside
        // touch, so it stays until a request callback hides it.
        if (personDetailsLoadingDialog == null) {
            personDetailsLoadingDialog = new ProgressDialog(this);
            personDetailsLoadingDialog.setMessage("正在保存...");
            personDetailsLoadingDialog.setCancelable(false);
            personDetailsLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // The isShowing check means repeated calls never show the dialog twice.
        if (!personDetailsLoadingDialog.isShowing()) {
            personDetailsLoadingDialog.show();
        }
    }

    /**
     * 隐藏人员详情界面 loading
     */
    private void hidePersonDetailsLoading() {
        // Does nothing when the dialog was never created or is already hidden, so every error path
        // can call it.
        if (personDetailsLoadingDialog != null && personDetailsLoadingDialog.isShowing()) {
            personDetailsLoadingDialog.dismiss();
        }
    }

    private void showImagePickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择健康证");
        builder.setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
            // Item 0 ("拍照") opens the certificate camera screen; any other index opens the
            // gallery.
            if (which == 0) {
                takePhotoWithUsbCamera();
            } else {
                pickFromGallery();
            }
        });
        builder.show();
    }

    /**
     * 启动USB相机拍照
     */
    private void takePhotoWithUsbCamera() {
        Intent intent = new Intent(this, HealthCertificateCameraActivity.class);
        // The result is read in onActivityResult, which expects the picture's file path in the
        // "bitmap_path" extra.
        startActivityForResult(intent, REQUEST_CODE_USB_CAMERA);
    }

    private void pickFromGallery() {
        // ACTION_PICK over external images returns the chosen item as a content Uri in the result
        // data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves any previously chosen picture and URL as they
        // were.
        if (resultCode != RESULT_OK) {
            return;
        }

        Bitmap bitmap = null;
        if (requestCode == REQUEST_CODE_USB_CAMERA && data != null) {
            // 从USB相机获取图片路径，读取图片并转换为Bitmap
            String bitmapPath = data.getStringExtra("bitmap_path");
            if (!TextUtils.isEmpty(bitmapPath)) {
                try {
                    // decodeFile returns null instead of throwing for a file it cannot decode,
                    // hence the null check alongside the catch.
                    bitmap = BitmapFactory.decodeFile(bitmapPath);
                    if (bitmap == null) {
                        XToastUtils.error("图片读取失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    XToastUtils.error("图片读取失败");
                }
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // This branch reads a Bitmap placed directly in the "data" extra rather than a
                // file or Uri.
                bitmap = (Bitmap) extras.get("data");
            }
        } else if (requestCode == REQUEST_CODE_GALLERY && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                try {
                    InputStream inputStream = getContentResolver().openInputStream(uri);
                    // decodeStream yields null for data it cannot decode, in which case the block
                    // below leaves everything unchanged.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    XToastUtils.error("图片读取失败");
                }
            }
        }

        // A new picture replaces any earlier one and clears mHealthCertificateUrl. That empty URL
        // is what tells saveHealthInfo the picture still has to be uploaded.
        if (bitmap != null) {
            // 保存选中的图片并显示
            mSelectedHealthCertificateBitmap = bitmap;
            ivHealthCertificate.setImageBitmap(bitmap);
            // 清空URL，标记需要上传新图片
            mHealthCertificateUrl = "";
        }
    }

    private void showDatePicker(TextView textView, boolean isHealthDate) {
        TimePickerView pickerView;
        // Each date has its own picker, built on first use and reused afterwards, so the starting
        // date is worked out only once per field.
        if (isHealthDate) {
            if (mHealthDatePicker == null) {
                Calendar calendar = Calendar.getInstance();
                try {
                    // The label text is parsed as yyyy-MM-dd. The placeholder, an empty label or
                    // text that fails to parse leaves the calendar at the current time.
                    String dateStr = textView.getText().toString();
                    if (!TextUtils.isEmpty(dateStr) && !dateStr.equals("请选择日期")) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Date date = sdf.parse(dateStr);
                        if (date != null) {
                            calendar.setTime(date);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The callback writes the chosen day to both the label and mHealthDate in
                // yyyy-MM-dd form; setType enables only the year, month and day columns.
                mHealthDatePicker = new TimePickerBuilder(this, (date, v) -> {
                    String dateStr = DateUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                    textView.setText(dateStr);
                    mHealthDate = dateStr;
                }).setType(true, true, true, false, false, false)
                        .setTitleText("日期选择")
                        .setDate(calendar)
                        .build();
            }
            pickerView = mHealthDatePicker;
        } else {
            // Mirrors the exam-date branch for the expiry date, but the callback writes to
            // mHealthExpireDate.
            if (mHealthExpireDatePicker == null) {
                Calendar calendar = Calendar.getInstance();
                try {
                    String dateStr = textView.getText().toString();
                    if (!TextUtils.isEmpty(dateStr) && !dateStr.equals("请选择日期")) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Date date = sdf.parse(dateStr);
                        if (date != null) {
                            calendar.setTime(date);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mHealthExpireDatePicker = new TimePickerBuilder(this, (date, v) -> {
                    String dateStr = DateUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                    textView.setText(dateStr);
                    mHealthExpireDate = dateStr;
                }).setType(true, true, true, false, false, false)
                        .setTitleText("日期选择")
                        .setDate(calendar)
                        .build();
            }
            pickerView = mHealthExpireDatePicker;
        }

        pickerView.show();
    }

    /**
     * 保存健康证信息
     */
    private void saveHealthInfo() {
        // 校验必填项
        if (TextUtils.isEmpty(mHealthDate)) {
            // Both dates are required. These checks run before the loading dialog appears, so a
            // rejected save leaves nothing to hide.
            XToastUtils.error("请选择体检时间");
            return;
        }

        if (TextUtils.isEmpty(mHealthExpireDate)) {
            XToastUtils.error("请选择健康证过期时间");
            return;
        }

        // 显示loading
        showPersonDetailsLoading();

        // 如果有选中的新图片且还没有上传，先上传健康证图片
        if (mSelectedHealthCertificateBitmap != null) {
            // 如果已经有上传后的URL，直接调用saveHealthInfoToServer
            if (!TextUtils.isEmpty(mHealthCertificateUrl)) {
                // A URL next to a picked bitmap means an earlier attempt already uploaded it. For
                // example, if the upload succeeded but the save request failed, the retry skips a
                // second upload.
                saveHealthInfoToServer(mHealthCertificateUrl);
            } else {
                // The upload callback continues the chain by calling saveHealthInfoToServer with
                // the returned URL.
                uploadHealthCertificateImage();
            }
        } else {
            // 没有选中新图片，使用原有的图片URL
            if (TextUtils.isEmpty(mHealthCertificateUrl) && mPersonnel != null) {
                // With no new picture, the record's original picture is sent, or an empty string
                // when it has none.
                mHealthCertificateUrl = mPersonnel.getPicture() != null ? mPersonnel.getPicture() : "";
            }
            // 调用保存接口
            saveHealthInfoToServer(mHealthCertificateUrl);
        }
    }

    /**
     * 上传健康证图片
     */
    private void uploadHealthCertificateImage() {
        if (mSelectedHealthCertificateBitmap == null) {
            XToastUtils.error("请选择健康证图片");
            showPersonDetailsLoading();
            return;
        }

        // 将Bitmap转换为字节数组
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is encoded in memory as JPEG at quality 100 and sent as multipart field
        // "file" with the name "image.jpeg"; the progress callback is left empty.
        mSelectedHealthCertificateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] uploadData = baos.toByteArray();

        // 使用XHttp2上传图片
        PostRequest request = XHttp.post("/susapi/upload/uploadImage").accessToken(true);
        request.uploadFile("file", uploadData, "image.jpeg", new IProgressResponseCallBack() {
            @Override
            public void onResponseProgress(long bytesRead, long contentLength, boolean done) {
                // 上传进度
            }
        });

        // The response body is taken as a plain string and used directly as the image URL.
        request.execute(String.class)
                .subscribeWith(new ProgressLoadingSubscriber<String>() {
                    @Override
                    public void onSuccess(String imageUrl) {
                        MLog.d(TAG, "健康证图片上传成功 》》》imageUrl = " + imageUrl);
                        // 保存上传后的图片URL
                        mHealthCertificateUrl = imageUrl;
                        // 调用保存接口
                        saveHealthInfoToServer(imageUrl);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // On failure the dialog is hidden and mHealthCertificateUrl stays empty,
                        // so the next save uploads the picture again.
                        hidePersonDetailsLoading();
                        XToastUtils.error("图片上传失败");
                    }
                });
    }

    /**
     * 调用接口保存健康证信息
     * @param imageUrl 健康证图片URL
     */
    private void saveHealthInfoToServer(String imageUrl) {
        // The body is JSON with the record id, the picture URL and both date strings. mPersonnel
        // is non-null here because onCreate finishes when it is missing.
        Map<String, Object> params = new HashMap<>();
        params.put("id", mPersonnel.getId());
        params.put("picture", imageUrl);
        params.put("health_date", mHealthDate);
        params.put("health_expire_date", mHealthExpireDate);

        CustomRequest request = XHttp.custom().accessToken(true);
        request.call(request.create(ApiService.IPostService.class).editHealth(HttpUtils.getJsonRequestBody(params)))
                .subscribeWith(new TipRequestSubscriber<ApiResult>() {
                    @Override
                    protected void onSuccess(ApiResult result) {
                        hidePersonDetailsLoading();
                        // Code 0 counts as success, and the screen returns RESULT_OK and closes.
                        // Any other code keeps the screen open and shows the server's message.
                        if (result.getCode() == 0) {
                            MLog.d(TAG, "健康信息保存成功");
                            XToastUtils.success("保存成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            XToastUtils.error(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A request error hides the dialog and keeps every entered value, so the
                        // user can simply press save again.
                        hidePersonDetailsLoading();
                        XToastUtils.error("保存失败");
                    }
                });
    }
}
