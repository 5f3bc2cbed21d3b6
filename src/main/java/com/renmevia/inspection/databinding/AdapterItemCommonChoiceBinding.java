/*
 * Binds the adapter_item_common_choice layout, whose XUIRelativeLayout root is also exposed as
 * itemRoot, along with an ImageView and a TextView. Inflating goes through bind, which requires
 * both children and throws naming the first one it cannot find.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;

public final class AdapterItemCommonChoiceBinding implements ViewBinding {
  @NonNull
  private final XUIRelativeLayout rootView;

  @NonNull
  public final XUIRelativeLayout itemRoot;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvItemName;

  /**
   * rootView and itemRoot are the same object, taken from the single root passed to bind.
   */
  private AdapterItemCommonChoiceBinding(@NonNull XUIRelativeLayout rootView,
      @NonNull XUIRelativeLayout itemRoot, @NonNull ImageView ivCheck,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivCheck = ivCheck;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public XUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemCommonChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemCommonChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView then attaches only on request, and needs a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.adapter_item_common_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemCommonChoiceBinding bind(@NonNull View rootView) {
    // The root view itself is the item root.
    XUIRelativeLayout itemRoot = (XUIRelativeLayout) rootView;

    // Because the root is cast before this point, a root that is not an XUIRelativeLayout throws
    // ClassCastException before either child is looked up.
    int id;
    missingId: {
      // ivCheck is checked first, so if both children are missing only ivCheck is reported.
      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      return new AdapterItemCommonChoiceBinding((XUIRelativeLayout) rootView, itemRoot, ivCheck,
          tvItemName);
    }
    // The id left from the failed lookup is turned into its full resource name, for example
    // package:id/tvItemName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
