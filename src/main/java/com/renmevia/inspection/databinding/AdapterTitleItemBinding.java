/*
 * Binds the adapter_title_item layout, a FrameLayout with a title TextView and an action TextView.
 * inflate builds the layout and hands it to bind, which resolves tv_action and then tv_title. It
 * throws for the first one that is absent, so a constructed instance always has both fields.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;

public final class AdapterTitleItemBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final TextView tvAction;
    public final TextView tvTitle;

    private AdapterTitleItemBinding(
            FrameLayout rootView,
            TextView tvAction,
            TextView tvTitle
    ) {
        this.rootView = rootView;
        this.tvAction = tvAction;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterTitleItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only supplies layout params to the inflater; the view is added to it afterwards,
        // and only when attachToParent is true, which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.adapter_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterTitleItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:

        {
            // tv_action is looked up before tv_title, so if both are absent the message names
            // tv_action.
            id = R.id.tv_action;
            TextView tvAction = rootView.findViewById(id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException before any
            // binding exists.
            return new AdapterTitleItemBinding((FrameLayout) rootView, tvAction, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
