/*
 * Binds the layout_hands_check layout to typed fields under a RelativeLayout root: a result
 * container, a camera surface view, and hint and status text. The inflate overloads end in bind.
 * bind resolves the four child IDs in order and throws naming the first one it cannot find. The
 * binding keeps only these references.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;
import com.serenegiant.widget.AspectRatioSurfaceView;

public final class LayoutHandsCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout resultContainer;

  @NonNull
  public final AspectRatioSurfaceView svCameraViewMain;

  @NonNull
  public final TextView tvHandsCheckHint;

  @NonNull
  public final TextView tvHandsCheckStatus;

  private LayoutHandsCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout resultContainer, @NonNull AspectRatioSurfaceView svCameraViewMain,
      @NonNull TextView tvHandsCheckHint, @NonNull TextView tvHandsCheckStatus) {
    this.rootView = rootView;
    this.resultContainer = resultContainer;
    this.svCameraViewMain = svCameraViewMain;
    this.tvHandsCheckHint = tvHandsCheckHint;
    this.tvHandsCheckStatus = tvHandsCheckStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHandsCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHandsCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout params, and addView below does the
    // attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_hands_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHandsCheckBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the missing view. If
    // result_container is found but svCameraViewMain is not, the message names svCameraViewMain
    // and the two text views are not checked.
    missingId: {
      // This ID is snake_case while the other three are camelCase; each lookup must use the exact
      // R.id name from the layout.
      id = R.id.result_container;
      FrameLayout resultContainer = rootView.findViewById(id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.svCameraViewMain;
      AspectRatioSurfaceView svCameraViewMain = rootView.findViewById(id);
      if (svCameraViewMain == null) {
        break missingId;
      }

      id = R.id.tvHandsCheckHint;
      TextView tvHandsCheckHint = rootView.findViewById(id);
      if (tvHandsCheckHint == null) {
        break missingId;
      }

      id = R.id.tvHandsCheckStatus;
      TextView tvHandsCheckStatus = rootView.findViewById(id);
      if (tvHandsCheckStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new LayoutHandsCheckBinding((RelativeLayout) rootView, resultContainer, svCameraViewMain,
          tvHandsCheckHint, tvHandsCheckStatus);
    }
    // Turns the numeric ID into its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
