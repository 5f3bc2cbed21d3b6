/*
 * Provides typed fields for the activity_check_result layout: a back button, three ImageView
 * widgets, a ButtonView for the hands result and three TextView widgets, all under a LinearLayout
 * root. inflate builds the tree and delegates to bind. bind checks the eight ids one at a time, in
 * declaration order, and builds the object only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;
import com.xuexiang.xui.widget.button.ButtonView;

public final class ActivityCheckResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView btnBack;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivHandsBack;

  @NonNull
  public final ImageView ivHandsPalm;

  /**
   * This field is typed ButtonView, not TextView, matching its lookup in bind.
   */
  @NonNull
  public final ButtonView tvHandsCheckResult;

  @NonNull
  public final TextView tvUserCode;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTemp;

  private ActivityCheckResultBinding(@NonNull LinearLayout rootView, @NonNull ButtonView btnBack,
      @NonNull ImageView ivFace, @NonNull ImageView ivHandsBack, @NonNull ImageView ivHandsPalm,
      @NonNull ButtonView tvHandsCheckResult, @NonNull TextView tvUserCode,
      @NonNull TextView tvUserName, @NonNull TextView tvUserTemp) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivFace = ivFace;
    this.ivHandsBack = ivHandsBack;
    this.ivHandsPalm = ivHandsPalm;
    this.tvHandsCheckResult = tvHandsCheckResult;
    this.tvUserCode = tvUserCode;
    this.tvUserName = tvUserName;
    this.tvUserTemp = tvUserTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the return value as the layout's root, with parent used only for
    // layout parameters. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_check_result, parent, false);
    if (attachToParent) {
      // This call requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckResultBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as one shared failure exit for the lookups. With ivFace found but
    // ivHandsBack absent, the break leaves id equal to R.id.ivHandsBack, and the later lookups
    // never run.
    missingId: {
      id = R.id.btnBack;
      ButtonView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivFace;
      ImageView ivFace = rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.ivHandsBack;
      ImageView ivHandsBack = rootView.findViewById(id);
      if (ivHandsBack == null) {
        break missingId;
      }

      id = R.id.ivHandsPalm;
      ImageView ivHandsPalm = rootView.findViewById(id);
      if (ivHandsPalm == null) {
        break missingId;
      }

      id = R.id.tvHandsCheckResult;
      ButtonView tvHandsCheckResult = rootView.findViewById(id);
      if (tvHandsCheckResult == null) {
        break missingId;
      }

      id = R.id.tvUserCode;
      TextView tvUserCode = rootView.findViewById(id);
      if (tvUserCode == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is the final check. Only when tvUserTemp is also found does control reach the
      // constructor call.
      id = R.id.tvUserTemp;
      TextView tvUserTemp = rootView.findViewById(id);
      if (tvUserTemp == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type raises ClassCastException here.
      return new ActivityCheckResultBinding((LinearLayout) rootView, btnBack, ivFace, ivHandsBack,
          ivHandsPalm, tvHandsCheckResult, tvUserCode, tvUserName, tvUserTemp);
    }
    // The failing id is converted to its package:type/entry resource name so the exception message
    // identifies the layout entry, such as one ending in id/tvUserTemp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
