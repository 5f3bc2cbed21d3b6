/*
 * Binds the card_total_count layout, a LinearLayout holding one AppCompatTextView with the ID
 * total_count. inflate creates the layout and passes its root to bind. bind looks up that one view
 * and builds the binding, or throws an exception naming total_count if it is absent.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;

public final class CardTotalCountBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Set only after bind has found it, so it is never null in a constructed binding.
     */
    public final AppCompatTextView totalCount;

    private CardTotalCountBinding(LinearLayout rootView, AppCompatTextView totalCount) {
        this.rootView = rootView;
        this.totalCount = totalCount;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardTotalCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardTotalCountBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching, so the LinearLayout root, not the parent, is returned; the
        // later addView runs only for a true flag and needs a non-null parent.
        View root = inflater.inflate(R.layout.card_total_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardTotalCountBinding bind(@NonNull View rootView) {
        // With a single lookup, id can only hold R.id.total_count when the block is left early.
        int id;
        missingId:

        {
            id = R.id.total_count;
            AppCompatTextView totalCount = rootView.findViewById(id);
            if (totalCount == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so a missing total_count is reported
            // even when the root type is also wrong.
            return new CardTotalCountBinding((LinearLayout) rootView, totalCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
