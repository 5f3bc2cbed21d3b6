/* Stand-in for XUI's DialogAction: which MaterialDialog button was pressed. */
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum DialogAction {
    POSITIVE,
    /**
     * XUI's enum also has NEUTRAL; this one does not.
     */
    NEGATIVE
}
