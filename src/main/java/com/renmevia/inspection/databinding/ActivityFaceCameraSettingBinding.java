/*
 * Exposes the activity_face_camera_setting layout's three Spinner widgets, an
 * AspectRatioSurfaceView and a SwitchButton as typed fields on a LinearLayout-rooted object.
 * inflate builds the tree and delegates to bind. bind looks up the five ids in declaration order
 * and creates the binding only when all are present; otherwise it throws a NullPointerException
 * naming the first missing one.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.renmevia.inspection.R;
import com.serenegiant.widget.AspectRatioSurfaceView;

public final class ActivityFaceCameraSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner cameraResolution;

  @NonNull
  public final Spinner cameraSelect;

  @NonNull
  public final Spinner pdcvCameraRotation;

  @NonNull
  public final AspectRatioSurfaceView svCameraViewMain;

  @NonNull
  public final SwitchButton switchCamaraJingxiang;

  private ActivityFaceCameraSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner cameraResolution, @NonNull Spinner cameraSelect,
      @NonNull Spinner pdcvCameraRotation, @NonNull AspectRatioSurfaceView svCameraViewMain,
      @NonNull SwitchButton switchCamaraJingxiang) {
    this.rootView = rootView;
    this.cameraResolution = cameraResolution;
    this.cameraSelect = cameraSelect;
    this.pdcvCameraRotation = pdcvCameraRotation;
    this.svCameraViewMain = svCameraViewMain;
    this.switchCamaraJingxiang = switchCamaraJingxiang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the returned view is the layout root; parent, when given, only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.activity_face_camera_setting, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceCameraSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before calling findViewById. A break from any null check therefore
    // reports exactly the view that was not found, and later lookups are skipped.
    missingId: {
      id = R.id.cameraResolution;
      Spinner cameraResolution = rootView.findViewById(id);
      if (cameraResolution == null) {
        break missingId;
      }

      // The ids here mix camel case (cameraResolution) and snake case (camera_select). Field names
      // do not always equal their ids, so each lookup must use the id as written in the layout.
      id = R.id.camera_select;
      Spinner cameraSelect = rootView.findViewById(id);
      if (cameraSelect == null) {
        break missingId;
      }

      id = R.id.pdcvCameraRotation;
      Spinner pdcvCameraRotation = rootView.findViewById(id);
      if (pdcvCameraRotation == null) {
        break missingId;
      }

      id = R.id.svCameraViewMain;
      AspectRatioSurfaceView svCameraViewMain = rootView.findViewById(id);
      if (svCameraViewMain == null) {
        break missingId;
      }

      id = R.id.switch_camara_jingxiang;
      SwitchButton switchCamaraJingxiang = rootView.findViewById(id);
      if (switchCamaraJingxiang == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new ActivityFaceCameraSettingBinding((LinearLayout) rootView, cameraResolution,
          cameraSelect, pdcvCameraRotation, svCameraViewMain, switchCamaraJingxiang);
    }
    // Converts the failing id to its package:type/entry name; if, say, the SwitchButton is absent,
    // the name ends in id/switch_camara_jingxiang.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
