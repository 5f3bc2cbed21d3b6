/*
 * Binds a personnel item card, whose root is a CardView, to typed references for a
 * photo-replacement button, an avatar image and three text views. inflate creates the tree and
 * delegates to bind. bind resolves the five children in order and returns a binding only if all
 * are found; otherwise it throws with the name of the first missing id.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public final class LayoutPersonnelItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SuperButton btnReplacePhoto;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final TextView tvHealthStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * The constructor is private, so each instance is built by bind after every view reference has
   * been checked as non-null.
   */
  private LayoutPersonnelItemBinding(@NonNull CardView rootView,
      @NonNull SuperButton btnReplacePhoto, @NonNull RadiusImageView ivAvatar,
      @NonNull TextView tvHealthStatus, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnReplacePhoto = btnReplacePhoto;
    this.ivAvatar = ivAvatar;
    this.tvHealthStatus = tvHealthStatus;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonnelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonnelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the card layout params suited to parent while
    // returning the card itself. When attachToParent is true, the card is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_personnel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonnelItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Suppose btnReplacePhoto and ivAvatar are found but tvHealthStatus is not. The break leaves
    // id at R.id.tvHealthStatus, tvName and tvPhone are not looked up, and the thrown message
    // names that id.
    missingId: {
      id = R.id.btnReplacePhoto;
      SuperButton btnReplacePhoto = rootView.findViewById(id);
      if (btnReplacePhoto == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvHealthStatus;
      TextView tvHealthStatus = rootView.findViewById(id);
      if (tvHealthStatus == null) {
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

      // The layout root must be a CardView, or this cast throws a ClassCastException.
      return new LayoutPersonnelItemBinding((CardView) rootView, btnReplacePhoto, ivAvatar,
          tvHealthStatus, tvName, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
