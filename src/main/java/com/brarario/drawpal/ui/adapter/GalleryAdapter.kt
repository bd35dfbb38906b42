/*
 * Shows DraftEntity drafts as image rows loaded from each draft's path, with a selection mark and
 * an optional trailing loading row. A null slot in imageList is the loading row, added by
 * addLoadingView and taken off the end by removeLoadingView. Selection lives on the entities
 * themselves: selectItem flips one entry's isSelect, removeSelect clears every entry, and onBind
 * shows imgSelect from that flag. Taps pass the draft and its bound position to
 * onItemSelectedListener.
 */
package com.brarario.drawpal.ui.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.brarario.drawpal.data.entity.DraftEntity
import com.brarario.drawpal.databinding.ItemGalleryBinding
import com.brarario.drawpal.databinding.ItemLoadMoreBinding
import com.brarario.drawpal.utils.setOnSingleClickListener

class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1
    }

    private val imageList = mutableListOf<DraftEntity?>()
    /**
     * Null until set; taps before then do nothing because onBind invokes it through a safe call.
     */
    var onItemSelectedListener: ((DraftEntity, Int) -> Unit)? = null

    /**
     * The var's generated setter already has this JVM signature, so the function is given a
     * different JVM name to avoid a clash.
     */
    @JvmName("setOnItemSelectedListenerTo")
    fun setOnItemSelectedListener(listener: (DraftEntity, Int) -> Unit) {
        onItemSelectedListener = listener
    }

    fun setData(items: List<DraftEntity>) {
        imageList.clear()
        imageList.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Appends without any notify call of its own, unlike setData.
     */
    fun addList(items: List<DraftEntity>) {
        imageList.addAll(items)
    }

    /**
     * Toggles rather than sets, so two calls on the same position leave the flag as it was; a null
     * loading slot is left untouched, but the position is still notified.
     */
    fun selectItem(position: Int) {
        imageList[position]?.apply {
            isSelect = !isSelect
        }
        notifyItemChanged(position)
    }

    /**
     * Redraws every row, since any entry's flag may have changed.
     */
    fun removeSelect() {
        imageList.forEach {
            it?.isSelect = false
        }
        notifyDataSetChanged()
    }

    fun addLoadingView() {
        imageList.add(null)
        notifyItemInserted(imageList.size - 1)
    }

    /**
     * Drops the last slot whatever it holds, so it matches addLoadingView only while the loading
     * row is still last. With four slots, index is 3 and notifyItemRemoved gets 3.
     */
    fun removeLoadingView() {
        if (imageList.isNotEmpty()) {
            val index = imageList.size - 1
            imageList.removeAt(index)
            notifyItemRemoved(imageList.size)
            notifyItemRangeChanged(index, imageList.size)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null slot maps to the loading type, so onCreateViewHolder inflates the load-more
        // layout for it.
        return if (imageList[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            ViewHolder(ItemGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            ViewLoadMore(ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_ITEM) {
            imageList.getOrNull(position)?.let {
                (holder as? ViewHolder)?.onBind(it, position)
            }
        }
    }

    override fun getItemCount(): Int = imageList.size

    inner class ViewHolder(private val binding: ItemGalleryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: DraftEntity, position: Int) {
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
                    .load(item.path)
                    .into(imgBackground)

                // Setting GONE on unselected rows also clears a mark left on a recycled holder by
                // its previous draft.
                imgSelect.visibility = if (item.isSelect) View.VISIBLE else View.GONE
                root.setOnSingleClickListener {
                    // The position is the one captured at bind time, not looked up again at click
                    // time.
                    onItemSelectedListener?.invoke(item, position)
                }
            }
        }
    }

    inner class ViewLoadMore(binding: ItemLoadMoreBinding) :
        RecyclerView.ViewHolder(binding.root)
}
