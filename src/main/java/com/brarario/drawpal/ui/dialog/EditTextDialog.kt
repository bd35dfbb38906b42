/*
 * A dialog fragment that collects one piece of text and hands it to a callback set by the caller.
 * newInstance packs the starting text, the text colour and an edit flag into the arguments, and
 * initUi reads them to choose edit labels, rename labels or the layout's own. The insert button
 * runs submitText, which rejects blank input with a notice and otherwise passes the text on and
 * dismisses. Every dismissal then fires onDismissListener, and the view binding exists only
 * between onCreateView and onDestroyView.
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
import com.brarario.drawpal.databinding.DialogEditTextBinding
import com.brarario.drawpal.utils.setOnSingleClickListener
import com.brarario.drawpal.utils.ToastUtil

class EditTextDialog : BaseDialog() {

    companion object {
        const val TAG = "InsertTextDialog"
        private const val NAME = "NAME"
        private const val COLOR = "COLOR"

        private const val IS_EDIT = "IS_EDIT"

        @JvmStatic
        fun newInstance(
            name: String = "",
            color: Int = -1,
            isEdit: Boolean = false
        ): EditTextDialog {
            // All three values are always stored, so initUi reads the caller's values rather than
            // Bundle defaults.
            return EditTextDialog().apply {
                arguments = bundleOf(
                    NAME to name,
                    COLOR to color,
                    IS_EDIT to isEdit,
                )
            }
        }
    }

    private var _binding: DialogEditTextBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    var onEditTextListener: (String) -> Unit = {}

    /**
     * Renamed on the JVM because the var's generated setter has the same signature and would
     * clash.
     */
    @JvmName("setOnEditTextListenerTo")
    fun setOnEditTextListener(listener: (String) -> Unit) {
        onEditTextListener = listener
    }

    var onDismissListener: () -> Unit = {}

    @JvmName("setOnDismissListenerTo")
    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogEditTextBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun initUi() {
        arguments?.let {
            val color = it.getInt(COLOR)
            binding.edtText.setTextColor(color)
        }

        // Edit mode takes priority: the return skips the rename check below, so an edit call with
        // an empty name still gets edit labels.
        arguments?.let {
            val isEdit = it.getBoolean(IS_EDIT)
            if (isEdit) {
                binding.tvTitle.text = getString(R.string.edit)
                binding.edtText.setText(it.getString(NAME))
                binding.btnInsert.text = getString(R.string.done)
                return
            }
        }

        // Reached only when not editing; a non-empty name switches to rename labels, while an
        // empty one keeps the layout's default labels.
        if (!arguments?.getString(NAME).isNullOrEmpty()) {
            binding.tvTitle.text = getString(R.string.rename)
            binding.edtText.setText(arguments?.getString(NAME))
            binding.btnInsert.text = getString(R.string.rename)
        }
    }

    override fun initListener() {
        binding.btnCancel.setOnSingleClickListener {
            dismiss()
        }

        binding.btnInsert.setOnSingleClickListener {
            submitText()
        }
    }

    private fun submitText() {
        val editText = binding.edtText
        // Whitespace-only text counts as blank, so the dialog stays open and the listener is not
        // called.
        if (editText.text?.toString()?.trim()?.isEmpty() == true) {
            activity?.let {
                ToastUtil.showNotify(
                    activity = it,
                    view = editText,
                    message = getString(R.string.notify_blank_name)
                )
            }
            return
        }
        // The untrimmed text is passed on, so an entry of "  ab " arrives with its spaces.
        onEditTextListener.invoke(editText.text.toString())
        dismiss()
    }


    /**
     * Runs for every dismissal, cancel included; after a submit it fires after the text callback.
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
