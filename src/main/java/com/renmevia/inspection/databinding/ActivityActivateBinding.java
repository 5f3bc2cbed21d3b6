/*
 * Gives typed access to the button and four VerifyCodeEditText views of the activity_activate
 * layout, under a LinearLayout root. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind can also take a tree inflated elsewhere: it finds each view by
 * id and calls the private constructor only when all five are present. As a result, every public
 * field of a built binding is non-null.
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
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public final class ActivityActivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnActivate;

  @NonNull
  public final VerifyCodeEditText vcet1;

  @NonNull
  public final VerifyCodeEditText vcet2;

  @NonNull
  public final VerifyCodeEditText vcet3;

  @NonNull
  public final VerifyCodeEditText vcet4;

  private ActivityActivateBinding(@NonNull LinearLayout rootView, @NonNull SuperButton btnActivate,
      @NonNull VerifyCodeEditText vcet1, @NonNull VerifyCodeEditText vcet2,
      @NonNull VerifyCodeEditText vcet3, @NonNull VerifyCodeEditText vcet4) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.vcet1 = vcet1;
    this.vcet2 = vcet2;
    this.vcet3 = vcet3;
    this.vcet4 = vcet4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root its layout parameters from parent,
    // while the return value stays the layout's own root. With true, the inflater would return
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_activate, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. id always holds
    // the id tried last, so if btn_activate and vcet_1 resolve but vcet_2 does not, the exception
    // names vcet_2.
    missingId: {
      id = R.id.btn_activate;
      SuperButton btnActivate = rootView.findViewById(id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.vcet_1;
      VerifyCodeEditText vcet1 = rootView.findViewById(id);
      if (vcet1 == null) {
        break missingId;
      }

      id = R.id.vcet_2;
      VerifyCodeEditText vcet2 = rootView.findViewById(id);
      if (vcet2 == null) {
        break missingId;
      }

      id = R.id.vcet_3;
      VerifyCodeEditText vcet3 = rootView.findViewById(id);
      if (vcet3 == null) {
        break missingId;
      }

      id = R.id.vcet_4;
      VerifyCodeEditText vcet4 = rootView.findViewById(id);
      if (vcet4 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the tree's root is not a LinearLayout.
      return new ActivityActivateBinding((LinearLayout) rootView, btnActivate, vcet1, vcet2, vcet3,
          vcet4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
