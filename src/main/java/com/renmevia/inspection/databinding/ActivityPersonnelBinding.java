/*
 * Binds the activity_personnel layout: two SuperButtons, a MaterialEditText, a StatefulLayout, a
 * RecyclerView and a SmartRefreshLayout, held in final fields under a LinearLayout root. The
 * inflate overloads build the view tree and then call bind, which finds each required view by id
 * and fails on the first one that is absent. A binding returned from any entry point therefore has
 * all six views present.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public final class ActivityPersonnelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnHealthStatus;

  @NonNull
  public final SuperButton btnSyncFace;

  @NonNull
  public final MaterialEditText etSearchName;

  /**
   * Looked up by the underscore id ll_stateful, unlike the camel-case ids used for the other
   * views, so renaming one of them means changing that lookup as well.
   */
  @NonNull
  public final StatefulLayout llStateful;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityPersonnelBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton btnHealthStatus, @NonNull SuperButton btnSyncFace,
      @NonNull MaterialEditText etSearchName, @NonNull StatefulLayout llStateful,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnHealthStatus = btnHealthStatus;
    this.btnSyncFace = btnSyncFace;
    this.etSearchName = etSearchName;
    this.llStateful = llStateful;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonnelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params; the manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personnel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonnelBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error message after the block can name it.
    int id;
    // A null from any lookup jumps past the return to the error path, and the remaining lookups
    // are skipped.
    missingId: {
      id = R.id.btnHealthStatus;
      SuperButton btnHealthStatus = rootView.findViewById(id);
      if (btnHealthStatus == null) {
        break missingId;
      }

      id = R.id.btnSyncFace;
      SuperButton btnSyncFace = rootView.findViewById(id);
      if (btnSyncFace == null) {
        break missingId;
      }

      id = R.id.etSearchName;
      MaterialEditText etSearchName = rootView.findViewById(id);
      if (etSearchName == null) {
        break missingId;
      }

      id = R.id.ll_stateful;
      StatefulLayout llStateful = rootView.findViewById(id);
      if (llStateful == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of activity_personnel is not a LinearLayout.
      return new ActivityPersonnelBinding((LinearLayout) rootView, btnHealthStatus, btnSyncFace,
          etSearchName, llStateful, recyclerView, refreshLayout);
    }
    // getResourceName turns the failed id into its full package:type/entry name, for example
    // package:id/recyclerView when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
