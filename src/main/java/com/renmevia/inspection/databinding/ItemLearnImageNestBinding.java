/*
 * Binds the item_learn_image_nest layout to typed fields. It looks up the same two IDs,
 * delete_self and learn_image, as the item_learn_image binding, but inflates a different layout.
 * Inflation routes through bind, which either returns the binding or throws naming the first
 * missing ID.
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

public final class ItemLearnImageNestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteSelf;

  @NonNull
  public final ImageView learnImage;

  private ItemLearnImageNestBinding(@NonNull FrameLayout rootView, @NonNull ImageView deleteSelf,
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
  public static ItemLearnImageNestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnImageNestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is a separate addView call, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_learn_image_nest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnImageNestBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the code after this block report exactly which lookup
    // came back null.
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
      return new ItemLearnImageNestBinding((FrameLayout) rootView, deleteSelf, learnImage);
    }
    // If learn_image is the missing view, the message is the fixed prefix followed by its
    // package:id/learn_image name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
