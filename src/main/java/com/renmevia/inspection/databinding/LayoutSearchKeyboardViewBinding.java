/*
 * Binds a search keyboard layout with a RelativeLayout root to typed references for the
 * LinearLayout llKeyRoot and the RelativeLayout rlDel. The inflate overloads create the view tree
 * and pass its root to bind. bind resolves both children and throws with the missing id's name if
 * either is absent.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;

public final class LayoutSearchKeyboardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llKeyRoot;

  @NonNull
  public final RelativeLayout rlDel;

  private LayoutSearchKeyboardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llKeyRoot, @NonNull RelativeLayout rlDel) {
    this.rootView = rootView;
    this.llKeyRoot = llKeyRoot;
    this.rlDel = rlDel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching resolves layout params against parent and
    // returns the layout root. If attachToParent is set, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.layout_search_keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchKeyboardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If ll_key_root is found but rl_del is not, id is left at R.id.rl_del and the exception
    // message names it. If ll_key_root itself is missing, rl_del is not searched.
    missingId: {
      id = R.id.ll_key_root;
      LinearLayout llKeyRoot = rootView.findViewById(id);
      if (llKeyRoot == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RelativeLayout rlDel = rootView.findViewById(id);
      if (rlDel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new LayoutSearchKeyboardViewBinding((RelativeLayout) rootView, llKeyRoot, rlDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
