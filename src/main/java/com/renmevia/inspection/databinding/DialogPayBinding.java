/*
 * Binds the dialog_pay layout, whose root is a CardView, to four text views found by id. inflate()
 * builds the tree and hands it to bind(). bind() looks up the text views in order and fails with a
 * NullPointerException naming the first id not found.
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

public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView downTimer;

  @NonNull
  public final TextView money1;

  @NonNull
  public final TextView money2;

  @NonNull
  public final TextView money3;

  @NonNull
  public final CardView payRootView;

  private DialogPayBinding(@NonNull CardView rootView, @NonNull TextView downTimer,
      @NonNull TextView money1, @NonNull TextView money2, @NonNull TextView money3,
      @NonNull CardView payRootView) {
    this.rootView = rootView;
    this.downTimer = downTimer;
    this.money1 = money1;
    this.money2 = money2;
    this.money3 = money3;
    this.payRootView = payRootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.down_timer;
      TextView downTimer = rootView.findViewById(id);
      if (downTimer == null) {
        break missingId;
      }

      id = R.id.money1;
      TextView money1 = rootView.findViewById(id);
      if (money1 == null) {
        break missingId;
      }

      id = R.id.money2;
      TextView money2 = rootView.findViewById(id);
      if (money2 == null) {
        break missingId;
      }

      id = R.id.money3;
      TextView money3 = rootView.findViewById(id);
      if (money3 == null) {
        break missingId;
      }

      // payRootView is the root cast to CardView, not a child found by id, so it and getRoot()
      // refer to the same view. The cast runs only after the four text lookups succeed, and a root
      // of another type throws ClassCastException here.
      CardView payRootView = (CardView) rootView;

      return new DialogPayBinding((CardView) rootView, downTimer, money1, money2, money3,
          payRootView);
    }
    // getResourceName resolves the numeric id kept in id to its resource name. The message
    // therefore names the first text view the layout lacks, for example money2 when money1 was
    // found but money2 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
