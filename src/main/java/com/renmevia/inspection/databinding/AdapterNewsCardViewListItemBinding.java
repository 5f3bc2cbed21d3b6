/*
 * Wraps the adapter_news_card_view_list_item layout, whose only bound view is its root
 * XUIFrameLayout. inflate builds it and passes it to bind, which checks for null and casts without
 * any ID lookup. The root and cardView fields then refer to the same object.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;
import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public final class AdapterNewsCardViewListItemBinding implements ViewBinding {

    private final XUIFrameLayout rootView;
    /**
     * Not a child view: bind assigns it the root itself, so this field and getRoot return one
     * object.
     */
    public final XUIFrameLayout cardView;

    private AdapterNewsCardViewListItemBinding(XUIFrameLayout rootView, XUIFrameLayout cardView) {
        this.rootView = rootView;
        this.cardView = cardView;
    }

    @NonNull
    @Override
    public XUIFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterNewsCardViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterNewsCardViewListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false keeps the returned view as the card; the flag-driven addView below
        // attaches it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_news_card_view_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterNewsCardViewListItemBinding bind(@NonNull View rootView) {
        // There is no child to look up, so the only check is on rootView; a null fails here with a
        // message naming the parameter rather than at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        XUIFrameLayout cardView = (XUIFrameLayout) rootView;

        return new AdapterNewsCardViewListItemBinding((XUIFrameLayout) rootView, cardView);
    }
}
