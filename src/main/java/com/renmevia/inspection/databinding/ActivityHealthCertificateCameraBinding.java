/*
 * Keeps typed references to the two views of the activity_health_certificate_camera layout, a
 * FloatingActionButton and an AspectRatioSurfaceView. bind finds btnTakePicture and then
 * svCameraViewMain, throws naming the first one absent, and otherwise builds the binding; both
 * inflate overloads end in bind, and the root must be a LinearLayout.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renmevia.inspection.R;
import com.serenegiant.widget.AspectRatioSurfaceView;

public final class ActivityHealthCertificateCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnTakePicture;

  @NonNull
  public final AspectRatioSurfaceView svCameraViewMain;

  private ActivityHealthCertificateCameraBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnTakePicture,
      @NonNull AspectRatioSurfaceView svCameraViewMain) {
    this.rootView = rootView;
    this.btnTakePicture = btnTakePicture;
    this.svCameraViewMain = svCameraViewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthCertificateCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthCertificateCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches through addView, so the layout's own root is returned
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_health_certificate_camera, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthCertificateCameraBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.btnTakePicture;
      FloatingActionButton btnTakePicture = rootView.findViewById(id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.svCameraViewMain;
      AspectRatioSurfaceView svCameraViewMain = rootView.findViewById(id);
      if (svCameraViewMain == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ActivityHealthCertificateCameraBinding((LinearLayout) rootView, btnTakePicture,
          svCameraViewMain);
    }
    // If btnTakePicture is missing, svCameraViewMain is never looked up and the message names
    // btnTakePicture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
