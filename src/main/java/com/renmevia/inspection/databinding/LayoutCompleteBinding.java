/*
 * Binds the layout_complete layout to typed fields: a completion button, four image views and four
 * matching text labels. The labels cover face, hand back, hand palm and health certificate, under
 * a LinearLayout root. The inflate overloads end in bind. bind resolves all nine IDs in order and
 * either builds the binding or throws naming the first missing one. The binding holds only these
 * references.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;

public final class LayoutCompleteBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot returns the layout type without a caller-side cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnComplete;

  /**
   * Each image field is paired with a label field below, for example ivFaceComplete with
   * tvFaceLabel. Only the image for the health certificate lacks the Complete suffix in its name.
   */
  @NonNull
  public final ImageView ivFaceComplete;

  @NonNull
  public final ImageView ivHandsBackComplete;

  @NonNull
  public final ImageView ivHandsPalmComplete;

  @NonNull
  public final ImageView ivHealthCertificate;

  @NonNull
  public final TextView tvFaceLabel;

  @NonNull
  public final TextView tvHandsBackLabel;

  @NonNull
  public final TextView tvHandsPalmLabel;

  @NonNull
  public final TextView tvHealthCertificateLabel;

  private LayoutCompleteBinding(@NonNull LinearLayout rootView, @NonNull Button btnComplete,
      @NonNull ImageView ivFaceComplete, @NonNull ImageView ivHandsBackComplete,
      @NonNull ImageView ivHandsPalmComplete, @NonNull ImageView ivHealthCertificate,
      @NonNull TextView tvFaceLabel, @NonNull TextView tvHandsBackLabel,
      @NonNull TextView tvHandsPalmLabel, @NonNull TextView tvHealthCertificateLabel) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.ivFaceComplete = ivFaceComplete;
    this.ivHandsBackComplete = ivHandsBackComplete;
    this.ivHandsPalmComplete = ivHandsPalmComplete;
    this.ivHealthCertificate = ivHealthCertificate;
    this.tvFaceLabel = tvFaceLabel;
    this.tvHandsBackLabel = tvHandsBackLabel;
    this.tvHandsPalmLabel = tvHandsPalmLabel;
    this.tvHealthCertificateLabel = tvHealthCertificateLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and its layout params are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by inflate itself. The parent only provides layout params, and
    // addView below attaches when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompleteBinding bind(@NonNull View rootView) {
    int id;
    // The search order is the button, then the four images, then the four labels. id always holds
    // the ID being searched, so a break reports the first absent view. If ivHandsPalmComplete is
    // missing, the message names it and nothing after it is checked.
    missingId: {
      // These IDs are written in camelCase, so each R.id name equals its field name; renaming an
      // ID in the layout must be matched here.
      id = R.id.btnComplete;
      Button btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.ivFaceComplete;
      ImageView ivFaceComplete = rootView.findViewById(id);
      if (ivFaceComplete == null) {
        break missingId;
      }

      id = R.id.ivHandsBackComplete;
      ImageView ivHandsBackComplete = rootView.findViewById(id);
      if (ivHandsBackComplete == null) {
        break missingId;
      }

      id = R.id.ivHandsPalmComplete;
      ImageView ivHandsPalmComplete = rootView.findViewById(id);
      if (ivHandsPalmComplete == null) {
        break missingId;
      }

      id = R.id.ivHealthCertificate;
      ImageView ivHealthCertificate = rootView.findViewById(id);
      if (ivHealthCertificate == null) {
        break missingId;
      }

      id = R.id.tvFaceLabel;
      TextView tvFaceLabel = rootView.findViewById(id);
      if (tvFaceLabel == null) {
        break missingId;
      }

      id = R.id.tvHandsBackLabel;
      TextView tvHandsBackLabel = rootView.findViewById(id);
      if (tvHandsBackLabel == null) {
        break missingId;
      }

      id = R.id.tvHandsPalmLabel;
      TextView tvHandsPalmLabel = rootView.findViewById(id);
      if (tvHandsPalmLabel == null) {
        break missingId;
      }

      id = R.id.tvHealthCertificateLabel;
      TextView tvHealthCertificateLabel = rootView.findViewById(id);
      if (tvHealthCertificateLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new LayoutCompleteBinding((LinearLayout) rootView, btnComplete, ivFaceComplete,
          ivHandsBackComplete, ivHandsPalmComplete, ivHealthCertificate, tvFaceLabel,
          tvHandsBackLabel, tvHandsPalmLabel, tvHealthCertificateLabel);
    }
    // getResourceName produces the package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
