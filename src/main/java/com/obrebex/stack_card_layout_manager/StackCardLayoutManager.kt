package com.obrebex.stack_card_layout_manager

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldalio.solutions.channel.nine.R

/**
 * RecyclerView LayoutManager that makes it possible
 * to show views that are stacked using margin
 * or given to it by an item decoration
 */
class StackCardLayoutManager : RecyclerView.LayoutManager() {
    /**
     * Children wrap their content in width and match the parent in height unless an item sets its
     * own layout params.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun canScrollVertically(): Boolean {
        return true
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        if (childCount != 0) {
            val children = ArrayList<View>()
            for (i in 0 until childCount) {
                children.add(getChildAt(i)!!)
            }
            var index = 0
            for (child in children) {
                // when scrolling up, the first view
                // (the idx=0) scrolls up too, every following
                // view stops at idx*30 so the views stay stacked;
                // when scrolling down no view goes below
                // the top it was laid out at (kept in the tag)
                val actualTop = child.getTag(R.integer.top) as Int
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The clamp keeps each card between its stacking floor (index*30) and the top it
                // was first laid out at, e.g. index 2 has floor 60 and top 200: top 150 with dy
                // -80 gives 200, and with dy 100 gives 60.
                val newTop = Math.min(Math.max(child.top - dy, index * 30), actualTop)

                // The top and bottom move together, so the card keeps its measured height while it
                // slides.
                layoutDecorated(child,
                    params.marginStart,
                    newTop,
                    child.measuredWidth + params.marginEnd,
                    child.measuredHeight + newTop
                )

                index++
            }
        }
        // The whole dy is reported as consumed, even when every card was clamped.
        return dy
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            return
        }
        detachAndScrapAttachedViews(recycler)
        for (i in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(i)
            val measureChildParams = view.layoutParams as RecyclerView.LayoutParams
            val decoratedRect = Rect()
            calculateItemDecorationsForChild(view, decoratedRect)
            val decoratedMeasuredWidth = decoratedRect.left + decoratedRect.right
            val decoratedMeasuredHeight = decoratedRect.top + decoratedRect.bottom
            val widthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
                width,
                widthMode,
                paddingLeft + paddingRight + decoratedMeasuredWidth,
                measureChildParams.width,
                false
            )
            val heightSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
                height,
                heightMode,
                paddingTop + paddingBottom + decoratedMeasuredHeight,
                measureChildParams.height,
                true
            )
            view.measure(widthSpec, heightSpec)
            addView(view, -1)

            // every item
            // 1) 35% height down
            // 2) we send top (35%) as tag/metadata
            //    so we know until where it can move down
            val top = (view.measuredHeight * i * 0.35).toInt()
            // Item i starts at 35% of its own height times i, e.g. height 400 puts item 2 at 280,
            // so each card overlaps the one before it.
            layoutDecorated(
                view,
                measureChildParams.marginStart,
                top,
                measureChildParams.marginEnd + view.measuredWidth,
                top + view.measuredHeight
            )
            // scrollVerticallyBy casts this tag to Int for every child, so each laid-out child
            // must carry it before any scroll.
            view.setTag(R.integer.top, top)
        }
    }

}
