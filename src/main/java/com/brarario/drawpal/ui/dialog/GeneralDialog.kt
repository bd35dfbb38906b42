/*
 * A dialog fragment that only shows information and then closes; it returns no input. newInstance
 * stores a type string and a room code in the arguments. initUi shows the room code with edit and
 * done labels only when the type string is non-empty, and both buttons simply dismiss. Each
 * dismissal fires onDismissListener, and the binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.brarario.drawpal.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.brarario.drawpal.R
import com.brarario.drawpal.base.BaseDialog
import com.brarario.drawpal.databinding.DialogGeneralBinding
import com.brarario.drawpal.utils.setOnSingleClickListener

class GeneralDialog : BaseDialog() {

    companion object {
        const val TAG = "GeneralDialog"
        private const val ROOM_CODE = "ROOM_CODE"

        private const val TYPE_DIALOG = "TYPE_DIALOG"

        @JvmStatic
        fun newInstance(
            name: String = "",
            roomCode: String = ""
        ): GeneralDialog {
            return GeneralDialog().apply {
                // The name parameter is stored under TYPE_DIALOG, and initUi only checks whether
                // it is empty.
                arguments = bundleOf(
                    TYPE_DIALOG to name,
                    ROOM_CODE to roomCode
                )
            }
        }
    }

    private var _binding: DialogGeneralBinding? = null
    private val binding get() = _binding!!

    var onDismissListener: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogGeneralBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun initUi() {
        val type = arguments?.getString(TYPE_DIALOG)
        // With an empty type, the layout's default title, room code text and button label stay as
        // they are.
        if (!type.isNullOrEmpty()) {
            binding.tvTitle.text = getString(R.string.edit)
            binding.tvRoomCode.text = arguments?.getString(ROOM_CODE)
            binding.btnInsert.text = getString(R.string.done)
        }
    }

    override fun initListener() {
        binding.btnCancel.setOnSingleClickListener {
            dismiss()
        }

        binding.btnInsert.setOnSingleClickListener {
            dismiss()
        }
    }


    /**
     * Both buttons end here through dismiss, so the listener cannot tell cancel from confirm.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener.invoke()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
