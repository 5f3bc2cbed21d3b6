/*
 * Binds the activity_change_password layout's save button, error TextView and three
 * VerifyCodeEditText fields to typed fields on a LinearLayout-rooted object. bind resolves them in
 * this order: btn_save, tv_error, then the confirm, new and old password fields. The first one
 * that is absent stops construction with a NullPointerException that names it, so a built binding
 * always holds five non-null views plus the root.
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
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnSave;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final VerifyCodeEditText vcetConfirmPassword;

  @NonNull
  public final VerifyCodeEditText vcetNewPassword;

  @NonNull
  public final VerifyCodeEditText vcetOldPassword;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton btnSave, @NonNull TextView tvError,
      @NonNull VerifyCodeEditText vcetConfirmPassword, @NonNull VerifyCodeEditText vcetNewPassword,
      @NonNull VerifyCodeEditText vcetOldPassword) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tvError = tvError;
    this.vcetConfirmPassword = vcetConfirmPassword;
    this.vcetNewPassword = vcetNewPassword;
    this.vcetOldPassword = vcetOldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here, parent only lends its layout parameters. Attaching is deferred so the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching. A break from any check therefore leaves id
    // pointing at the missing view, which the code after the block reports.
    missingId: {
      id = R.id.btn_save;
      SuperButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.vcet_confirm_password;
      VerifyCodeEditText vcetConfirmPassword = rootView.findViewById(id);
      if (vcetConfirmPassword == null) {
        break missingId;
      }

      id = R.id.vcet_new_password;
      VerifyCodeEditText vcetNewPassword = rootView.findViewById(id);
      if (vcetNewPassword == null) {
        break missingId;
      }

      id = R.id.vcet_old_password;
      VerifyCodeEditText vcetOldPassword = rootView.findViewById(id);
      if (vcetOldPassword == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException instead of
      // producing a binding.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, btnSave, tvError,
          vcetConfirmPassword, vcetNewPassword, vcetOldPassword);
    }
    // Resolves the failing id to its package:type/entry name, for example one ending in
    // id/vcet_new_password, so the error shows the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
