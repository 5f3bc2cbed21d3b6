/*
 * Binds the activity_setting layout: a RadiusImageView, five LinearLayouts and seven TextViews,
 * held as final fields beside the LinearLayout root. The inflate overloads create the tree and
 * pass it to bind. Bind looks up all thirteen views by id in the order of the fields and throws on
 * the first one that is absent. A binding that is returned has every field set, so callers can use
 * any of them without null checks.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, which is a narrower return type than the View
   * declared by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusImageView ivSchoolAvatar;

  @NonNull
  public final LinearLayout llAISetting;

  @NonNull
  public final LinearLayout llActivateCode;

  @NonNull
  public final LinearLayout llPersonnel;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final TextView tvAISetting;

  @NonNull
  public final TextView tvActivateCode;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvPersonnel;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, with thirteen child views passed in the same order as the lookups in bind; adding a
   * view means changing the fields, this parameter list, bind and the constructor call together.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView ivSchoolAvatar, @NonNull LinearLayout llAISetting,
      @NonNull LinearLayout llActivateCode, @NonNull LinearLayout llPersonnel,
      @NonNull LinearLayout llRecord, @NonNull LinearLayout llVersion,
      @NonNull TextView tvAISetting, @NonNull TextView tvActivateCode, @NonNull TextView tvCode,
      @NonNull TextView tvPersonnel, @NonNull TextView tvRecord, @NonNull TextView tvSchoolName,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivSchoolAvatar = ivSchoolAvatar;
    this.llAISetting = llAISetting;
    this.llActivateCode = llActivateCode;
    this.llPersonnel = llPersonnel;
    this.llRecord = llRecord;
    this.llVersion = llVersion;
    this.tvAISetting = tvAISetting;
    this.tvActivateCode = tvActivateCode;
    this.tvCode = tvCode;
    this.tvPersonnel = tvPersonnel;
    this.tvRecord = tvRecord;
    this.tvSchoolName = tvSchoolName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and still lets a non-null parent
    // supply layout params. The addView below then attaches the view only on request, and it needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so it names the failing view whenever a break
    // occurs.
    int id;
    // Lookups run from ivSchoolAvatar to tvVersion. A break at any step skips the rest, so when
    // several views are missing only the earliest in this order is reported.
    missingId: {
      id = R.id.ivSchoolAvatar;
      RadiusImageView ivSchoolAvatar = rootView.findViewById(id);
      if (ivSchoolAvatar == null) {
        break missingId;
      }

      id = R.id.llAISetting;
      LinearLayout llAISetting = rootView.findViewById(id);
      if (llAISetting == null) {
        break missingId;
      }

      id = R.id.llActivateCode;
      LinearLayout llActivateCode = rootView.findViewById(id);
      if (llActivateCode == null) {
        break missingId;
      }

      id = R.id.llPersonnel;
      LinearLayout llPersonnel = rootView.findViewById(id);
      if (llPersonnel == null) {
        break missingId;
      }

      id = R.id.llRecord;
      LinearLayout llRecord = rootView.findViewById(id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.llVersion;
      LinearLayout llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      // The seven TextView lookups follow the five LinearLayout lookups. A missing text view is
      // reported only if all of the layouts before it were found.
      id = R.id.tvAISetting;
      TextView tvAISetting = rootView.findViewById(id);
      if (tvAISetting == null) {
        break missingId;
      }

      id = R.id.tvActivateCode;
      TextView tvActivateCode = rootView.findViewById(id);
      if (tvActivateCode == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvPersonnel;
      TextView tvPersonnel = rootView.findViewById(id);
      if (tvPersonnel == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvSchoolName;
      TextView tvSchoolName = rootView.findViewById(id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, before any instance
      // is built.
      return new ActivitySettingBinding((LinearLayout) rootView, ivSchoolAvatar, llAISetting,
          llActivateCode, llPersonnel, llRecord, llVersion, tvAISetting, tvActivateCode, tvCode,
          tvPersonnel, tvRecord, tvSchoolName, tvVersion);
    }
    // Example: a layout without tvVersion passes the first twelve checks and fails here with the
    // resource name of the form package:id/tvVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
