/*
 * Binds the dialog_list_pop layout, whose root is a LinearLayout holding a RecyclerView. inflate()
 * builds the tree, and bind() finds the list by id. If the list is absent, bind() fails with a
 * NullPointerException that names the id.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;

public final class DialogListPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listRootView;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogListPopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listRootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.listRootView = listRootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // listRootView is not looked up; it is the root view itself cast to LinearLayout, so
      // listRootView and getRoot() return the same object. A root of any other type throws
      // ClassCastException here, before any id is checked.
      LinearLayout listRootView = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast a second time here, and both casts yield the same reference.
      return new DialogListPopBinding((LinearLayout) rootView, listRootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
