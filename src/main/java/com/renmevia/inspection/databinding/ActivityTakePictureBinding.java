/*
 * Binds the activity_take_picture layout, whose root is a FrameLayout, to typed fields for two
 * ImageViews, a FloatingActionButton, an AspectRatioSurfaceView, a LinearLayout and two TextViews.
 * The inflate overloads inflate the layout and funnel into bind. Bind resolves the seven views in
 * order and throws on the first missing id. Every field of a returned binding refers to a view
 * inside the one tree given to bind.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renmevia.inspection.R;
import com.serenegiant.widget.AspectRatioSurfaceView;

public final class ActivityTakePictureBinding implements ViewBinding {
  /**
   * Typed as FrameLayout here, not LinearLayout, so getRoot returns a FrameLayout and bind casts
   * to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FloatingActionButton btnTakePicture;

  @NonNull
  public final ImageView scanGif;

  @NonNull
  public final AspectRatioSurfaceView svCameraViewMain;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * Only bind calls this, and only after confirming that all seven views exist.
   */
  private ActivityTakePictureBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull FloatingActionButton btnTakePicture, @NonNull ImageView scanGif,
      @NonNull AspectRatioSurfaceView svCameraViewMain, @NonNull LinearLayout topBar,
      @NonNull TextView tvDate, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTakePicture = btnTakePicture;
    this.scanGif = scanGif;
    this.svCameraViewMain = svCameraViewMain;
    this.topBar = topBar;
    this.tvDate = tvDate;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent only shapes the layout
    // params, and the addView below requires one when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePictureBinding bind(@NonNull View rootView) {
    // Records the id being searched so the code after the block can report which view was absent.
    int id;
    // Falls through to the return only when all seven lookups succeed; any null breaks straight to
    // the error path.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnTakePicture;
      FloatingActionButton btnTakePicture = rootView.findViewById(id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.scanGif;
      ImageView scanGif = rootView.findViewById(id);
      if (scanGif == null) {
        break missingId;
      }

      // btnBack and scanGif are both looked up as ImageView, and the surface view is looked up
      // here as AspectRatioSurfaceView; a view of a different class under an id would fail with
      // ClassCastException rather than returning null.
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

      id = R.id.tvUserInfo;
      TextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // Cast to FrameLayout; a layout whose root is any other type throws ClassCastException.
      return new ActivityTakePictureBinding((FrameLayout) rootView, btnBack, btnTakePicture,
          scanGif, svCameraViewMain, topBar, tvDate, tvUserInfo);
    }
    // Example: if svCameraViewMain is missing, the message names package:id/svCameraViewMain, and
    // topBar, tvDate and tvUserInfo are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
