/*
 * Binds the views of the dialog_password_input layout, including a code-entry field and an error
 * text, to typed final fields. inflate() turns the layout into views and forwards the root to
 * bind(). bind() resolves six children by id in a fixed order and returns them with the
 * LinearLayout root in one object. A missing child stops binding with a NullPointerException
 * naming that id, so callers never get a binding with a null field.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public final class DialogPasswordInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnChangePassword;

  @NonNull
  public final SuperButton btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CardView llDialogContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final VerifyCodeEditText vcetPassword;

  private DialogPasswordInputBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton btnChangePassword, @NonNull SuperButton btnConfirm,
      @NonNull ImageView ivClose, @NonNull CardView llDialogContent, @NonNull TextView tvError,
      @NonNull VerifyCodeEditText vcetPassword) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.llDialogContent = llDialogContent;
    this.tvError = tvError;
    this.vcetPassword = vcetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own top view. When
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btn_change_password to vcet_password. If, say, btn_confirm is missing, the
    // block is left with id set to btn_confirm, and the last four lookups never run.
    missingId: {
      id = R.id.btn_change_password;
      SuperButton btnChangePassword = rootView.findViewById(id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      SuperButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_dialog_content;
      CardView llDialogContent = rootView.findViewById(id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.vcet_password;
      VerifyCodeEditText vcetPassword = rootView.findViewById(id);
      if (vcetPassword == null) {
        break missingId;
      }

      // rootView is cast only after every child is found. A root that is not a LinearLayout
      // therefore surfaces as ClassCastException rather than as a missing-view error.
      return new DialogPasswordInputBinding((LinearLayout) rootView, btnChangePassword, btnConfirm,
          ivClose, llDialogContent, tvError, vcetPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
