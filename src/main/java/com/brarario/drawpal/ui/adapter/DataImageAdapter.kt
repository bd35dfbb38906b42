/*
 * Shows a list of BackgroundRoom entries as image rows, with an optional loading row at the end of
 * the list. A null slot in items stands for that loading row: addLoadingView appends one,
 * removeLoadingView drops the last slot, and getItemViewType maps null to the loading view type so
 * onCreateViewHolder inflates the load-more layout for it. Item rows show the entry's bitmap and
 * pass the entry to onItemSelectedListener when tapped.
 */
package com.brarario.drawpal.ui.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.brarario.drawpal.data.entity.BackgroundRoom
import com.brarario.drawpal.databinding.ItemDataBinding
import com.brarario.drawpal.databinding.ItemLoadMoreBinding
import com.brarario.drawpal.utils.setOnSingleClickListener

class DataImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1
    }

    /**
     * Nullable so that a null entry can mark the loading row; every non-null entry is an image
     * row.
     */
    private val items = mutableListOf<BackgroundRoom?>()
    var onItemSelectedListener: (BackgroundRoom) -> Unit = {}

    /**
     * The var's generated setter already has this JVM signature, so the function is given a
     * different JVM name to avoid a clash.
     */
    @JvmName("setOnItemSelectedListenerTo")
    fun setOnItemSelectedListener(listener: (BackgroundRoom) -> Unit) {
        onItemSelectedListener = listener
    }

    fun setData(items: List<BackgroundRoom>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Appends without any notify call of its own, unlike setData.
     */
    fun addList(items: List<BackgroundRoom>) {
        this.items.addAll(items)
    }

    fun addLoadingView() {
        items.add(null)
        notifyItemInserted(items.size - 1)
    }

    /**
     * Removes whatever sits in the last slot. With three slots, index is 2; after removal size is
     * 2, so notifyItemRemoved(items.size) reports position 2.
     */
    fun removeLoadingView() {
        if (items.isNotEmpty()) {
            val index = items.size - 1
            items.removeAt(index)
            notifyItemRemoved(items.size)
            notifyItemRangeChanged(index, items.size)
        }
    }

    /**
     * For [a, b, null], positions 0 and 1 give VIEW_TYPE_ITEM and position 2 gives
     * VIEW_TYPE_LOADING.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            ViewHolder(ItemDataBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            ViewLoadMore(ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Loading rows need no binding, and getOrNull skips a position past the end of the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_ITEM) {
            items.getOrNull(position)?.let {
                (holder as? ViewHolder)?.onBind(it, position)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: BackgroundRoom, position: Int) {
            with(binding) {
                Glide.with(itemView.context)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .dontTransform()
                            .priority(Priority.IMMEDIATE)
                            .encodeFormat(Bitmap.CompressFormat.WEBP)
                            .format(DecodeFormat.DEFAULT)
                    )
                    .load(item.bitmap)
                    .into(imgBackground)

                imgBackground.setImageBitmap(item.bitmap)
                // The listener property is read at click time, so a listener set after binding
                // still receives taps on rows bound earlier.
                root.setOnSingleClickListener {
                    onItemSelectedListener.invoke(item)
                }
            }
        }
    }

    inner class ViewLoadMore(binding: ItemLoadMoreBinding) :
        RecyclerView.ViewHolder(binding.root)
}
