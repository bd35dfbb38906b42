/*
 * A bottom sheet that lets the user pick a drawing tool, a color and a stroke width, and sends
 * undo and redo actions to the activity-scoped DrawViewModel. The two RecyclerView adapters and
 * the SeekBar write the user's choices into the dialog's own fields (paintMode, colorCode,
 * stroke), but only the selected mode is updated from them. When Done is pressed, the chosen color
 * and stroke are copied into that selected PaintMode object in place, and then the sheet is
 * dismissed. The adapters and listeners are set up in onViewCreated, after the view binding
 * exists.
 */
package com.brarario.drawpal.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.PaintMode
import com.brarario.drawpal.data.entity.PenType
import com.brarario.drawpal.data.reponse.PaintAction
import com.brarario.drawpal.databinding.DialogEditPaintBinding
import com.brarario.drawpal.extensions.addItemDecoration
import com.brarario.drawpal.ui.adapter.ColorPickerAdapter
import com.brarario.drawpal.ui.adapter.PaintAdapter
import com.brarario.drawpal.utils.setOnSingleClickListener
import com.brarario.drawpal.vm.DrawViewModel

class EditPaintDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogEditPaintBinding
    private val paintViewModel: DrawViewModel by activityViewModels()

    private val colorPickerAdapter: ColorPickerAdapter by lazy { ColorPickerAdapter() }
    private val paintAdapter: PaintAdapter by lazy { PaintAdapter() }
    /**
     * The order matters: a color's index here is its row in the picker, and row 0 stands for the
     * color code 0 in both directions.
     */
    private val listColor: MutableList<Int> by lazy {
        mutableListOf(
            Color.parseColor(getStringColor(R.color.white)),
            Color.parseColor(getStringColor(R.color.black)),
        )
    }
    /**
     * The order matches the adapter positions used in observePaintMode: 0 to 3 are the pen types,
     * 4 is the eraser and 5 is the ruler.
     */
    private val listPaintMode: MutableList<PaintMode> by lazy {
        mutableListOf(
            PaintMode.Pen(PenType.Pencil),
            PaintMode.Pen(PenType.SmallMarker),
            PaintMode.Pen(PenType.BallpointPens),
            PaintMode.Pen(PenType.BigMarker),
            PaintMode.Eraser(),
            PaintMode.Ruler(),
        )
    }
    /**
     * Stays null until a tool is clicked or a mode is received, and in that case Done changes
     * nothing.
     */
    private var paintMode: PaintMode? = null
    private var colorCode: Int = Color.BLACK
    private var stroke: Int = 10
    /**
     * Latches after the first mode is received, so the incoming state is applied to the UI only
     * once.
     */
    private var isReceivedData = false

    companion object {
        @JvmStatic
        fun newInstance(
        ) = EditPaintDialog().apply {
            arguments = bundleOf(

            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEditPaintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initUi()
        initListener()
    }

    /**
     * Turns a resolved ARGB color into a hex string for Color.parseColor; for example, opaque
     * 0xFFFFFFFF becomes "#ffffffff", which parses as #AARRGGBB.
     */
    private fun getStringColor(colorRes: Int) =
        "#" + Integer.toHexString(resources.getColor(colorRes, resources.newTheme()))

    private fun initData() {}

    /**
     * Copies an incoming mode's tool, color and stroke into both the adapters' selections and the
     * dialog's fields. The seek bar progress is set directly here because its listener ignores
     * changes that don't come from the user.
     */
    private fun observePaintMode(paintMode: PaintMode) {
        if (isReceivedData) return
        when (paintMode) {
            is PaintMode.Pen -> {

                // A color code of 0 selects row 0. Any other code that isn't in listColor gives an
                // indexOf result of -1.
                colorPickerAdapter.setPositionClick(
                    if (paintMode.colorCode == 0) 0
                    else listColor.indexOf(paintMode.colorCode)
                )
                when (paintMode.penType) {
                    is PenType.Pencil -> paintAdapter.setPositionClick(0)
                    is PenType.SmallMarker -> paintAdapter.setPositionClick(1)
                    is PenType.BallpointPens -> paintAdapter.setPositionClick(2)
                    is PenType.BigMarker -> paintAdapter.setPositionClick(3)
                }
                this.paintMode = paintMode
                binding.skStroke.progress = paintMode.stroke
                this.colorCode = paintMode.colorCode
                stroke = paintMode.stroke
            }

            is PaintMode.Eraser -> {
                // The eraser has no color, so the color selection and colorCode are left
                // unchanged.
                paintAdapter.setPositionClick(4)
                this.paintMode = paintMode
                binding.skStroke.progress = paintMode.stroke
                stroke = paintMode.stroke
            }

            is PaintMode.Ruler -> {
                colorPickerAdapter.setPositionClick(
                    if (paintMode.colorCode == 0) 0 else listColor.indexOf(paintMode.colorCode)
                )
                paintAdapter.setPositionClick(5)
                this.paintMode = paintMode
                binding.skStroke.progress = paintMode.stroke
                colorCode = paintMode.colorCode
                stroke = paintMode.stroke
            }

            else -> {
                // Any other mode clears the tool selection with -1.
                paintAdapter.setPositionClick(-1)
            }
        }
        isReceivedData = true
    }

    private fun initUi() {
        initColorAdapter()
        initPaintAdapter()
    }

    private fun initColorAdapter() {
        colorPickerAdapter.setData(listColor)
        // Picking row 0 stores 0 instead of that row's color, which mirrors the mapping in
        // observePaintMode.
        colorPickerAdapter.setOnColorPickerClickListener { colorCode, position ->
            this.colorCode = if (position == 0) 0 else colorCode
        }
        binding.rcvColor.adapter = colorPickerAdapter
        binding.rcvColor.addItemDecoration(5, 10)
    }

    private fun initPaintAdapter() {
        paintAdapter.setData(listPaintMode)
        // Only the reference is kept. The chosen object is the same instance held in
        // listPaintMode, so Done later changes that list entry.
        paintAdapter.setOnClickItemListener { paintMode ->
            this.paintMode = paintMode
        }
        binding.rcvPaint.adapter = paintAdapter
        binding.rcvPaint.addItemDecoration(10, 10)
    }

    private fun initListener() {
        binding.imgUndo.setOnSingleClickListener {
            paintViewModel.setPaintAction(PaintAction.Undo)
        }
        binding.imgRedo.setOnSingleClickListener {
            paintViewModel.setPaintAction(PaintAction.Redo)
        }
        // Each safe cast matches at most one subtype, so only the fields that the selected mode
        // has are overwritten. A null mode skips all three casts.
        binding.tvDone.setOnSingleClickListener {
            (paintMode as? PaintMode.Pen)?.apply {
                colorCode = this@EditPaintDialog.colorCode
                stroke = this@EditPaintDialog.stroke
            }
            (paintMode as? PaintMode.Eraser)?.apply {
                stroke = this@EditPaintDialog.stroke
            }
            (paintMode as? PaintMode.Ruler)?.apply {
                colorCode = this@EditPaintDialog.colorCode
                stroke = this@EditPaintDialog.stroke
            }
            dialog?.dismiss()
        }
        binding.skStroke.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set in code, such as in observePaintMode, is filtered out here so that
                // it doesn't overwrite stroke twice.
                if (fromUser) {
                    stroke = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
    }

}
