/*
 * Binds the item_learn_learn layout to typed fields. These cover a checkbox and its container,
 * text views for name, price, barcode and image count, and a nested RecyclerView. Both inflate
 * overloads end in bind. bind checks the seven child IDs in a fixed order and throws on the first
 * one absent. The binding only holds references and adds no behaviour.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.renmevia.inspection.R;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class ItemLearnLearnBinding implements ViewBinding {
  /**
   * Typed as XUILinearLayout so getRoot returns the library layout type directly.
   */
  @NonNull
  private final XUILinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final TextView learnBarcode;

  @NonNull
  public final TextView learnImageCount;

  @NonNull
  public final MaterialCheckBox learnItemCheck;

  @NonNull
  public final TextView learnName;

  @NonNull
  public final TextView learnPrice;

  /**
   * Exposed as a plain RecyclerView; this binding sets no adapter on it.
   */
  @NonNull
  public final RecyclerView nestImageList;

  private ItemLearnLearnBinding(@NonNull XUILinearLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull TextView learnBarcode,
      @NonNull TextView learnImageCount, @NonNull MaterialCheckBox learnItemCheck,
      @NonNull TextView learnName, @NonNull TextView learnPrice,
      @NonNull RecyclerView nestImageList) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.learnBarcode = learnBarcode;
    this.learnImageCount = learnImageCount;
    this.learnItemCheck = learnItemCheck;
    this.learnName = learnName;
    this.learnPrice = learnPrice;
    this.nestImageList = nestImageList;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only shapes layout params, and addView below
    // attaches when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_learn_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnLearnBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from checkbox_container through nest_image_list. id always holds the ID being
    // searched, so a break reports the first missing one. If learn_barcode is found but
    // learn_image_count is not, the message names learn_image_count and the last four IDs are not
    // searched.
    missingId: {
      id = R.id.checkbox_container;
      LinearLayout checkboxContainer = rootView.findViewById(id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.learn_barcode;
      TextView learnBarcode = rootView.findViewById(id);
      if (learnBarcode == null) {
        break missingId;
      }

      id = R.id.learn_image_count;
      TextView learnImageCount = rootView.findViewById(id);
      if (learnImageCount == null) {
        break missingId;
      }

      id = R.id.learn_item_check;
      // If a view with this ID is another type, this throws ClassCastException rather than
      // the missing-view error.
      MaterialCheckBox learnItemCheck = rootView.findViewById(id);
      if (learnItemCheck == null) {
        break missingId;
      }

      id = R.id.learn_name;
      TextView learnName = rootView.findViewById(id);
      if (learnName == null) {
        break missingId;
      }

      id = R.id.learn_price;
      TextView learnPrice = rootView.findViewById(id);
      if (learnPrice == null) {
        break missingId;
      }

      id = R.id.nest_image_list;
      RecyclerView nestImageList = rootView.findViewById(id);
      if (nestImageList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not an XUILinearLayout.
      return new ItemLearnLearnBinding((XUILinearLayout) rootView, checkboxContainer, learnBarcode,
          learnImageCount, learnItemCheck, learnName, learnPrice, nestImageList);
    }
    // The numeric ID is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
