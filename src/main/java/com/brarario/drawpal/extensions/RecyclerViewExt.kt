package com.brarario.drawpal.extensions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items: each gets [marginHorizontal] px left and right and [marginVertical] px above
 * and below.
 */
fun RecyclerView.addItemDecoration(marginHorizontal: Int, marginVertical: Int) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(marginHorizontal, marginVertical, marginHorizontal, marginVertical)
        }
    })
}
