/*
 * Keeps typed references to eight views of the activity_main_ui layout. Both inflate overloads end
 * in bind, which looks up each id in a fixed order, throws naming the first one absent, and
 * otherwise hands the views to the private constructor. The root must be a LinearLayout, and each
 * id must resolve to the declared class or a subclass, or the lookup throws ClassCastException.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;

public final class ActivityMainUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout, not a Button, so bind requires a LinearLayout under this id.
   */
  @NonNull
  public final LinearLayout btnSetting;

  /**
   * Likewise a FrameLayout container, not a Button.
   */
  @NonNull
  public final FrameLayout btnStartCheck;

  /**
   * Plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View glowBackground;

  @NonNull
  public final LinearLayout loadingProgress;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so a binding exists only after bind has found all eight views.
   */
  private ActivityMainUiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnSetting,
      @NonNull FrameLayout btnStartCheck, @NonNull View glowBackground,
      @NonNull LinearLayout loadingProgress, @NonNull LinearLayout topBar, @NonNull TextView tvDate,
      @NonNull TextView tvTemperature, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.btnStartCheck = btnStartCheck;
    this.glowBackground = glowBackground;
    this.loadingProgress = loadingProgress;
    this.topBar = topBar;
    this.tvDate = tvDate;
    this.tvTemperature = tvTemperature;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainUiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the layout's own root; addView below handles
    // attaching.
    View root = inflater.inflate(R.layout.activity_main_ui, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainUiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.btnSetting;
      LinearLayout btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnStartCheck;
      FrameLayout btnStartCheck = rootView.findViewById(id);
      if (btnStartCheck == null) {
        break missingId;
      }

      id = R.id.glowBackground;
      View glowBackground = rootView.findViewById(id);
      if (glowBackground == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      LinearLayout loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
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

      id = R.id.tvTemperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMainUiBinding((LinearLayout) rootView, btnSetting, btnStartCheck,
          glowBackground, loadingProgress, topBar, tvDate, tvTemperature, tvTime);
    }
    // If only tvTime is missing, the seven earlier views are found and discarded, and the message
    // names tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
