/*
 * Lists color swatches and shows a check mark on the chosen one. setPositionClick records
 * selectedPosition and rebinds the affected rows, and onBind tints each swatch from its color
 * string. insertItem adds a new color just after the first entry and selects it.
 */
package com.brarario.drawpal.ui.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.ColorPicker
import com.brarario.drawpal.databinding.ItemColorBinding

class ColorAdapter : RecyclerView.Adapter<ColorAdapter.ViewHolder>() {

    var onColorSelectedListener: ((ColorPicker?) -> Unit) = {}

    @JvmName("setOnColorSelectedListenerTo")
    fun setOnColorSelectedListener(listener: (ColorPicker?) -> Unit) {
        onColorSelectedListener = listener
    }

    private val colors = mutableListOf<ColorPicker>()

    fun setData(colors: List<ColorPicker>) {
        this.colors.clear()
        this.colors.addAll(colors)
        notifyDataSetChanged()
    }

    private var selectedPosition = -1

    fun setPositionClick(position: Int) {
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(position)
    }

    /**
     * Needs at least one existing item, because add at index 1 on an empty list throws. For
     * example, with 4 colors the new one lands at 1, the old items at 1–3 shift to 2–4, and every
     * row from 1 onward is redrawn.
     */
    fun insertItem(colorPicker: ColorPicker) {
        colors.add(1, colorPicker)
        setPositionClick(1)
        notifyItemInserted(1)
        notifyItemRangeChanged(1, colors.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(colors[position], position)
    }

    inner class ViewHolder(private val binding: ItemColorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: ColorPicker?, position: Int) {
            binding.imgColor.run {
                if (item == null) {
                    setImageResource(R.drawable.ic_add_color)
                } else {
                    // Color.parseColor throws IllegalArgumentException when item.color is not a
                    // string it accepts, such as #RRGGBB or #AARRGGBB.
                    setColorFilter(Color.parseColor(item.color), PorterDuff.Mode.SRC_ATOP)
                }
            }
            // The mark shows on the row at selectedPosition, and on every row while
            // selectedPosition is 0.
            binding.imgSelected.visibility =
                if (selectedPosition != position && selectedPosition != 0) View.GONE else View.VISIBLE
            binding.root.setOnClickListener {
                onColorSelectedListener.invoke(item)
                // The listener receives every click, including one on a null item, but only a
                // non-null item becomes selected.
                if (item != null) setPositionClick(position)
            }
        }
    }
}
