/*
 * Binds the activity_record layout: a SuperButton, two MaterialEditText search fields, a
 * StatefulLayout, a RecyclerView and a SmartRefreshLayout under a LinearLayout root. Callers use
 * an inflate overload, or bind for a tree that already exists. Either way bind finds the six views
 * in a fixed order and stops at the first missing one, so a returned binding never holds a null
 * field.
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

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnHealthStatus;

  @NonNull
  public final MaterialEditText etSearchName;

  @NonNull
  public final MaterialEditText etSearchPhone;

  @NonNull
  public final StatefulLayout llStateful;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private ActivityRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton btnHealthStatus, @NonNull MaterialEditText etSearchName,
      @NonNull MaterialEditText etSearchPhone, @NonNull StatefulLayout llStateful,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnHealthStatus = btnHealthStatus;
    this.etSearchName = etSearchName;
    this.etSearchPhone = etSearchPhone;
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
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not forwarded to the inflater. Attaching is done afterwards with addView,
    // and that call throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // Last id attempted; after a break it identifies the view that could not be found.
    int id;
    missingId: {
      id = R.id.btnHealthStatus;
      SuperButton btnHealthStatus = rootView.findViewById(id);
      if (btnHealthStatus == null) {
        break missingId;
      }

      // The two search fields are looked up one after the other. If etSearchName is missing,
      // etSearchPhone is never checked, and only the first failure is reported.
      id = R.id.etSearchName;
      MaterialEditText etSearchName = rootView.findViewById(id);
      if (etSearchName == null) {
        break missingId;
      }

      id = R.id.etSearchPhone;
      MaterialEditText etSearchPhone = rootView.findViewById(id);
      if (etSearchPhone == null) {
        break missingId;
      }

      // Uses the underscore id ll_stateful, while the other views here use camel-case ids.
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

      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // rather than the missing-view error.
      return new ActivityRecordBinding((LinearLayout) rootView, btnHealthStatus, etSearchName,
          etSearchPhone, llStateful, recyclerView, refreshLayout);
    }
    // Builds the message from the resource name of the id that failed, for example
    // package:id/etSearchPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
