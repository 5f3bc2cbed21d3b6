/*
 * Binds staff rows, each showing a name, a masked phone number, an avatar, a yes/no health
 * certificate badge and a replace-photo button. The button hands the row's item and position back
 * to the PersonnelActivity given to the constructor, which handles the replacement.
 * getMaskedPhoneNum is used only for the phone text.
 */
package com.renmevia.inspection.adapter;

import android.view.View;
import android.widget.TextView;

import com.renmevia.inspection.R;
import com.renmevia.inspection.activity.PersonnelActivity;
import com.renmevia.inspection.core.http.entity.Personnel;
import com.renmevia.inspection.utils.common.ImageTool;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class PersonnelListAdapter extends BaseRecyclerAdapter<Personnel> {
    private PersonnelActivity mPersonnelActivity;
    public PersonnelListAdapter(PersonnelActivity personnelActivity) {
        this.mPersonnelActivity = personnelActivity;
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_personnel_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, Personnel item) {
        // 设置姓名
        holder.text(R.id.tvName, item.getName() != null ? item.getName() : "");
        
        // 设置手机号（脱敏）
        holder.text(R.id.tvPhone, getMaskedPhoneNum(item.getPhone_num()));
        
        // 加载头像
        RadiusImageView avatarView = holder.findViewById(R.id.ivAvatar);
        // A null or empty URL falls back to the default head drawable, so a recycled view gets a
        // fresh image on every bind.
        if (item.getFace_url() != null && !item.getFace_url().isEmpty()) {
            ImageTool.show(avatarView, item.getFace_url());
        } else {
            avatarView.setImageResource(R.drawable.ic_default_head);
        }
        
        // 设置健康证状态
        TextView tvHealthStatus = holder.findViewById(R.id.tvHealthStatus);
        // Both branches set the text and the background, and the text is white in either case.
        if (item.isHealthValid()) {
            tvHealthStatus.setText("是");
            tvHealthStatus.setBackgroundResource(R.drawable.bg_health_status_valid);
        } else {
            tvHealthStatus.setText("否");
            tvHealthStatus.setBackgroundResource(R.drawable.bg_health_status_invalid);
        }
        tvHealthStatus.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.white));
        
        // 换照按钮点击事件
        SuperButton btnReplacePhoto = holder.findViewById(R.id.btnReplacePhoto);
        btnReplacePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item and position are the ones captured when this row was bound.
                mPersonnelActivity.onReplacePhotoClick(item, position);
            }
        });
    }
    
    /**
     * 获取脱敏的手机号
     * @param phoneNum 原始手机号
     * @return 脱敏后的手机号 (11位号码中间4位变为****)
     */
    private String getMaskedPhoneNum(String phoneNum) {
        // Only 11-character numbers are masked. Any other length is returned unchanged, and null
        // becomes an empty string.
        if (phoneNum == null || phoneNum.length() != 11) {
            return phoneNum != null ? phoneNum : "";
        }
        // Keeps the first three and the last four characters, e.g. 13812345678 becomes
        // 138****5678.
        return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
    }
}
