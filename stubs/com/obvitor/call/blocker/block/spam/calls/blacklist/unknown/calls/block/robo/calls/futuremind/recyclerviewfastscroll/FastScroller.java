/*
 * Draws no handle or bubble, unlike the library's scroller; it only shows or hides itself.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands in for futuremind's recyclerview-fastscroll FastScroller (not served): a scroll handle
 * beside a list.
 */
public class FastScroller extends LinearLayout {
    /** The list it scrolls; null until one is set. */
    public RecyclerView recyclerView;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the scroller only while its list can scroll. */
    public void invalidateVisibility() {
        boolean scrollable = recyclerView != null
                && (recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1));
        setVisibility(scrollable ? VISIBLE : INVISIBLE);
    }
}
