/*
 * Keeps typed references to the views of the activity_hands_camera_setting layout: three Spinner
 * views, a CropView, an AspectRatioSurfaceView and a SwitchButton. Each inflate overload ends in
 * bind, which finds every id in a fixed order, throws at the first absent one naming its resource,
 * and otherwise builds the binding through the private constructor. The root is cast to
 * LinearLayout, so the layout must have one at its top.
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
import com.renmevia.inspection.utils.camera.CropView;
import com.serenegiant.widget.AspectRatioSurfaceView;

public final class ActivityHandsCameraSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner cameraResolution;

  @NonNull
  public final Spinner cameraSelect;

  @NonNull
  public final CropView cropImageView;

  @NonNull
  public final Spinner pdcvCameraRotation;

  /**
   * Declared as the serenegiant widget type, so the view under this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final AspectRatioSurfaceView svCameraViewMain;

  @NonNull
  public final SwitchButton switchCamaraJingxiang;

  /**
   * Private, and every field is final, so a binding built by bind never points at other views
   * later.
   */
  private ActivityHandsCameraSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner cameraResolution, @NonNull Spinner cameraSelect,
      @NonNull CropView cropImageView, @NonNull Spinner pdcvCameraRotation,
      @NonNull AspectRatioSurfaceView svCameraViewMain, @NonNull SwitchButton switchCamaraJingxiang) {
    this.rootView = rootView;
    this.cameraResolution = cameraResolution;
    this.cameraSelect = cameraSelect;
    this.cropImageView = cropImageView;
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
  public static ActivityHandsCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandsCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false; attaching is done by addView so the returned root is the layout's own,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_hands_camera_setting, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandsCameraSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.cameraResolution;
      Spinner cameraResolution = rootView.findViewById(id);
      if (cameraResolution == null) {
        break missingId;
      }

      id = R.id.camera_select;
      Spinner cameraSelect = rootView.findViewById(id);
      if (cameraSelect == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // A view carrying this id but of another class fails here with ClassCastException
      // instead of reaching the null check.
      CropView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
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

      // ClassCastException if the root is not a LinearLayout, even though every child was found.
      return new ActivityHandsCameraSettingBinding((LinearLayout) rootView, cameraResolution,
          cameraSelect, cropImageView, pdcvCameraRotation, svCameraViewMain, switchCamaraJingxiang);
    }
    // id is the first lookup that came back null; for example, a layout lacking camera_select
    // fails here naming that id, before cropImageView is ever looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
