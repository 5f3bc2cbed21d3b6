/*
 * Gives typed access to the adapter_learn_item_goods card. Beside the image and the name, count,
 * price and total-price texts of the plain goods item, it carries an extra tvDelete text. Either
 * inflate method builds the layout and passes the root to bind. bind resolves all six children by
 * ID in a fixed order and constructs the binding only when each is found; otherwise it throws
 * naming the first missing ID. getRoot hands back the CardView root.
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

public final class AdapterLearnItemGoodsBinding implements ViewBinding {

    /**
     * The same object bind received, kept as a CardView; it is both the tree that bind searches
     * and the view getRoot returns.
     */
    private final CardView rootView;
    public final AppCompatImageView ivGoodsImage;
    public final TextView tvDelete;
    public final TextView tvGoodsCount;
    public final TextView tvGoodsName;
    public final TextView tvGoodsPrice;
    public final TextView tvGoodsTotalPrice;

    private AdapterLearnItemGoodsBinding(
            CardView rootView,
            AppCompatImageView ivGoodsImage,
            TextView tvDelete,
            TextView tvGoodsCount,
            TextView tvGoodsName,
            TextView tvGoodsPrice,
            TextView tvGoodsTotalPrice
    ) {
        this.rootView = rootView;
        this.ivGoodsImage = ivGoodsImage;
        this.tvDelete = tvDelete;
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
    public static AdapterLearnItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterLearnItemGoodsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, if any, only lends layout params to the inflater; attaching is left to the
        // explicit addView so that the return value stays the card root. A true flag with a null
        // parent fails there.
        View root = inflater.inflate(R.layout.adapter_learn_item_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterLearnItemGoodsBinding bind(@NonNull View rootView) {
        // The labelled block is left with break as soon as a view is not found; because id was set
        // just before the failing lookup, the code after the block knows which view was missing.
        // Example: a layout without tvDelete passes the image lookup, then breaks with id equal to
        // R.id.tvDelete.
        int id;
        missingId:

        {
            id = R.id.ivGoodsImage;
            AppCompatImageView ivGoodsImage = rootView.findViewById(id);
            if (ivGoodsImage == null) {
                break missingId;
            }

            // tvDelete is the one view this item has beyond the plain goods item; it is looked up
            // second, right after the image.
            id = R.id.tvDelete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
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

            return new AdapterLearnItemGoodsBinding((CardView) rootView,
                    ivGoodsImage,
                    tvDelete,
                    tvGoodsCount,
                    tvGoodsName,
                    tvGoodsPrice,
                    tvGoodsTotalPrice);
        }
        // getResourceName yields the full package:type/entry name, so the message names the view
        // instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
