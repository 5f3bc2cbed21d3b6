/*
 * Binds a record item card with a CardView root to typed references for its avatar, a face photo,
 * two hand photos and eight text views. The inflate overloads build the view tree and pass its
 * root to bind. bind looks up all twelve children in a fixed order and either returns a binding or
 * throws, naming the first missing id. Field types must match the layout's elements, because each
 * assignment from findViewById carries an implicit cast.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class LayoutRecordItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final ImageView ivFacePhoto;

  @NonNull
  public final ImageView ivHandPhoto1;

  @NonNull
  public final ImageView ivHandPhoto2;

  @NonNull
  public final TextView tvCheckResult;

  @NonNull
  public final TextView tvCheckTime;

  @NonNull
  public final TextView tvHealthCertificate;

  @NonNull
  public final TextView tvHealthInquiry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvTemperature;

  /**
   * The constructor is private, so bind is the only place instances are made, and each reference
   * it receives has already been checked as non-null.
   */
  private LayoutRecordItemBinding(@NonNull CardView rootView, @NonNull RadiusImageView ivAvatar,
      @NonNull ImageView ivFacePhoto, @NonNull ImageView ivHandPhoto1,
      @NonNull ImageView ivHandPhoto2, @NonNull TextView tvCheckResult,
      @NonNull TextView tvCheckTime, @NonNull TextView tvHealthCertificate,
      @NonNull TextView tvHealthInquiry, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvRemarks, @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFacePhoto = ivFacePhoto;
    this.ivHandPhoto1 = ivHandPhoto1;
    this.ivHandPhoto2 = ivHandPhoto2;
    this.tvCheckResult = tvCheckResult;
    this.tvCheckTime = tvCheckTime;
    this.tvHealthCertificate = tvHealthCertificate;
    this.tvHealthInquiry = tvHealthInquiry;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRemarks = tvRemarks;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so its layout params match parent
    // while the returned view is the card itself, not parent.
    View root = inflater.inflate(R.layout.layout_record_item, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, and a break carries the last value out of the block.
    // For example, if the first four image lookups succeed and tvCheckResult is missing, the
    // exception names tvCheckResult and the remaining seven text views are not searched.
    missingId: {
      id = R.id.ivAvatar;
      // ivAvatar is a RadiusImageView while the three photo fields are plain ImageView, so the
      // layout element for this id must be that exact widget type or a subclass.
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFacePhoto;
      ImageView ivFacePhoto = rootView.findViewById(id);
      if (ivFacePhoto == null) {
        break missingId;
      }

      id = R.id.ivHandPhoto1;
      ImageView ivHandPhoto1 = rootView.findViewById(id);
      if (ivHandPhoto1 == null) {
        break missingId;
      }

      id = R.id.ivHandPhoto2;
      ImageView ivHandPhoto2 = rootView.findViewById(id);
      if (ivHandPhoto2 == null) {
        break missingId;
      }

      id = R.id.tvCheckResult;
      TextView tvCheckResult = rootView.findViewById(id);
      if (tvCheckResult == null) {
        break missingId;
      }

      id = R.id.tvCheckTime;
      TextView tvCheckTime = rootView.findViewById(id);
      if (tvCheckTime == null) {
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

      id = R.id.tvRemarks;
      TextView tvRemarks = rootView.findViewById(id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout root is not a CardView.
      return new LayoutRecordItemBinding((CardView) rootView, ivAvatar, ivFacePhoto, ivHandPhoto1,
          ivHandPhoto2, tvCheckResult, tvCheckTime, tvHealthCertificate, tvHealthInquiry, tvName,
          tvPhone, tvRemarks, tvTemperature);
    }
    // Only a failed lookup reaches here; getResourceName gives the readable name for the id that
    // was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
