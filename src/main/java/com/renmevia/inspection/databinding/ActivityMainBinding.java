/*
 * Keeps typed references to the seven Button views of the activity_main layout, whose root is a
 * RelativeLayout rather than a LinearLayout. Both inflate overloads end in bind, which looks up
 * the ids in a fixed order, throws naming the first absent one, and otherwise passes all seven
 * buttons to the private constructor.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAiMatch;

  @NonNull
  public final Button btnGetActiveStatus;

  @NonNull
  public final Button btnGetSDKVersion;

  @NonNull
  public final Button btnOpenAiSetting;

  @NonNull
  public final Button btnStartAiService;

  @NonNull
  public final Button btnStopAiService;

  @NonNull
  public final Button btnSyncGoods;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAiMatch,
      @NonNull Button btnGetActiveStatus, @NonNull Button btnGetSDKVersion,
      @NonNull Button btnOpenAiSetting, @NonNull Button btnStartAiService,
      @NonNull Button btnStopAiService, @NonNull Button btnSyncGoods) {
    this.rootView = rootView;
    this.btnAiMatch = btnAiMatch;
    this.btnGetActiveStatus = btnGetActiveStatus;
    this.btnGetSDKVersion = btnGetSDKVersion;
    this.btnOpenAiSetting = btnOpenAiSetting;
    this.btnStartAiService = btnStartAiService;
    this.btnStopAiService = btnStopAiService;
    this.btnSyncGoods = btnSyncGoods;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the return is the layout's own root; attaching is done by the addView below
    // when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.btnAiMatch;
      // A view with this id that is not a Button or a subclass of it fails with ClassCastException
      // rather than reaching the null check.
      Button btnAiMatch = rootView.findViewById(id);
      if (btnAiMatch == null) {
        break missingId;
      }

      id = R.id.btnGetActiveStatus;
      Button btnGetActiveStatus = rootView.findViewById(id);
      if (btnGetActiveStatus == null) {
        break missingId;
      }

      id = R.id.btnGetSDKVersion;
      Button btnGetSDKVersion = rootView.findViewById(id);
      if (btnGetSDKVersion == null) {
        break missingId;
      }

      id = R.id.btnOpenAiSetting;
      Button btnOpenAiSetting = rootView.findViewById(id);
      if (btnOpenAiSetting == null) {
        break missingId;
      }

      id = R.id.btnStartAiService;
      Button btnStartAiService = rootView.findViewById(id);
      if (btnStartAiService == null) {
        break missingId;
      }

      id = R.id.btnStopAiService;
      Button btnStopAiService = rootView.findViewById(id);
      if (btnStopAiService == null) {
        break missingId;
      }

      id = R.id.btnSyncGoods;
      Button btnSyncGoods = rootView.findViewById(id);
      if (btnSyncGoods == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, since bind accepts any
      // View.
      return new ActivityMainBinding((RelativeLayout) rootView, btnAiMatch, btnGetActiveStatus,
          btnGetSDKVersion, btnOpenAiSetting, btnStartAiService, btnStopAiService, btnSyncGoods);
    }
    // With btnAiMatch through btnOpenAiSetting present but btnStartAiService absent, the message
    // names btnStartAiService and the last two ids are not tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
