/*
 * Binds the item_learn_recommend layout to typed fields: a rounded image plus name and price text
 * under an XUILinearLayout root. The inflate overloads end in bind. bind resolves rmd_image,
 * rmd_name and rmd_price in that order and throws naming the first one it cannot find.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class ItemLearnRecommendBinding implements ViewBinding {
  @NonNull
  private final XUILinearLayout rootView;

  @NonNull
  public final RadiusImageView rmdImage;

  @NonNull
  public final TextView rmdName;

  @NonNull
  public final TextView rmdPrice;

  private ItemLearnRecommendBinding(@NonNull XUILinearLayout rootView,
      @NonNull RadiusImageView rmdImage, @NonNull TextView rmdName, @NonNull TextView rmdPrice) {
    this.rootView = rootView;
    this.rmdImage = rmdImage;
    this.rmdName = rmdName;
    this.rmdPrice = rmdPrice;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_learn_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves the missing ID in it. With rmd_image
    // present but rmd_name absent, the error names rmd_name and rmd_price is never checked.
    missingId: {
      id = R.id.rmd_image;
      RadiusImageView rmdImage = rootView.findViewById(id);
      if (rmdImage == null) {
        break missingId;
      }

      id = R.id.rmd_name;
      TextView rmdName = rootView.findViewById(id);
      if (rmdName == null) {
        break missingId;
      }

      id = R.id.rmd_price;
      TextView rmdPrice = rootView.findViewById(id);
      if (rmdPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an XUILinearLayout.
      return new ItemLearnRecommendBinding((XUILinearLayout) rootView, rmdImage, rmdName, rmdPrice);
    }
    // Resolves the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
