/*
 * A bottom sheet restyles the shape that the shared DrawViewModel currently offers for editing.
 * While the view is started it collects shapeStateFlow: a Show state stores the shape and hides
 * the controls that don't fit its type, and a Finish state closes the sheet. Color picks and
 * stroke-width drags change the stored shape in place and send it back as an Edit state. Done
 * sends Finish and marks the shape as drawn; closing the view without Done reports that nothing
 * was drawn.
 */
package com.brarario.drawpal.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.Shape
import com.brarario.drawpal.data.reponse.ShapeState
import com.brarario.drawpal.databinding.DialogEditShapeBinding
import com.brarario.drawpal.extensions.addItemDecoration
import com.brarario.drawpal.ui.adapter.ColorPickerAdapter
import com.brarario.drawpal.utils.setOnSingleClickListener
import com.brarario.drawpal.vm.DrawViewModel

import kotlinx.coroutines.launch

class EditShapeDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogEditShapeBinding
    /**
     * Assigned only when a Show state arrives, so it must be set before any picker, seek bar or
     * Done callback reads it.
     */
    private lateinit var shapeSelect: Shape
    /**
     * activityViewModels gives the instance scoped to the hosting activity, so the sheet and the
     * drawing screen share its state.
     */
    private val drawViewModel: DrawViewModel by activityViewModels()

    private val fillColorPickerAdapter by lazy { ColorPickerAdapter() }
    private val strokeColorPickerAdapter by lazy { ColorPickerAdapter() }
    /**
     * Becomes true only when Done is tapped; onDestroyView reads it to decide whether to report
     * false.
     */
    private var isDraw = false

    companion object {
        @JvmStatic
        fun newInstance() = EditShapeDialog().apply { arguments = bundleOf() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogEditShapeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData only launches the collector, so any state it handles arrives once the view is
        // started, by which time initUi and initListener have wired the controls.
        initData()
        initUi()
        initListener()
    }

    private fun initData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, so a
            // state the flow still holds is handled again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    drawViewModel.shapeStateFlow.collect {
                        observeShape(it)
                    }
                }
            }
        }
    }

    private fun observeShape(shapeState: ShapeState) {
        when (shapeState) {
            is ShapeState.Show -> {
                shapeSelect = shapeState.shape
                // Any type other than these two strings leaves every control visible; hidden
                // controls are never shown again within this view.
                when (shapeState.shape.type) {
                    "FILL" -> {
                        binding.tvStroke.isGone = true
                        binding.skStroke.isGone = true
                        binding.rcvStroke.isGone = true
                    }

                    "STROKE" -> {
                        binding.tvFill.isGone = true
                        binding.rcvFill.isGone = true
                    }
                }
            }

            is ShapeState.Finish -> {
                dismiss()
            }

            else -> return
        }
    }

    private fun initUi() {
        initColorAdapter()
    }

    private fun initColorAdapter() {
        // Picker positions map to these entries: 0 is white, 1 is black.
        val colors = listOf(
            Color.parseColor(getStringColor(R.color.white)),
            Color.parseColor(getStringColor(R.color.black))
        )
        fillColorPickerAdapter.setData(colors)
        // Position 0 stores grayD9D9D9 rather than the white it shows. Both pickers write the same
        // colorCode field, so fill and stroke share one color.
        fillColorPickerAdapter.setOnColorPickerClickListener { color, position ->
            shapeSelect.colorCode = if (position == 0) ContextCompat.getColor(requireContext(), R.color.grayD9D9D9) else color
            drawViewModel.drawShape(ShapeState.Edit(shapeSelect))
        }
        strokeColorPickerAdapter.setData(colors)
        strokeColorPickerAdapter.setOnColorPickerClickListener { color, position ->
            shapeSelect.colorCode = if (position == 0) ContextCompat.getColor(requireContext(), R.color.grayD9D9D9) else color
            drawViewModel.drawShape(ShapeState.Edit(shapeSelect))
        }
        binding.rcvFill.run {
            adapter = fillColorPickerAdapter
            addItemDecoration(
                5,
                10
            )
        }
        binding.rcvStroke.run {
            adapter = strokeColorPickerAdapter
            addItemDecoration(
                5,
                10
            )
        }
    }

    private fun getStringColor(colorRes: Int): String {
        // For an opaque color the ARGB int prints as eight hex digits, e.g. white 0xFFFFFFFF gives
        // "#ffffffff", which parseColor reads as #AARRGGBB.
        return "#" + Integer.toHexString(
            resources.getColor(
                colorRes,
                resources.newTheme()
            )
        )
    }

    private fun initListener() {
        binding.skStroke.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress changes made by code are ignored; only user drags change the stroke
                // width.
                if (fromUser) {
                    shapeSelect.stroke = progress
                    drawViewModel.drawShape(ShapeState.Edit(shapeSelect))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        })
        binding.tvDone.setOnSingleClickListener {
            // Finish is sent before the drawn flag is set; if the flow passes it back to
            // observeShape, the sheet dismisses itself.
            drawViewModel.drawShape(ShapeState.Finish(shapeSelect))
            isDraw = true
            drawViewModel.setDrawShape(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving without tapping Done tells the view model no shape was drawn.
        if (!isDraw) {
            drawViewModel.setDrawShape(false)
        }
    }
}
