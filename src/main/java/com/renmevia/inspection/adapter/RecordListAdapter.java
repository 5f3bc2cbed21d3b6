/*
 * Binds read-only morning check records into rows. Each row shows identity, a result badge,
 * optional remarks, check time, temperature, health certificate and inquiry text, and face and
 * hand photos. Red text marks remarks, a high temperature, an expired certificate and any inquiry
 * text other than 健康. Every branch sets its own text, colour, visibility or image, so a recycled
 * row shows nothing left over from the record it showed before. When a URL is empty, any Glide
 * request on that view is cleared before the fallback image is set.
 */
package com.renmevia.inspection.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmevia.inspection.R;
import com.renmevia.inspection.core.http.entity.MorningCheckRecord;
import com.renmevia.inspection.utils.StringUtils;
import com.renmevia.inspection.utils.common.ImageTool;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class RecordListAdapter extends BaseRecyclerAdapter<MorningCheckRecord> {
    
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_record_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, MorningCheckRecord item) {
        // 设置姓名
        TextView tvName = holder.findViewById(R.id.tvName);
        // A null name shows as empty text rather than leaving the previous row's name.
        tvName.setText(item.getName() != null ? item.getName() : "");
        // 设置手机号（脱敏显示）
        TextView tvPhone = holder.findViewById(R.id.tvPhone);
        // The masking is done by the record itself.
        tvPhone.setText(item.getMaskedPhoneNum());
        // 加载头像
        RadiusImageView avatarView = holder.findViewById(R.id.ivAvatar);
        if (!StringUtils.isEmpty(item.getImage_url())) {
            ImageTool.show(avatarView, item.getImage_url());
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so a late
            // image from an earlier row cannot replace the default head.
            Glide.with(holder.itemView.getContext()).clear(avatarView);
            avatarView.setImageResource(R.drawable.ic_default_head);
        }
        
        // 设置检查结果
        TextView tvCheckResult = holder.findViewById(R.id.tvCheckResult);
        // Both results use white text; only the label and the background differ.
        if (item.isNormal()) {
            tvCheckResult.setText("正常");
            tvCheckResult.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
            tvCheckResult.setBackgroundResource(R.drawable.bg_check_result_normal);
        } else {
            tvCheckResult.setText("异常");
            tvCheckResult.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
            tvCheckResult.setBackgroundResource(R.drawable.bg_check_result_abnormal);
        }
        
        // 设置异常原因/备注（如果有备注就显示）
        TextView tvRemarks = holder.findViewById(R.id.tvRemarks);
        // The else branch hides the view, so a row without remarks never shows text left from an
        // earlier binding.
        if (!StringUtils.isEmpty(item.getRemarks())) {
            // 有备注，显示备注内容
            tvRemarks.setText(item.getRemarks());
            tvRemarks.setVisibility(View.VISIBLE);
            // 备注文字为红色
            tvRemarks.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
        } else {
            tvRemarks.setVisibility(View.GONE);
        }
        
        // 设置打卡时间
        TextView tvCheckTime = holder.findViewById(R.id.tvCheckTime);
        // A null time shows as empty text.
        tvCheckTime.setText(item.getCheck_time() != null ? item.getCheck_time() : "");
        
        // 设置体温（如果体温大于0，正常显示；否则显示原始体温或"--"）
        TextView tvTemperature = holder.findViewById(R.id.tvTemperature);
        Float tempFloat = item.getTemperatureFloat();
        // A parsed value above zero wins; e.g. 37.8 shows as 37.8℃ in red, while 37.5 is not above
        // the limit and stays dark.
        if (tempFloat != null && tempFloat > 0) {
            tvTemperature.setText(String.format("%.1f℃", tempFloat));
            // 体温大于37.5度时显示红色
            if (tempFloat > 37.5f) {
                tvTemperature.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
            } else {
                tvTemperature.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_black_dark));
            }
        } else if (item.getTemperature() != null && !item.getTemperature().isEmpty()) {
            tvTemperature.setText(item.getTemperature() + "℃");
            tvTemperature.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_black_dark));
        } else {
            // With no usable number and no raw text, the field shows two dashes in the lighter
            // colour.
            tvTemperature.setText("--");
            tvTemperature.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_black_light));
        }
        
        // 设置健康证状态
        TextView tvHealthCertificate = holder.findViewById(R.id.tvHealthCertificate);
        String healthCertText = item.getHealthCertificateStatusText();
        tvHealthCertificate.setText(healthCertText);
        // 根据健康证状态设置颜色：过期为红色，其他为黑色
        if ("过期".equals(healthCertText)) {
            tvHealthCertificate.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
        } else {
            tvHealthCertificate.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_black_dark));
        }
        
        // 设置健康问询（默认显示"健康"）
        TextView tvHealthInquiry = holder.findViewById(R.id.tvHealthInquiry);
        // Any inquiry text other than 健康 is shown in red.
        String healthInquiryText = item.getHealth_txt() != null ? item.getHealth_txt() : "健康";
        tvHealthInquiry.setText(healthInquiryText);
        // 健康问询颜色：健康正常黑色，异常红色
        if ("健康".equals(healthInquiryText)) {
            tvHealthInquiry.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_black_dark));
        } else {
            tvHealthInquiry.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
        }
        
        // 加载面部照片（无图片时显示占位图）
        ImageView ivFacePhoto = holder.findViewById(R.id.ivFacePhoto);
        // The face photo reuses the avatar URL. The placeholder also stands in when the load
        // fails, and centerCrop fills the view.
        if (!StringUtils.isEmpty(item.getImage_url())) {
            Glide.with(holder.itemView.getContext())
                .load(item.getImage_url())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .centerCrop()
                .into(ivFacePhoto);
        } else {
            Glide.with(holder.itemView.getContext()).clear(ivFacePhoto);
            ivFacePhoto.setImageResource(R.drawable.place_holder);
        }
        
        // 加载手部照片（显示两张手部照片）
        ImageView ivHandPhoto1 = holder.findViewById(R.id.ivHandPhoto1);
        ImageView ivHandPhoto2 = holder.findViewById(R.id.ivHandPhoto2);
        List<String> handUrls = item.getHandUrls();
        // The first URL goes to the first view and the second to the second. A one-URL list leaves
        // the second view on the placeholder, and URLs past the second are not shown.
        if (handUrls != null && handUrls.size() > 0) {
            Glide.with(holder.itemView.getContext())
                .load(handUrls.get(0))
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .centerCrop()
                .into(ivHandPhoto1);
        } else {
            // Clearing first stops a pending load for an earlier row from landing after the
            // placeholder is set.
            Glide.with(holder.itemView.getContext()).clear(ivHandPhoto1);
            ivHandPhoto1.setImageResource(R.drawable.place_holder);
        }
        if (handUrls != null && handUrls.size() > 1) {
            Glide.with(holder.itemView.getContext())
                .load(handUrls.get(1))
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .centerCrop()
                .into(ivHandPhoto2);
        } else {
            Glide.with(holder.itemView.getContext()).clear(ivHandPhoto2);
            ivHandPhoto2.setImageResource(R.drawable.place_holder);
        }
    }
}
