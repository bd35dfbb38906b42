/*
 * Each position maps to its own layout resource, and that id travels as the view type into
 * onCreateViewHolder, which inflates it without any lookup.
 */
package com.brarario.drawpal.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.drawpal.R

/**
 * The three onboarding pages, one fixed layout each; the view type is the page's layout id.
 */
class IntroAdapter : RecyclerView.Adapter<IntroAdapter.ViewHolder>() {

    private val pages = intArrayOf(
        R.layout.layout_intro_one,
        R.layout.layout_intro_two,
        R.layout.layout_intro_three
    )

    /**
     * Position must lie in 0..2; any other index throws ArrayIndexOutOfBoundsException.
     */
    override fun getItemViewType(position: Int): Int = pages[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    /**
     * The pages are static layouts, so nothing is bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = Unit

    override fun getItemCount(): Int = pages.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
