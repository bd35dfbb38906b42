/*
 * Shows pen menus as labelled icons with exactly one highlighted entry, starting at index 0.
 * Tapping a different row moves the highlight through setPositionClick, then reports the MenuPen
 * and its index to onMenuSelectedListener. Tapping the highlighted row does nothing. setData
 * replaces the list but keeps the highlighted index.
 */
package com.brarario.drawpal.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.MenuPen
import com.brarario.drawpal.databinding.ItemPenBinding
import com.brarario.drawpal.utils.setOnSingleClickListener

class PenAdapter : RecyclerView.Adapter<PenAdapter.ViewHolder>() {
    /**
     * This starts at 0, not -1, so the first item shows as selected before any tap.
     */
    private var oldPositionClick = 0
    private val menus = ArrayList<MenuPen>()
    fun setData(menus: List<MenuPen>) {

        this.menus.clear()
        this.menus.addAll(menus)
        notifyDataSetChanged()
    }

    fun setPositionClick(position: Int) {
        notifyItemChanged(oldPositionClick)
        oldPositionClick = position
        notifyItemChanged(position)
    }

    inner class ViewHolder(private val binding: ItemPenBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: MenuPen, position: Int) {
            binding.tvPencil.text = item.name
            // Glide loads resourceId into iconPenType, replacing the image left in the recycled
            // view.
            Glide.with(binding.root).load(item.resourceId).into(binding.iconPenType)
            binding.tvPencil.setTextColor(
                binding.root.context.getColor(
                    if (oldPositionClick == position) R.color.white else R.color.black151514_40
                )
            )

            // Text colour and background follow the same check, so a recycled row loses the blue
            // pill when it is bound to an unselected index.
            if (oldPositionClick == position) {
                binding.tvPencil.setBackgroundResource(R.drawable.bg_blue_corner_32)
            } else {
                binding.tvPencil.setBackgroundResource(0)
            }
            binding.root.setOnSingleClickListener {
                // A repeat tap on the selected row neither renotifies nor fires the listener
                // again.
                if (oldPositionClick != position){
                    setPositionClick(position)
                    onMenuSelectedListener?.invoke(item, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return menus.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        menus.getOrNull(position)?.let {
            holder.onBind(it, position)
        }
    }

    var onMenuSelectedListener: ((MenuPen, Int) -> Unit)? = null

    /**
     * JvmName avoids a JVM clash with the setter generated for the onMenuSelectedListener
     * property.
     */
    @JvmName("setOnMenuSelectedListenerTo")
    fun setOnMenuSelectedListener(listener: (MenuPen, Int) -> Unit) {
        onMenuSelectedListener = listener
    }
}
