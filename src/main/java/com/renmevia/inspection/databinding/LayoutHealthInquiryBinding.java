/*
 * Wraps an inflated health-inquiry layout whose root is a RelativeLayout and holds typed
 * references to its submit button and options grid, so callers avoid repeated lookups. Either
 * inflate overload builds the view tree and hands its root to bind. bind finds each required child
 * and throws if one is absent. bind can also be called directly on a view tree that was inflated
 * elsewhere.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;

public final class LayoutHealthInquiryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmitHealth;

  @NonNull
  public final GridLayout glHealthOptions;

  private LayoutHealthInquiryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmitHealth, @NonNull GridLayout glHealthOptions) {
    this.rootView = rootView;
    this.btnSubmitHealth = btnSubmitHealth;
    this.glHealthOptions = glHealthOptions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater resolve the root's layout params
    // against parent. It still returns the layout's own root rather than parent, so bind receives
    // the right view.
    View root = inflater.inflate(R.layout.layout_health_inquiry, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthInquiryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnSubmitHealth;
      Button btnSubmitHealth = rootView.findViewById(id);
      if (btnSubmitHealth == null) {
        break missingId;
      }

      id = R.id.glHealthOptions;
      GridLayout glHealthOptions = rootView.findViewById(id);
      if (glHealthOptions == null) {
        break missingId;
      }

      return new LayoutHealthInquiryBinding((RelativeLayout) rootView, btnSubmitHealth,
          glHealthOptions);
    }
    // This is reached only through a break, and it turns the int id into its full resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
