/*
 * Gives typed access to the activity_face_check layout, rooted in a FrameLayout. That root holds
 * two ImageView widgets, an AspectRatioSurfaceView, a LinearLayout top bar and three TextView
 * widgets. inflate builds the tree and passes it to bind, which finds the seven views by id in
 * declaration order. It builds the instance only when every one is found and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;
import com.serenegiant.widget.AspectRatioSurfaceView;

public final class ActivityFaceCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnBack is an ImageView here, while the check result layout binds the same id as a ButtonView.
   * The type comes from each layout's own lookup.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView scanGif;

  @NonNull
  public final AspectRatioSurfaceView svCameraViewMain;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFaceRecStatus;

  @NonNull
  public final TextView tvUserInfo;

  private ActivityFaceCheckBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView scanGif, @NonNull AspectRatioSurfaceView svCameraViewMain,
      @NonNull LinearLayout topBar, @NonNull TextView tvDate, @NonNull TextView tvFaceRecStatus,
      @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.scanGif = scanGif;
    this.svCameraViewMain = svCameraViewMain;
    this.topBar = topBar;
    this.tvDate = tvDate;
    this.tvFaceRecStatus = tvFaceRecStatus;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_face_check, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent fails on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceCheckBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each findViewById. If, for example, topBar is found but tvDate is not, the
    // break leaves id at R.id.tvDate, and that name appears in the exception.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.scanGif;
      ImageView scanGif = rootView.findViewById(id);
      if (scanGif == null) {
        break missingId;
      }

      // The face camera setting layout uses the same svCameraViewMain id. findViewById searches
      // only the tree passed to bind, so the shared id never returns a view from the other layout.
      id = R.id.svCameraViewMain;
      AspectRatioSurfaceView svCameraViewMain = rootView.findViewById(id);
      if (svCameraViewMain == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFaceRecStatus;
      TextView tvFaceRecStatus = rootView.findViewById(id);
      if (tvFaceRecStatus == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // This cast requires the root to be a FrameLayout; any other type throws ClassCastException.
      return new ActivityFaceCheckBinding((FrameLayout) rootView, btnBack, scanGif,
          svCameraViewMain, topBar, tvDate, tvFaceRecStatus, tvUserInfo);
    }
    // The failing id is turned into a package:type/entry resource name, so the exception reports
    // the layout entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
