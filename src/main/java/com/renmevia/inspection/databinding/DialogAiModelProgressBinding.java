/*
 * Binds the dialog_ai_model_progress layout: two TextViews, two HorizontalProgressViews and a
 * ButtonView under an XUILinearLayout root. inflate creates the layout and passes the root to
 * bind. bind looks the five views up by ID one at a time and throws on the first one that is
 * absent; it builds the binding only when all five are found. getRoot returns that root for
 * callers to place or show.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

public final class DialogAiModelProgressBinding implements ViewBinding {

    private final XUILinearLayout rootView;
    public final TextView detModelName;
    public final ButtonView exitReboot;
    /**
     * progressDetA1 and progressRecA1 are separate views, found third and fourth in bind's lookup
     * order.
     */
    public final HorizontalProgressView progressDetA1;
    public final HorizontalProgressView progressRecA1;
    public final TextView recModelName;

    private DialogAiModelProgressBinding(
            XUILinearLayout rootView,
            TextView detModelName,
            ButtonView exitReboot,
            HorizontalProgressView progressDetA1,
            HorizontalProgressView progressRecA1,
            TextView recModelName
    ) {
        this.rootView = rootView;
        this.detModelName = detModelName;
        this.exitReboot = exitReboot;
        this.progressDetA1 = progressDetA1;
        this.progressRecA1 = progressRecA1;
        this.recModelName = recModelName;
    }

    @NonNull
    @Override
    public XUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAiModelProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAiModelProgressBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches here; the parent only lends layout params. The addView below,
        // used when attachToParent is true, requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_ai_model_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAiModelProgressBinding bind(@NonNull View rootView) {
        // id is reassigned before each findViewById, so when a lookup returns null and the
        // labelled block is left, id names the view that failed. Example: with det_model_name and
        // exit_reboot present but progress_det_A1 absent, the third lookup breaks out and the
        // exception names progress_det_A1.
        int id;
        missingId:

        {
            id = R.id.det_model_name;
            TextView detModelName = rootView.findViewById(id);
            if (detModelName == null) {
                break missingId;
            }

            id = R.id.exit_reboot;
            // findViewById's generic result is cast to the XUI ButtonView on assignment, so a view
            // of another type under this ID fails with ClassCastException.
            ButtonView exitReboot = rootView.findViewById(id);
            if (exitReboot == null) {
                break missingId;
            }

            id = R.id.progress_det_A1;
            HorizontalProgressView progressDetA1 = rootView.findViewById(id);
            if (progressDetA1 == null) {
                break missingId;
            }

            id = R.id.progress_rec_A1;
            HorizontalProgressView progressRecA1 = rootView.findViewById(id);
            if (progressRecA1 == null) {
                break missingId;
            }

            id = R.id.rec_model_name;
            TextView recModelName = rootView.findViewById(id);
            if (recModelName == null) {
                break missingId;
            }

            return new DialogAiModelProgressBinding((XUILinearLayout) rootView,
                    detModelName,
                    exitReboot,
                    progressDetA1,
                    progressRecA1,
                    recModelName);
        }
        // Resolves the ID to its resource name for the message, so a missing view fails here with
        // a NullPointerException rather than later, when a null field would be used.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
