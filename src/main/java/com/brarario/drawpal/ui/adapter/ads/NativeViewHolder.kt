/*
 * Holds one native-ad row; binding it asks the ad manager to load and show a small native ad into
 * the row's media view.
 */
package com.brarario.drawpal.ui.adapter.ads

import androidx.recyclerview.widget.RecyclerView
import com.norribex.admodule.manager.CemAdManager
import com.brarario.drawpal.databinding.ItemNativeBinding

class NativeViewHolder(val binding: ItemNativeBinding) : RecyclerView.ViewHolder(binding.root) {


    fun bindNativeViewHolder(holder: NativeViewHolder, position: Int) {
        // The media view is forced non-null with !!, so binding a layout without it throws a
        // NullPointerException.
        CemAdManager.getInstance(binding.root.context).loadAndShowNativeByPlacement(
            binding.root.context,
            binding.nativeViewMedia!!,
            "native_small",
            "InfoRoom"
        )
    }



}
