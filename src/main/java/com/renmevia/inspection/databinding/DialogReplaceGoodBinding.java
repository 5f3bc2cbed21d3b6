/*
 * Binds the dialog_replace_good layout, whose root is an XUILinearLayout holding a close image and
 * a RecyclerView. inflate() builds the tree and passes its root to bind(). bind() finds both
 * children by id and returns them in one object, or throws a NullPointerException naming the first
 * id missing.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class DialogReplaceGoodBinding implements ViewBinding {
  @NonNull
  private final XUILinearLayout rootView;

  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogReplaceGoodBinding(@NonNull XUILinearLayout rootView,
      @NonNull AppCompatImageView dialogClose, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplaceGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplaceGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_replace_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplaceGoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close image is looked up before the list, so if both are missing the exception names
      // dialogClose. Each findViewById searches only the root passed in and its descendants.
      id = R.id.dialogClose;
      AppCompatImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast only here, so a wrong root type throws ClassCastException after both
      // lookups succeed.
      return new DialogReplaceGoodBinding((XUILinearLayout) rootView, dialogClose, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
