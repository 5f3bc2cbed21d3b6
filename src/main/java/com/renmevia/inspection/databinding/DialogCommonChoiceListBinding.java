/*
 * Binds the dialog_common_choice_list layout under an XUILinearLayout root: a title TextView, a
 * close image, a RecyclerView, a bottom LinearLayout, and cancel and confirm ButtonViews. inflate
 * builds the layout and passes the root to bind. bind resolves the six views by ID in a fixed
 * order and throws naming the first missing one. The private constructor runs only when all six
 * are found, so callers can use every field without null checks.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class DialogCommonChoiceListBinding implements ViewBinding {

    private final XUILinearLayout rootView;
    public final ButtonView btnCancel;
    public final ButtonView btnConfirm;
    public final AppCompatImageView dialogClose;
    public final LinearLayout layoutBottom;
    /**
     * Only the RecyclerView itself is bound; no adapter or layout manager is set here, so callers
     * must attach them before the list can show items.
     */
    public final RecyclerView rcvCheckList;
    public final TextView tvTitle;

    private DialogCommonChoiceListBinding(
            XUILinearLayout rootView,
            ButtonView btnCancel,
            ButtonView btnConfirm,
            AppCompatImageView dialogClose,
            LinearLayout layoutBottom,
            RecyclerView rcvCheckList,
            TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.dialogClose = dialogClose;
        this.layoutBottom = layoutBottom;
        this.rcvCheckList = rcvCheckList;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public XUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonChoiceListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so layout params declared on the layout's root
        // are not built until the view is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonChoiceListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so that the returned view is the dialog root; the flag below
        // adds it to parent by hand and, when true, needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_common_choice_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonChoiceListBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so an early exit from the labelled block
        // identifies the missing view. For example, a layout lacking rcvCheckList gets through the
        // first four lookups and the exception names rcvCheckList; tvTitle, later in the order, is
        // never checked.
        int id;
        missingId:

        {
            id = R.id.btnCancel;
            ButtonView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            ButtonView btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.dialogClose;
            AppCompatImageView dialogClose = rootView.findViewById(id);
            if (dialogClose == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            LinearLayout layoutBottom = rootView.findViewById(id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.rcvCheckList;
            RecyclerView rcvCheckList = rootView.findViewById(id);
            if (rcvCheckList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Every lookup has succeeded here; the cast of the root to XUILinearLayout is the last
            // step that can fail, with a ClassCastException if the root is another type.
            return new DialogCommonChoiceListBinding((XUILinearLayout) rootView,
                    btnCancel,
                    btnConfirm,
                    dialogClose,
                    layoutBottom,
                    rcvCheckList,
                    tvTitle);
        }
        // getResourceName turns the int ID into the package:type/name string used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
