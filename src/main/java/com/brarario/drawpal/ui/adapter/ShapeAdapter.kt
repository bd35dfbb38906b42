/*
 * Shows shapes as an icon with a name and tints the selected one yellow. A tap calls
 * setPositionClick, which redraws the previous and new rows, and then hands the Shape to
 * onShapeSelectedListener, even if that row was already selected. selectedPosition starts at -1,
 * so nothing is tinted until a tap or an outside call to setPositionClick.
 */
package com.brarario.drawpal.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.Shape
import com.brarario.drawpal.databinding.ItemShapeBinding
import com.brarario.drawpal.utils.setOnSingleClickListener

class ShapeAdapter : RecyclerView.Adapter<ShapeAdapter.ViewHolder>() {

    private val shapes = ArrayList<Shape>()

    private var selectedPosition = -1

    fun setData(shapes: List<Shape>) {
        this.shapes.clear()
        this.shapes.addAll(shapes)
        notifyDataSetChanged()
    }
    /**
     * Calling this from outside preselects a row without firing onShapeSelectedListener. Only the
     * row click handler invokes the listener.
     */
    fun setPositionClick(position: Int) {
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(position)
    }

    inner class ViewHolder(private val binding: ItemShapeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: Shape,position: Int) {
            binding.imgThumb.setImageResource(item.resourceId)
            binding.tvName.text = item.name
            // A selected row gets yellowFECD2C on both the icon tint and the label. Other rows are
            // reset to a black icon and a color_text label, which recycled holders need in order
            // to drop an earlier tint.
            if (selectedPosition == position) {
                binding.imgThumb.setColorFilter(
                    ContextCompat.getColor(binding.imgThumb.context, R.color.yellowFECD2C)
                )
                binding.tvName.setTextColor(
                    ContextCompat.getColor(binding.tvName.context, R.color.yellowFECD2C)
                )
            } else {
                binding.imgThumb.setColorFilter(
                    ContextCompat.getColor(binding.tvName.context, R.color.black)
                )

                binding.tvName.setTextColor(
                    ContextCompat.getColor(binding.tvName.context, R.color.color_text)
                )
            }

            binding.root.setOnSingleClickListener {
                setPositionClick(position)
                onShapeSelectedListener(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemShapeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return shapes.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        shapes.getOrNull(position)?.let { item ->
            holder.onBind(item, position)
        }
    }

    /**
     * The default is a no-op lambda, so the click handler can call it without a null check.
     */
    var onShapeSelectedListener: (Shape) -> Unit = {}

    /**
     * JvmName avoids a JVM clash with the setter generated for the onShapeSelectedListener
     * property.
     */
    @JvmName("setOnShapeSelectedListenerTo")
    fun setOnShapeSelectedListener(listener: (Shape) -> Unit) {
        onShapeSelectedListener = listener
    }

    companion object {
        const val FILL = "FILL"
        const val STROKE = "STROKE"
    }
}
