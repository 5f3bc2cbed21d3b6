/*
 * Holds typed references to the views of the adapter_item_goods layout: a CardView root with an
 * image and four TextViews for goods name, count, price and total price. Either inflate method
 * builds the layout and hands its root to bind. bind can also be called directly on an existing
 * tree; it finds each child by ID and runs the private constructor only when every lookup
 * succeeds, so a constructed instance has no null fields. getRoot returns the card at the top of
 * the tree.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;

public final class AdapterItemGoodsBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to CardView; a layout whose top element is another type fails
     * at that cast with a ClassCastException.
     */
    private final CardView rootView;
    public final AppCompatImageView ivGoodsImage;
    public final TextView tvGoodsCount;
    public final TextView tvGoodsName;
    public final TextView tvGoodsPrice;
    public final TextView tvGoodsTotalPrice;

    private AdapterItemGoodsBinding(
            CardView rootView,
            AppCompatImageView ivGoodsImage,
            TextView tvGoodsCount,
            TextView tvGoodsName,
            TextView tvGoodsPrice,
            TextView tvGoodsTotalPrice
    ) {
        this.rootView = rootView;
        this.ivGoodsImage = ivGoodsImage;
        this.tvGoodsCount = tvGoodsCount;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvGoodsTotalPrice = tvGoodsTotalPrice;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams for the layout's
        // root, and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemGoodsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false, so inflate returns the item view itself rather than the
        // parent; the parent, when given, only supplies layout params. Attaching is done by hand
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_item_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemGoodsBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails and the labelled block is left, it
        // still holds that view's ID. For example, if tvGoodsName is absent, the first two lookups
        // succeed and the message names tvGoodsName. Only the first missing view in this order is
        // reported.
        int id;
        missingId:

        {
            id = R.id.ivGoodsImage;
            AppCompatImageView ivGoodsImage = rootView.findViewById(id);
            if (ivGoodsImage == null) {
                break missingId;
            }

            id = R.id.tvGoodsCount;
            TextView tvGoodsCount = rootView.findViewById(id);
            if (tvGoodsCount == null) {
                break missingId;
            }

            id = R.id.tvGoodsName;
            TextView tvGoodsName = rootView.findViewById(id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tvGoodsPrice;
            TextView tvGoodsPrice = rootView.findViewById(id);
            if (tvGoodsPrice == null) {
                break missingId;
            }

            id = R.id.tvGoodsTotalPrice;
            TextView tvGoodsTotalPrice = rootView.findViewById(id);
            if (tvGoodsTotalPrice == null) {
                break missingId;
            }

            return new AdapterItemGoodsBinding((CardView) rootView,
                    ivGoodsImage,
                    tvGoodsCount,
                    tvGoodsName,
                    tvGoodsPrice,
                    tvGoodsTotalPrice);
        }
        // Turns the numeric ID into its package:type/name form so the message names the view
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
