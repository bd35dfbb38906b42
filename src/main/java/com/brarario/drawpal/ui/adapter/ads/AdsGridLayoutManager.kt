package com.brarario.drawpal.ui.adapter.ads

import android.content.Context
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Positions and view types come from the ConcatAdapter, so they are its combined values across all
 * child adapters.
 */
class AdsGridLayoutManager(
    context: Context,
    spanCount: Int,
    concatAdapter: ConcatAdapter
) : GridLayoutManager(context, spanCount) {
    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 2 takes a single cell; every other row spans the full width
                return if (concatAdapter.getItemViewType(position) == 2) {
                    1
                } else spanCount
            }
        }
    }
}
