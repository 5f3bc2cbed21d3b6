/*
 * Binds the views of the dialog_delete_learn_goods layout to typed final fields. inflate() builds
 * the view tree from that layout and hands its root to bind(). bind() looks up the cancel, close,
 * hint and sure views by id and returns one object holding them. The private constructor sets each
 * field once, so callers can get a binding only through inflate() or bind().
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
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class DialogDeleteLearnGoodsBinding implements ViewBinding {
  @NonNull
  private final XUILinearLayout rootView;

  @NonNull
  public final ButtonView cancelAction;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView hintMessage;

  @NonNull
  public final ButtonView sureAction;

  private DialogDeleteLearnGoodsBinding(@NonNull XUILinearLayout rootView,
      @NonNull ButtonView cancelAction, @NonNull ImageView closeButton,
      @NonNull TextView hintMessage, @NonNull ButtonView sureAction) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.closeButton = closeButton;
    this.hintMessage = hintMessage;
    this.sureAction = sureAction;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteLearnGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteLearnGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters to the root,
    // while the addView below does the attaching. A true flag with a null parent fails there with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_delete_learn_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteLearnGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so a break leaves id naming the first view not found.
    // For example, if close_button is absent, the exception names close_button even when later
    // views are also absent.
    missingId: {
      id = R.id.cancel_action;
      ButtonView cancelAction = rootView.findViewById(id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.hint_message;
      TextView hintMessage = rootView.findViewById(id);
      if (hintMessage == null) {
        break missingId;
      }

      id = R.id.sure_action;
      ButtonView sureAction = rootView.findViewById(id);
      if (sureAction == null) {
        break missingId;
      }

      return new DialogDeleteLearnGoodsBinding((XUILinearLayout) rootView, cancelAction,
          closeButton, hintMessage, sureAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
