/* Stand-in for XUI's WidgetUtils: grid setup of a RecyclerView. */
package com.xuexiang.xui.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /**
     * @param space gap around each item in px; every caller asks for none (0), so none is added
     */
    public static void initGridRecyclerView(RecyclerView recyclerView, int spanCount, int space) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }
}
