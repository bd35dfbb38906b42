package com.brarario.drawpal.ui.customView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarario.drawpal.ui.interfaces.OnLoadMoreListener

/**
 * Asks for the next page once a forward scroll brings the last visible item within
 * VISIBLE_THRESHOLD of the end of [layoutManager]'s items. Further requests wait until setLoaded().
 */
class RecyclerViewLoadMoreScroll(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    private var isLoading = false
    private var onLoadMoreListener: OnLoadMoreListener? = null

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    fun setLoaded() {
        isLoading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only a forward scroll can reach the end.
        if (dx <= 0 && dy <= 0) return
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        if (!isLoading && totalItemCount <= lastVisibleItem + VISIBLE_THRESHOLD) {
            isLoading = true
            onLoadMoreListener?.onLoadMore()
        }
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 5
    }
}
