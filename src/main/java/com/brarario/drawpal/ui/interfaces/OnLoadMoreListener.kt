/*
 * RecyclerViewLoadMoreScroll calls onLoadMore once per load, then waits for its setLoaded().
 */
package com.brarario.drawpal.ui.interfaces

interface OnLoadMoreListener {
    fun onLoadMore()
}
