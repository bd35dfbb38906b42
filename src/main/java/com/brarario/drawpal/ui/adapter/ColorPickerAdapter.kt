/*
 * Shows a palette of color ints and puts a highlight behind the tapped entry. setPositionClick
 * tracks that entry and rebinds the old and new rows. Each click reports the color and its index
 * to the listener.
 */
package com.brarario.drawpal.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.drawpal.R
import com.brarario.drawpal.databinding.ItemColor2Binding
import com.brarario.drawpal.utils.setOnSingleClickListener

class ColorPickerAdapter : RecyclerView.Adapter<ColorPickerAdapter.ViewHolder>() {

    private val colorPickerColors: MutableList<Int> by lazy { mutableListOf() }

    fun setData(listColor: List<Int>) {
        colorPickerColors.clear()
        colorPickerColors.addAll(listColor)
        notifyDataSetChanged()
    }

    private var oldPositionClick = -1

    fun setPositionClick(position: Int) {
        notifyItemChanged(oldPositionClick)
        oldPositionClick = position
        notifyItemChanged(position)
    }

    var onColorPickerClickListener: ((colorCode: Int, position: Int) -> Unit)? = null

    @JvmName("setOnColorPickerClickListenerTo")
    fun setOnColorPickerClickListener(listener: (colorCode: Int, position: Int) -> Unit) {
        onColorPickerClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemColor2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        colorPickerColors.getOrNull(position)?.let {
            holder.onBind(it, position)
        }
    }

    override fun getItemCount(): Int = colorPickerColors.size

    inner class ViewHolder(private val binding: ItemColor2Binding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(colorCode: Int, position: Int) {
            // An entry equal to the resource id R.color.none is drawn as a disabled icon; any
            // other value is used directly as the tint color.
            if (colorCode == R.color.none) {
                binding.imgColor.setImageResource(R.drawable.ic_disable_color)
                // The filter is cleared because a recycled view may still carry the tint from a
                // colored entry it showed before.
                binding.imgColor.clearColorFilter()
            } else {
                // The circle drawable is set again for the same reason: a recycled view may still
                // show the disabled icon.
                binding.imgColor.setImageResource(R.drawable.circle)
                binding.imgColor.setColorFilter(colorCode)
            }
            binding.imgBg.visibility =
                if (oldPositionClick != position) View.GONE else View.VISIBLE
            // Unlike CategoryAdapter, tapping the entry that is already highlighted still rebinds
            // it and calls the listener again.
            binding.root.setOnSingleClickListener {
                setPositionClick(position)
                onColorPickerClickListener?.invoke(colorCode, position)
            }
        }
    }
}
