/* Stand-in for XUI's WidgetUtils: grid setup of a RecyclerView. */
package com.xuexiang.xui.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /**
     * @param space gap around each item in px (0: none)
     */
    public static void initGridRecyclerView(RecyclerView recyclerView, int spanCount, int space) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        if (space > 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.set(space, space, space, space);
                }
            });
        }
    }
}
