/*
 * Gives typed access to eleven views of the activity_ai_setting layout: ten ButtonView widgets and
 * one TextView under a LinearLayout root. Either inflate overload builds the tree from that layout
 * and hands it to bind. bind looks up each view by id, in the order the fields are declared, and
 * creates the instance only when all eleven are found. getRoot returns the same root object that
 * bind received.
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
import com.xuexiang.xui.widget.button.ButtonView;

public final class ActivityAiSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView btnActiveSDK;

  @NonNull
  public final ButtonView btnAddFaceData;

  @NonNull
  public final ButtonView btnClearFaceData;

  @NonNull
  public final ButtonView btnFaceCameraSetting;

  @NonNull
  public final ButtonView btnGetTemperature;

  @NonNull
  public final ButtonView btnHandsCameraSetting;

  @NonNull
  public final ButtonView btnLightClose;

  @NonNull
  public final ButtonView btnLightOpen;

  @NonNull
  public final ButtonView btnSDKInfo;

  @NonNull
  public final TextView tvActiveStatus;

  /**
   * This field is a ButtonView despite its tv prefix, matching the type bind uses when it looks up
   * this id.
   */
  @NonNull
  public final ButtonView tvTemperature;

  private ActivityAiSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView btnActiveSDK, @NonNull ButtonView btnAddFaceData,
      @NonNull ButtonView btnClearFaceData, @NonNull ButtonView btnFaceCameraSetting,
      @NonNull ButtonView btnGetTemperature, @NonNull ButtonView btnHandsCameraSetting,
      @NonNull ButtonView btnLightClose, @NonNull ButtonView btnLightOpen,
      @NonNull ButtonView btnSDKInfo, @NonNull TextView tvActiveStatus,
      @NonNull ButtonView tvTemperature) {
    this.rootView = rootView;
    this.btnActiveSDK = btnActiveSDK;
    this.btnAddFaceData = btnAddFaceData;
    this.btnClearFaceData = btnClearFaceData;
    this.btnFaceCameraSetting = btnFaceCameraSetting;
    this.btnGetTemperature = btnGetTemperature;
    this.btnHandsCameraSetting = btnHandsCameraSetting;
    this.btnLightClose = btnLightClose;
    this.btnLightOpen = btnLightOpen;
    this.btnSDKInfo = btnSDKInfo;
    this.tvActiveStatus = tvActiveStatus;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root are ignored, because the
    // inflater has no container to create layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflater returns the layout's root, not parent, and bind
    // searches the correct tree.
    View root = inflater.inflate(R.layout.activity_ai_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // For example, if the first seven views resolve but btnLightOpen is absent, the block exits
    // with id equal to R.id.btnLightOpen and the remaining lookups are skipped.
    missingId: {
      id = R.id.btnActiveSDK;
      ButtonView btnActiveSDK = rootView.findViewById(id);
      if (btnActiveSDK == null) {
        break missingId;
      }

      id = R.id.btnAddFaceData;
      ButtonView btnAddFaceData = rootView.findViewById(id);
      if (btnAddFaceData == null) {
        break missingId;
      }

      id = R.id.btnClearFaceData;
      ButtonView btnClearFaceData = rootView.findViewById(id);
      if (btnClearFaceData == null) {
        break missingId;
      }

      id = R.id.btnFaceCameraSetting;
      ButtonView btnFaceCameraSetting = rootView.findViewById(id);
      if (btnFaceCameraSetting == null) {
        break missingId;
      }

      id = R.id.btnGetTemperature;
      ButtonView btnGetTemperature = rootView.findViewById(id);
      if (btnGetTemperature == null) {
        break missingId;
      }

      id = R.id.btnHandsCameraSetting;
      ButtonView btnHandsCameraSetting = rootView.findViewById(id);
      if (btnHandsCameraSetting == null) {
        break missingId;
      }

      id = R.id.btnLightClose;
      ButtonView btnLightClose = rootView.findViewById(id);
      if (btnLightClose == null) {
        break missingId;
      }

      id = R.id.btnLightOpen;
      ButtonView btnLightOpen = rootView.findViewById(id);
      if (btnLightOpen == null) {
        break missingId;
      }

      id = R.id.btnSDKInfo;
      ButtonView btnSDKInfo = rootView.findViewById(id);
      if (btnSDKInfo == null) {
        break missingId;
      }

      id = R.id.tvActiveStatus;
      TextView tvActiveStatus = rootView.findViewById(id);
      if (tvActiveStatus == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all eleven ids resolved in the
      // root's tree.
      id = R.id.tvTemperature;
      ButtonView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a LinearLayout.
      return new ActivityAiSettingBinding((LinearLayout) rootView, btnActiveSDK, btnAddFaceData,
          btnClearFaceData, btnFaceCameraSetting, btnGetTemperature, btnHandsCameraSetting,
          btnLightClose, btnLightOpen, btnSDKInfo, tvActiveStatus, tvTemperature);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message ends
    // in something like id/btnLightOpen rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
