/*
 * Binds the layout_commodity_stocks_item layout to typed fields. These cover two buttons and their
 * row, a selection checkbox, goods name, price, stock and weight text, and the weight row. The
 * XUIFrameLayout root is exposed twice: as the root and as cardView. The inflate overloads end in
 * bind. bind checks nine child IDs in order and throws naming the first one missing. The binding
 * holds only references.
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
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.layout.XUIFrameLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public final class LayoutCommodityStocksItemBinding implements ViewBinding {
  @NonNull
  private final XUIFrameLayout rootView;

  @NonNull
  public final SuperButton btn1;

  @NonNull
  public final SuperButton btn2;

  /**
   * Refers to the same object as the root. It has no lookup of its own, so it can never be the ID
   * named in the missing-view error.
   */
  @NonNull
  public final XUIFrameLayout cardView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llWeightNum;

  @NonNull
  public final SmoothCheckBox scbSelect;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStockNum;

  @NonNull
  public final TextView tvWeightNum;

  private LayoutCommodityStocksItemBinding(@NonNull XUIFrameLayout rootView,
      @NonNull SuperButton btn1, @NonNull SuperButton btn2, @NonNull XUIFrameLayout cardView,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llWeightNum,
      @NonNull SmoothCheckBox scbSelect, @NonNull TextView tvGoodsName, @NonNull TextView tvPrice,
      @NonNull TextView tvStockNum, @NonNull TextView tvWeightNum) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.cardView = cardView;
    this.llBtn = llBtn;
    this.llWeightNum = llWeightNum;
    this.scbSelect = scbSelect;
    this.tvGoodsName = tvGoodsName;
    this.tvPrice = tvPrice;
    this.tvStockNum = tvStockNum;
    this.tvWeightNum = tvWeightNum;
  }

  @Override
  @NonNull
  public XUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommodityStocksItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommodityStocksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a later addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_commodity_stocks_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommodityStocksItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so a break reports the first absent view. btn_1 and btn_2 come
    // first, then ll_btn through tv_weight_num. If tv_price is missing, the message names tv_price
    // and tv_stock_num and tv_weight_num are not checked.
    missingId: {
      id = R.id.btn_1;
      SuperButton btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      SuperButton btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      // This cast runs after only btn_1 and btn_2 have been found. A root of another type
      // therefore throws ClassCastException here, before any later missing ID can be reported.
      XUIFrameLayout cardView = (XUIFrameLayout) rootView;

      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_weight_num;
      LinearLayout llWeightNum = rootView.findViewById(id);
      if (llWeightNum == null) {
        break missingId;
      }

      id = R.id.scb_select;
      SmoothCheckBox scbSelect = rootView.findViewById(id);
      if (scbSelect == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_stock_num;
      TextView tvStockNum = rootView.findViewById(id);
      if (tvStockNum == null) {
        break missingId;
      }

      id = R.id.tv_weight_num;
      TextView tvWeightNum = rootView.findViewById(id);
      if (tvWeightNum == null) {
        break missingId;
      }

      // The root is cast again; this yields the same object already held in cardView.
      return new LayoutCommodityStocksItemBinding((XUIFrameLayout) rootView, btn1, btn2, cardView,
          llBtn, llWeightNum, scbSelect, tvGoodsName, tvPrice, tvStockNum, tvWeightNum);
    }
    // Converts the numeric ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
