/*
 * Keeps typed references to the views of the activity_hands_check layout, including three nested
 * bindings for its included sections. bind looks up each id under the root in a fixed order; for
 * an include it finds the included root view and hands it to that section's own bind, so missing
 * views inside a section are reported by the nested binding. Any id absent from the outer layout
 * stops the lookup and throws with its resource name. Both inflate overloads end in bind, and the
 * root must be a LinearLayout.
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ActivityHandsCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the include_complete section, built from the view found under that id
   * rather than being a view itself.
   */
  @NonNull
  public final LayoutCompleteBinding includeComplete;

  @NonNull
  public final LayoutHandsCheckBinding includeHandsCheck;

  @NonNull
  public final LayoutHealthInquiryBinding includeHealthInquiry;

  @NonNull
  public final RadiusImageView ivUserAvatar;

  @NonNull
  public final TextView tvHandsCheckStatusInfo;

  @NonNull
  public final TextView tvHealthCertificate;

  @NonNull
  public final TextView tvHealthInquiry;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * Typed as plain View, so any view class under this id satisfies bind; the same holds for the
   * other progress and step views.
   */
  @NonNull
  public final View vProgressLine1;

  @NonNull
  public final View vProgressLine2;

  @NonNull
  public final View vStep1;

  @NonNull
  public final View vStep2;

  @NonNull
  public final View vStep3;

  /**
   * Private; instances come only from bind once the three sections and all twelve other views are
   * found.
   */
  private ActivityHandsCheckBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCompleteBinding includeComplete,
      @NonNull LayoutHandsCheckBinding includeHandsCheck,
      @NonNull LayoutHealthInquiryBinding includeHealthInquiry,
      @NonNull RadiusImageView ivUserAvatar, @NonNull TextView tvHandsCheckStatusInfo,
      @NonNull TextView tvHealthCertificate, @NonNull TextView tvHealthInquiry,
      @NonNull TextView tvTemperature, @NonNull TextView tvUserName, @NonNull TextView tvUserPhone,
      @NonNull View vProgressLine1, @NonNull View vProgressLine2, @NonNull View vStep1,
      @NonNull View vStep2, @NonNull View vStep3) {
    this.rootView = rootView;
    this.includeComplete = includeComplete;
    this.includeHandsCheck = includeHandsCheck;
    this.includeHealthInquiry = includeHealthInquiry;
    this.ivUserAvatar = ivUserAvatar;
    this.tvHandsCheckStatusInfo = tvHandsCheckStatusInfo;
    this.tvHealthCertificate = tvHealthCertificate;
    this.tvHealthInquiry = tvHealthInquiry;
    this.tvTemperature = tvTemperature;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.vProgressLine1 = vProgressLine1;
    this.vProgressLine2 = vProgressLine2;
    this.vStep1 = vStep1;
    this.vStep2 = vStep2;
    this.vStep3 = vStep3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandsCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and stays unattached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandsCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value the layout's own root; attaching, if wanted, is done by
    // addView below.
    View root = inflater.inflate(R.layout.activity_hands_check, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandsCheckBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.include_complete;
      // The id given on an include tag lands on the included layout's root view, which is what
      // this finds.
      View includeComplete = rootView.findViewById(id);
      if (includeComplete == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, so a view missing inside this section throws
      // from LayoutCompleteBinding.bind even if an outer view is also missing.
      LayoutCompleteBinding binding_includeComplete = LayoutCompleteBinding.bind(includeComplete);

      id = R.id.include_hands_check;
      View includeHandsCheck = rootView.findViewById(id);
      if (includeHandsCheck == null) {
        break missingId;
      }
      // Same as above for the hands-check section; a failure here names an id from that section's
      // layout, not include_hands_check.
      LayoutHandsCheckBinding binding_includeHandsCheck = LayoutHandsCheckBinding.bind(includeHandsCheck);

      id = R.id.include_health_inquiry;
      View includeHealthInquiry = rootView.findViewById(id);
      if (includeHealthInquiry == null) {
        break missingId;
      }
      LayoutHealthInquiryBinding binding_includeHealthInquiry = LayoutHealthInquiryBinding.bind(includeHealthInquiry);

      id = R.id.ivUserAvatar;
      RadiusImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvHandsCheckStatusInfo;
      TextView tvHandsCheckStatusInfo = rootView.findViewById(id);
      if (tvHandsCheckStatusInfo == null) {
        break missingId;
      }

      id = R.id.tvHealthCertificate;
      TextView tvHealthCertificate = rootView.findViewById(id);
      if (tvHealthCertificate == null) {
        break missingId;
      }

      id = R.id.tvHealthInquiry;
      TextView tvHealthInquiry = rootView.findViewById(id);
      if (tvHealthInquiry == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserPhone;
      TextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.vProgressLine1;
      View vProgressLine1 = rootView.findViewById(id);
      if (vProgressLine1 == null) {
        break missingId;
      }

      id = R.id.vProgressLine2;
      View vProgressLine2 = rootView.findViewById(id);
      if (vProgressLine2 == null) {
        break missingId;
      }

      id = R.id.vStep1;
      View vStep1 = rootView.findViewById(id);
      if (vStep1 == null) {
        break missingId;
      }

      id = R.id.vStep2;
      View vStep2 = rootView.findViewById(id);
      if (vStep2 == null) {
        break missingId;
      }

      id = R.id.vStep3;
      View vStep3 = rootView.findViewById(id);
      if (vStep3 == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is another type.
      return new ActivityHandsCheckBinding((LinearLayout) rootView, binding_includeComplete,
          binding_includeHandsCheck, binding_includeHealthInquiry, ivUserAvatar, tvHandsCheckStatusInfo,
          tvHealthCertificate, tvHealthInquiry, tvTemperature, tvUserName, tvUserPhone, vProgressLine1,
          vProgressLine2, vStep1, vStep2, vStep3);
    }
    // id is the outer lookup that returned null, e.g. a layout without tvTemperature fails here
    // after the three sections, the avatar and the first three text views were found, and
    // tvUserName is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
