/*
 * Wraps the activity_person_details layout in a holder whose final fields give typed access to its
 * eight named child views and its LinearLayout root. Both inflate overloads end in bind, and bind
 * can also be called directly on a view tree that already exists. Bind looks up each required view
 * once and hands all of them to the private constructor. The fields are never reassigned, so the
 * references stay tied to that one view tree for the life of the object.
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
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public final class ActivityPersonDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout rather
   * than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnSave;

  @NonNull
  public final SuperButton btnSelectHealthCertificate;

  @NonNull
  public final RadiusImageView ivFace;

  @NonNull
  public final RadiusImageView ivHealthCertificate;

  @NonNull
  public final TextView tvHealthDate;

  @NonNull
  public final TextView tvHealthExpireDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so the only way to build an instance is through bind, which checks every argument for
   * null before calling this.
   */
  private ActivityPersonDetailsBinding(@NonNull LinearLayout rootView, @NonNull SuperButton btnSave,
      @NonNull SuperButton btnSelectHealthCertificate, @NonNull RadiusImageView ivFace,
      @NonNull RadiusImageView ivHealthCertificate, @NonNull TextView tvHealthDate,
      @NonNull TextView tvHealthExpireDate, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSelectHealthCertificate = btnSelectHealthCertificate;
    this.ivFace = ivFace;
    this.ivHealthCertificate = ivHealthCertificate;
    this.tvHealthDate = tvHealthDate;
    this.tvHealthExpireDate = tvHealthExpireDate;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater uses parent only to build matching layout
    // params. Attaching happens in the addView call below, which throws if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.activity_person_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up right now, so after a break it still names the first view that
    // was not found.
    int id;
    // Each lookup breaks out of this labeled block on the first null. Reaching the return means
    // all eight views were found, checked in the order listed.
    missingId: {
      id = R.id.btnSave;
      SuperButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSelectHealthCertificate;
      SuperButton btnSelectHealthCertificate = rootView.findViewById(id);
      if (btnSelectHealthCertificate == null) {
        break missingId;
      }

      id = R.id.ivFace;
      RadiusImageView ivFace = rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.ivHealthCertificate;
      RadiusImageView ivHealthCertificate = rootView.findViewById(id);
      if (ivHealthCertificate == null) {
        break missingId;
      }

      id = R.id.tvHealthDate;
      TextView tvHealthDate = rootView.findViewById(id);
      if (tvHealthDate == null) {
        break missingId;
      }

      id = R.id.tvHealthExpireDate;
      TextView tvHealthExpireDate = rootView.findViewById(id);
      if (tvHealthExpireDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityPersonDetailsBinding((LinearLayout) rootView, btnSave,
          btnSelectHealthCertificate, ivFace, ivHealthCertificate, tvHealthDate, tvHealthExpireDate,
          tvName, tvPhone);
    }
    // Example: if btnSave is found but btnSelectHealthCertificate is not, id still holds the
    // second id, and the message ends with its full resource name, of the form
    // package:id/btnSelectHealthCertificate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
