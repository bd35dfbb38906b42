/*
 * Lists users with their row index and adds "(You)" to the row whose userId equals the stored
 * device ID. setDeviceID only stores the value and does not notify, so rows bound before it is
 * called keep their old text until they are rebound.
 */
package com.brarario.drawpal.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.drawpal.data.entity.UserModel
import com.brarario.drawpal.databinding.ItemUserBinding

class UserAdapter : RecyclerView.Adapter<UserAdapter.ViewHolder>() {
    private val users = ArrayList<UserModel>()
    private var deviceID: String = ""

    fun setDeviceID(deviceID: String) {
        this.deviceID = deviceID
    }

    fun setData(users: List<UserModel>) {
        this.users.clear()
        this.users.addAll(users)
        notifyDataSetChanged()
    }

    /**
     * Inserts at index 1 and leaves index 0 in place. The list must already hold a user, because
     * add(1, …) throws on an empty list. The range change rebinds the following rows so their
     * "#position" labels shift up by one.
     */
    fun insertItem(userModel: UserModel) {
        users.add(1, userModel)
        notifyItemInserted(1)
        notifyItemRangeChanged(1, users.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(users[position], position)
    }

    inner class ViewHolder(private val binding: ItemUserBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: UserModel?, position: Int) {
            item?.let {
                if (it.userId == deviceID) {
                    binding.tvName.text = "#$position ${it.userName} (You)"
                } else {
                    binding.tvName.text = "#$position ${it.userName}"
                }

            }
        }
    }

}
