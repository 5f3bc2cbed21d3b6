/*
 * Binds the fragment_grid_item layout, whose LinearLayout root has no child views bound by id.
 * inflate() builds the tree, and bind() only wraps the root, so getRoot() is the one view this
 * binding exposes.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;

import java.util.Objects;

public final class FragmentGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentGridItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridItemBinding bind(@NonNull View rootView) {
    // With no child lookups, there is no missing-id path. A null rootView instead fails here with
    // a NullPointerException whose message is "rootView", and a root that is not a LinearLayout
    // fails with ClassCastException on the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new FragmentGridItemBinding((LinearLayout) rootView);
  }
}
