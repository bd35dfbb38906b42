/*
 * Shows a list of categories in which at most one row is highlighted. In onBind, the index
 * oldPositionClick decides each row's colors. A click moves that index through setPositionClick
 * and then tells the listener which category was picked.
 */
package com.brarario.drawpal.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.Category
import com.brarario.drawpal.databinding.ItemTopicBinding
import com.brarario.drawpal.utils.setOnSingleClickListener

/**
 * bgItemUnselect is a color resource id, resolved with ContextCompat.getColor for every row that
 * is not highlighted.
 */
class CategoryAdapter(private val bgItemUnselect:Int) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    private val categorys = mutableListOf<Category>()

    var onItemClickListener: ((Category, Int) -> Unit)? = null

    @JvmName("setOnItemClickListenerTo")
    fun setOnItemClickListener(listener: (Category, Int) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Replaces all items but keeps oldPositionClick, so the same index stays highlighted in the
     * new data.
     */
    fun setData(categorys: List<Category>) {
        this.categorys.clear()
        this.categorys.addAll(categorys)
        notifyDataSetChanged()
    }

    /**
     * Index of the highlighted row; -1 means no row is highlighted.
     */
    private var oldPositionClick = -1

    /**
     * Rebinds both the previous and the new row so each redraws with its correct colors. For
     * example, moving from 2 to 5 refreshes rows 2 and 5.
     */
    fun setPositionClick(position: Int) {
        notifyItemChanged(oldPositionClick)
        oldPositionClick = position
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = categorys.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        categorys.getOrNull(position)?.let {
            holder.onBind(it, position)
        }
    }


    inner class ViewHolder(private val binding: ItemTopicBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: Category, position: Int) {
            binding.imgBg.setColorFilter(
                if (oldPositionClick == position) ContextCompat.getColor(itemView.context, R.color.blue4DA7FA)
                else  ContextCompat.getColor(itemView.context, bgItemUnselect)
            )
            binding.tvName.setTextColor(
                if (oldPositionClick == position) ContextCompat.getColor(itemView.context, R.color.white)
                else ContextCompat.getColor(itemView.context, R.color.black)
            )
            binding.tvName.text = item.name
            binding.root.setOnSingleClickListener {
                // Clicking the row that is already highlighted does nothing, so the listener fires
                // only when the selection changes.
                if (oldPositionClick != position) {
                    setPositionClick(position)
                    onItemClickListener?.invoke(item, position)
                }
            }
        }
    }
}
