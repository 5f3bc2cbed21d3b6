/*
 * Binds the card_middle_divider layout, whose LinearLayout root is the only view it exposes,
 * through getRoot. inflate builds the layout, and bind wraps the root without any ID lookup.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;

public final class CardMiddleDividerBinding implements ViewBinding {

    /**
     * The sole field; with no child views bound, bind has nothing to look up and cannot report a
     * missing ID.
     */
    private final LinearLayout rootView;

    private CardMiddleDividerBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardMiddleDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardMiddleDividerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // With attachToRoot false the inflater returns the LinearLayout itself; adding it to
        // parent is left to the flag below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.card_middle_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardMiddleDividerBinding bind(@NonNull View rootView) {
        // The only check before the cast; a null rootView fails here with its parameter name as
        // the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new CardMiddleDividerBinding((LinearLayout) rootView);
    }
}
