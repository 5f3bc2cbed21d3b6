/*
 * Keeps direct, typed references to the views of the activity_face_ui layout. Both inflate
 * overloads end in bind, which looks up each required id under the root in a fixed order, stops at
 * the first one that is absent and throws with its resource name, and otherwise passes all six
 * views to the private constructor. The root must be a LinearLayout, because bind casts it to one.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;

public final class ActivityFaceUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnDeleteFace;

  @NonNull
  public final TextView btnFaceLearn;

  @NonNull
  public final TextView btnFaceRec;

  @NonNull
  public final TextureView ivPreview;

  @NonNull
  public final FrameLayout resultContainer;

  /**
   * Private, so an instance only comes from bind after every view has been found.
   */
  private ActivityFaceUiBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnDeleteFace, @NonNull TextView btnFaceLearn,
      @NonNull TextView btnFaceRec, @NonNull TextureView ivPreview,
      @NonNull FrameLayout resultContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDeleteFace = btnDeleteFace;
    this.btnFaceLearn = btnFaceLearn;
    this.btnFaceRec = btnFaceRec;
    this.ivPreview = ivPreview;
    this.resultContainer = resultContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below makes the method return the layout's own root,
    // since inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_face_ui, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceUiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDeleteFace;
      TextView btnDeleteFace = rootView.findViewById(id);
      if (btnDeleteFace == null) {
        break missingId;
      }

      id = R.id.btnFaceLearn;
      TextView btnFaceLearn = rootView.findViewById(id);
      if (btnFaceLearn == null) {
        break missingId;
      }

      id = R.id.btnFaceRec;
      TextView btnFaceRec = rootView.findViewById(id);
      if (btnFaceRec == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      TextureView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.result_container;
      FrameLayout resultContainer = rootView.findViewById(id);
      if (resultContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityFaceUiBinding((LinearLayout) rootView, btnBack, btnDeleteFace, btnFaceLearn,
          btnFaceRec, ivPreview, resultContainer);
    }
    // id still holds the failed lookup: if btnBack and btnDeleteFace are found but btnFaceLearn is
    // not, the message names btnFaceLearn and the later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
