/*
 * Shows MenuItem entries as rows with an icon loaded from a resource id and a title, and forwards
 * the tapped MenuItem to onMenuSelectedListener. setData replaces the whole list and refreshes
 * every row. The listener defaults to an empty lambda, so taps before one is set do nothing.
 */
package com.brarario.drawpal.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.drawpal.data.entity.MenuItem
import com.brarario.drawpal.databinding.ItemMenuBinding
import com.brarario.drawpal.utils.setOnSingleClickListener

class MenuAdapter : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    companion object {
        const val FILL = "FILL"
        const val STROKE = "STROKE"
    }

    private val menus = mutableListOf<MenuItem>()
    var onMenuSelectedListener: (MenuItem) -> Unit = {}

    /**
     * The var's generated setter already has this JVM signature, so the function is given a
     * different JVM name to avoid a clash.
     */
    @JvmName("setOnMenuSelectedListenerTo")
    fun setOnMenuSelectedListener(listener: (MenuItem) -> Unit) {
        onMenuSelectedListener = listener
    }

    fun setData(menus: List<MenuItem>) {
        this.menus.clear()
        this.menus.addAll(menus)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemMenuBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = menus.size

    /**
     * getOrNull skips binding for a position outside the list.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        menus.getOrNull(position)?.let {
            holder.onBind(it, position)
        }
    }

    inner class ViewHolder(private val binding: ItemMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: MenuItem, position: Int) {
            with(binding) {
                imgIcon.setImageResource(item.resourceId)
                tvTitle.text = item.name
                // The listener property is read at click time, so a listener set after binding
                // still receives taps.
                root.setOnSingleClickListener {
                    onMenuSelectedListener.invoke(item)
                }
            }
        }

    }

}
