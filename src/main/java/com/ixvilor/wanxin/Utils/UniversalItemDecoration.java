/*
 * Lets a subclass pick a Decoration for each adapter position. The RecyclerView asks
 * getItemOffsets(Rect...) to reserve decoration.bottom pixels under each row, and onDraw asks the
 * same decoration to paint inside that space. Both call the abstract getItemOffsets(position)
 * separately for every row on every layout and draw.
 */
package com.ixvilor.wanxin.Utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration chosen per row: getItemOffsets(position) returns the row's Decoration (its
 * bottom offset in px and how it is drawn), or null for none.
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offset, so the
        // subclass never sees -1.
        Decoration decoration = position == RecyclerView.NO_POSITION ? null : getItemOffsets(position);
        if (decoration != null) {
            outRect.set(0, 0, 0, decoration.bottom);
        } else {
            // Rows with no decoration are zeroed explicitly so no stale offset is reserved.
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Decoration decoration = getItemOffsets(position);
            if (decoration != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The band is widened by the side margins and starts below the bottom margin. For
                // example, with a child bottom of 300, bottomMargin 8 and bottom 2, the band
                // covers y 308 to 310.
                int left = child.getLeft() - params.leftMargin;
                int right = child.getRight() + params.rightMargin;
                int bottom = child.getBottom() + params.bottomMargin;
                // onDraw paints before the children, so the band lies under the item views.
                decoration.drawItemOffsets(c, left, right, bottom);
            }
        }
    }

    /**
     * Offset below one row, in px.
     */
    public abstract static class Decoration {
        /**
         * Pixels reserved below the row; 0 reserves nothing.
         */
        public int bottom;

        /**
         * Draws the offset below the row whose bounds are given.
         */
        public abstract void drawItemOffsets(Canvas c, int childLeft, int childRight, int childBottom);
    }

    /**
     * Fills the offset with one colour.
     */
    public static class ColorDecoration extends Decoration {
        public int decorationColor;
        /**
         * One Paint per decoration is reused, and its colour is set on every draw, so a change to
         * decorationColor shows on the next draw.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void drawItemOffsets(Canvas c, int childLeft, int childRight, int childBottom) {
            paint.setColor(decorationColor);
            // With bottom 0 or less, nothing is drawn.
            if (bottom > 0) {
                c.drawRect(childLeft, childBottom, childRight, childBottom + bottom, paint);
            }
        }
    }
}
