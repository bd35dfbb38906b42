/*
 * Renders Htu entries as cards whose body is built in code from each entry's mixed content list.
 * onBind sets a numbered header and an HTML short description, then turns each content element
 * into a view: strings become HTML text views, vector and bitmap drawables become centred images,
 * and any other type is only printed. Those views go into a fresh vertical LinearLayout that
 * replaces whatever the holder's content container held. A tap passes the entry and its bound
 * position to onItemSelectedListener.
 */
package com.brarario.drawpal.ui.adapter

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.brarario.drawpal.data.entity.Htu
import com.brarario.drawpal.databinding.ItemHtuBinding
import com.brarario.drawpal.utils.setOnSingleClickListener

class HTUAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<Htu>()
    /**
     * Nullable; taps before a listener is set are ignored through the safe call in onBind.
     */
    var onItemSelectedListener: ((Htu, Int) -> Unit)? = null

    /**
     * The var's generated setter already has this JVM signature, so the function is given a
     * different JVM name to avoid a clash.
     */
    @JvmName("setOnItemSelectedListenerTo")
    fun setOnItemSelectedListener(listener: (Htu, Int) -> Unit) {
        onItemSelectedListener = listener
    }

    fun setData(items: List<Htu>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemHtuBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * There is only one view type, so every holder created here is a ViewHolder and the cast
     * succeeds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items.getOrNull(position)?.let {
            (holder as? ViewHolder)?.onBind(it, position)
        }
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        private val binding: ItemHtuBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(item: Htu, position: Int) {
            with(binding) {
                // With id 3 and title "Layers", the header reads "3: Layers".
                tvHeader.text = "${item.id}: ${item.title}"
                tvDescriptionShort.text = Html.fromHtml(item.descriptionShort, Html.FROM_HTML_MODE_LEGACY)

                // A new layout is built on every bind, so no child view from an earlier entry is
                // carried over.
                val linearLayout = LinearLayout(itemView.context).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                // Margins are raw pixels, not dp, so the 10 pixel top gap's physical size depends
                // on screen density.
                val layoutTextParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 10, 0, 0)
                }
                // One params object is shared by every image view of this entry; its gravity
                // centres each image horizontally inside the vertical layout.
                val layoutImageParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    setMargins(0, 10, 0, 0)
                }
                // Elements are matched by runtime type in list order, so the card shows text and
                // images in the same order as content.
                item.content.forEach { content ->
                    when (content) {
                        is String -> {
                            linearLayout.addView(
                                AppCompatTextView(itemView.context).apply {
                                    text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
                                },
                                layoutTextParams
                            )
                        }
                        is VectorDrawable -> {
                            linearLayout.addView(
                                AppCompatImageView(itemView.context).apply {
                                    scaleType = ImageView.ScaleType.FIT_XY
                                    setImageDrawable(content)
                                },
                                layoutImageParams
                            )
                        }
                        is BitmapDrawable -> {
                            linearLayout.addView(
                                AppCompatImageView(itemView.context).apply {
                                    scaleType = ImageView.ScaleType.FIT_XY
                                    setImageDrawable(content)
                                },
                                layoutImageParams
                            )
                        }
                        else -> {
                            // Any other type adds no view and is only written to standard output.
                            println("Unknown: $content")
                        }
                    }
                }

                // Shown by default and hidden only for empty content, so a recycled holder never
                // keeps GONE from an earlier entry.
                headerIndicator.visibility = View.VISIBLE
                if (item.content.isEmpty()) {
                    headerIndicator.visibility = View.GONE
                }
                // A blank view with the text params leaves a 10 pixel gap after the last element.
                linearLayout.addView(
                    View(itemView.context),
                    layoutTextParams
                )
                // A recycled holder still holds the parts of the entry it showed before.
                this.content.removeAllViews()
                this.content.addView(linearLayout)

                // The position passed is the one captured at bind time.
                root.setOnSingleClickListener {
                    onItemSelectedListener?.invoke(item, position)
                }
            }
        }

    }
}
