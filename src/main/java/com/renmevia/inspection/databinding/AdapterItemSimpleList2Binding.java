/*
 * Binds the adapter_item_simple_list_2 layout, a LinearLayout with a title and a subtitle
 * TextView, to typed fields. inflate builds the layout and passes it to bind, which finds both
 * children by ID and throws naming the first one missing, so an instance always has both fields
 * set.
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

public final class AdapterItemSimpleList2Binding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvSubTitle;
    public final TextView tvTitle;

    private AdapterItemSimpleList2Binding(
            LinearLayout rootView,
            TextView tvSubTitle,
            TextView tvTitle
    ) {
        this.rootView = rootView;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemSimpleList2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemSimpleList2Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is fixed at false so that inflate returns the row root, and the row is
        // added to the parent afterwards only when asked; a true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.adapter_item_simple_list_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemSimpleList2Binding bind(@NonNull View rootView) {
        int id;
        missingId:

        {
            // The subtitle is checked before the title, so when both IDs are missing the exception
            // names tv_sub_title.
            id = R.id.tv_sub_title;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; any other view type makes this cast throw a
            // ClassCastException.
            return new AdapterItemSimpleList2Binding((LinearLayout) rootView, tvSubTitle, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
