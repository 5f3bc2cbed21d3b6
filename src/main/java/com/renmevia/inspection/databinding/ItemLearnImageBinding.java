/*
 * Binds the item_learn_image layout, a FrameLayout holding a delete icon and an image, to typed
 * fields. inflate delegates to bind, which finds both children or throws with the name of the
 * first missing ID.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;

public final class ItemLearnImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteSelf;

  @NonNull
  public final ImageView learnImage;

  private ItemLearnImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView deleteSelf,
      @NonNull ImageView learnImage) {
    this.rootView = rootView;
    this.deleteSelf = deleteSelf;
    this.learnImage = learnImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done afterwards with addView when asked,
    // so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_learn_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnImageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so a break leaves it naming the missing view. delete_self
    // is checked first, so if both views are absent only delete_self is reported.
    missingId: {
      id = R.id.delete_self;
      ImageView deleteSelf = rootView.findViewById(id);
      if (deleteSelf == null) {
        break missingId;
      }

      id = R.id.learn_image;
      ImageView learnImage = rootView.findViewById(id);
      if (learnImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemLearnImageBinding((FrameLayout) rootView, deleteSelf, learnImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
