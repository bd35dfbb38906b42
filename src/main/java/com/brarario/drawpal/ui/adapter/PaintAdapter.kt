/*
 * Shows PaintMode entries as thumbnails and keeps one highlighted row. setData replaces the
 * backing list and redraws everything. A tap goes through setPositionClick, which redraws the old
 * and new rows so only the tapped one has the blue border, and then passes the row's PaintMode to
 * onClickItemListener. The highlight is stored as an index, not as a PaintMode, so after setData
 * it stays on the same index.
 */
package com.brarario.drawpal.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.PaintMode
import com.brarario.drawpal.data.entity.PenType
import com.brarario.drawpal.databinding.ItemPaintBinding
import com.brarario.drawpal.utils.setOnSingleClickListener

class PaintAdapter :
    RecyclerView.Adapter<PaintAdapter.ViewHolder>() {

    /**
     * This list is filled only by setData. lazy creates it empty on first access.
     */
    private val listPaintMode: MutableList<PaintMode> by lazy { mutableListOf() }

    /**
     * Adapter index of the bordered row. At -1 no bound row matches, so nothing is highlighted
     * until the first tap or setPositionClick call.
     */
    private var oldPositionClick: Int = -1
    var onClickItemListener: (PaintMode) -> Unit = {}

    /**
     * JvmName avoids a JVM clash with the setter Kotlin generates for onClickItemListener, which
     * has the same name and parameter type.
     */
    @JvmName("setOnClickItemListenerTo")
    fun setOnClickItemListener(listener: (PaintMode) -> Unit) {
        onClickItemListener = listener
    }

    fun setData(listPaintMode: List<PaintMode>) {
        this.listPaintMode.clear()
        this.listPaintMode.addAll(listPaintMode)
        notifyDataSetChanged()
    }

    /**
     * The old index is notified before it is overwritten, so both rows are rebound, and onBind
     * then compares each against the new value.
     */
    fun setPositionClick(position: Int) {
        notifyItemChanged(oldPositionClick)
        oldPositionClick = position
        notifyItemChanged(position)
    }

    inner class ViewHolder(private val binding: ItemPaintBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: PaintMode, position: Int) {

            // Chooses the thumbnail by mode, and for pens by PenType. Every branch loads
            // R.drawable.icon_ba, and a mode matching none of the three checks keeps the recycled
            // view's previous image.
            if (item is PaintMode.Pen) {
                when (item.penType) {
                    is PenType.Pencil -> {
                        binding.imgThumb.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.icon_ba
                            )
                        )

                    }

                    is PenType.SmallMarker -> {
                        binding.imgThumb.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.icon_ba
                            )
                        )
                    }

                    is PenType.BallpointPens -> {
                        binding.imgThumb.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.icon_ba
                            )
                        )
                    }

                    is PenType.BigMarker -> {
                        binding.imgThumb.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.icon_ba
                            )
                        )
                    }
                }


            } else if (item is PaintMode.Eraser) {
                binding.imgThumb.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.icon_ba
                    )
                )
            } else if (item is PaintMode.Ruler) {
                binding.imgThumb.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.icon_ba
                    )
                )
            }
            // Both branches are needed because holders are recycled. Without resetting the
            // background to 0, a view that once showed the selected row would carry the border to
            // another index.
            if (oldPositionClick == position) {
                binding.imgThumb.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_border_blue)
            } else {
                binding.imgThumb.setBackgroundResource(0)
            }

            // The listener captures the position from this bind. The selection index is updated
            // before onClickItemListener runs.
            binding.root.setOnSingleClickListener {
                setPositionClick(position)
                onClickItemListener(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemPaintBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return listPaintMode.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull skips binding for an index outside the list.
        listPaintMode.getOrNull(position)?.let {
            holder.onBind(it, position)
        }
    }
}
