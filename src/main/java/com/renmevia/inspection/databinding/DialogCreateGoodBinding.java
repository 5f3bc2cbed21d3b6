/*
 * Binds the dialog_create_good layout under an XUILinearLayout root: three EditTexts for goods
 * code, name and price, two TextViews, saveGood and saveLearn, and a close image. inflate builds
 * the layout, and bind looks up those six views by ID. It constructs the binding only when every
 * lookup succeeds; otherwise it throws naming the first ID it could not find.
 */
package com.renmevia.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renmevia.inspection.R;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class DialogCreateGoodBinding implements ViewBinding {

    private final XUILinearLayout rootView;
    public final AppCompatImageView dialogClose;
    public final TextView saveGood;
    public final TextView saveLearn;
    /**
     * Typed as EditText, as are tvGoodsName and tvGoodsPrice here; bind casts the found view to
     * EditText, so a layout with a plain TextView under one of these IDs fails with
     * ClassCastException.
     */
    public final EditText tvGoodsCode;
    public final EditText tvGoodsName;
    public final EditText tvGoodsPrice;

    private DialogCreateGoodBinding(
            XUILinearLayout rootView,
            AppCompatImageView dialogClose,
            TextView saveGood,
            TextView saveLearn,
            EditText tvGoodsCode,
            EditText tvGoodsName,
            EditText tvGoodsPrice
    ) {
        this.rootView = rootView;
        this.dialogClose = dialogClose;
        this.saveGood = saveGood;
        this.saveLearn = saveLearn;
        this.tvGoodsCode = tvGoodsCode;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsPrice = tvGoodsPrice;
    }

    @NonNull
    @Override
    public XUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreateGoodBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller adds getRoot to a container or
        // dialog itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreateGoodBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false makes the inflater return the form root; the addView below runs only
        // for a true flag and then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_create_good, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreateGoodBinding bind(@NonNull View rootView) {
        // Set before each lookup so that the error path knows which view was absent. Example: a
        // layout lacking saveLearn yields dialogClose and saveGood, then breaks with id equal to
        // R.id.saveLearn, and the three EditTexts after it are never looked up.
        int id;
        missingId:

        {
            id = R.id.dialogClose;
            AppCompatImageView dialogClose = rootView.findViewById(id);
            if (dialogClose == null) {
                break missingId;
            }

            id = R.id.saveGood;
            TextView saveGood = rootView.findViewById(id);
            if (saveGood == null) {
                break missingId;
            }

            id = R.id.saveLearn;
            TextView saveLearn = rootView.findViewById(id);
            if (saveLearn == null) {
                break missingId;
            }

            id = R.id.tvGoodsCode;
            EditText tvGoodsCode = rootView.findViewById(id);
            if (tvGoodsCode == null) {
                break missingId;
            }

            id = R.id.tvGoodsName;
            EditText tvGoodsName = rootView.findViewById(id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tvGoodsPrice;
            EditText tvGoodsPrice = rootView.findViewById(id);
            if (tvGoodsPrice == null) {
                break missingId;
            }

            // All six views exist at this point; the root must be an XUILinearLayout or this cast
            // throws.
            return new DialogCreateGoodBinding((XUILinearLayout) rootView,
                    dialogClose,
                    saveGood,
                    saveLearn,
                    tvGoodsCode,
                    tvGoodsName,
                    tvGoodsPrice);
        }
        // Converts the failing ID to its resource name so the NullPointerException message names
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
