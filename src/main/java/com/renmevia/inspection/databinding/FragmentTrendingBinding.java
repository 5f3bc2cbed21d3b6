/*
 * Binds the trending layout, a LinearLayout root with one TextView, to a typed field. inflate
 * builds the tree from R.layout.fragment_trending and passes it to bind. bind finds the text view
 * by id and throws a NullPointerException naming it if it is not there.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;

public final class FragmentTrendingBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Only child view bound from this layout. bind fails when it is absent, so the field is never
   * null.
   */
  @NonNull
  public final TextView dd;

  private FragmentTrendingBinding(@NonNull LinearLayout rootView, @NonNull TextView dd) {
    this.rootView = rootView;
    this.dd = dd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. The root is attached by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendingBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dd;
      TextView dd = rootView.findViewById(id);
      if (dd == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with a ClassCastException.
      return new FragmentTrendingBinding((LinearLayout) rootView, dd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
