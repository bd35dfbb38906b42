/*
 * Shows sticker bitmaps and marks the chosen one with the imgSelect view. Selection moves only
 * when a different row is tapped: setPositionClick redraws the old and new rows, then
 * onItemClickListener receives the Sticker and its index. No row is marked before the first tap,
 * since the index starts at -1.
 */
package com.brarario.drawpal.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.drawpal.data.entity.Sticker
import com.brarario.drawpal.databinding.ItemStickerBinding
import com.brarario.drawpal.utils.setOnSingleClickListener

class StickerAdapter : RecyclerView.Adapter<StickerAdapter.ViewHolder>() {

    private val listSticker: MutableList<Sticker> by lazy { mutableListOf() }

    private var oldPositionClick: Int = -1
    var onItemClickListener: ((Sticker, Int) -> Unit)? = null

    /**
     * JvmName avoids a JVM clash with the setter generated for the onItemClickListener property.
     */
    @JvmName("setOnItemClickListenerTo")
    fun setOnItemClickListener(listener: (Sticker, Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setData(list: List<Sticker>) {
        listSticker.clear()
        listSticker.addAll(list)
        notifyDataSetChanged()
    }

    fun setPositionClick(position: Int) {
        notifyItemChanged(oldPositionClick)
        oldPositionClick = position
        notifyItemChanged(position)
    }

    inner class ViewHolder(private val binding: ItemStickerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: Sticker, position: Int) {

            binding.imgThumb.setImageBitmap(item.bitmap)

            // Visibility is set on every bind, so a recycled view hides the marker when it is
            // bound to an unselected index.
            binding.imgSelect.visibility = if (oldPositionClick == position) View.VISIBLE else View.GONE

            binding.root.setOnSingleClickListener {
                // Taps on the already selected sticker are ignored, so the listener fires only
                // when the selection changes.
                if (oldPositionClick != position){
                    setPositionClick(position)
                    onItemClickListener?.invoke(item, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemStickerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listSticker.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        listSticker.getOrNull(position)?.let {
            holder.onBind(it, position)
        }
    }
}
