/*
 * Shows a bottom sheet where the user picks a colour on a colorpickerview with alpha and
 * brightness sliders, three palette tabs and a grid of saved swatches. newInstance stores the
 * starting hex, the swatch array and a reset flag in the arguments. onViewCreated reads them in
 * initData, attaches the adapter in initUi and then registers the listeners. Picker moves update
 * the shared colorPicker string and envelope. The leading "+" tile saves envelope as a new swatch
 * and reports it through onAddColorListener, while a swatch tap restores its sliders and hex. On
 * dismiss, whatever colorPicker holds is passed to onSelectColorListener.
 */
package com.brarario.drawpal.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brarario.drawpal.R
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.flag.BubbleFlag
import com.skydoves.colorpickerview.flag.FlagMode
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.brarario.drawpal.data.entity.ColorPicker
import com.brarario.drawpal.databinding.DialogColorPickerBinding
import com.brarario.drawpal.extensions.addItemDecoration
import com.brarario.drawpal.ui.adapter.ColorAdapter
import com.brarario.drawpal.utils.setOnSingleClickListener
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.preference.ColorPickerPreferenceManager
import com.skydoves.colorpickerview.sliders.AlphaSlideBar
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar

class ColorPickerDialog : BottomSheetDialogFragment() {

    private var _binding: DialogColorPickerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Last colour reported by the picker listener; while it is still null, tapping the "+" tile
     * adds nothing.
     */
    private var envelope: ColorEnvelope? = null
    var isShown = false
        private set
    /**
     * 0 is the grid, 1 the spectrum and 2 the slider palette; onSwitchTabListener reads it after
     * each tab click.
     */
    private var tabSelect = 0
    private val colorAdapter = ColorAdapter()
    /**
     * Slot 0 always holds null for the "+" tile, and the swatches from the arguments follow it.
     */
    private val colors = ArrayList<ColorPicker?>()

    /**
     * Current hex string, overwritten by initData, the picker listener and selectColorListener,
     * and handed out on dismiss.
     */
    private var colorPicker: String = "#FF111111"
    var onSelectColorListener: ((ColorPicker) -> Unit) = {}

    /**
     * The JvmName is needed because the property's own generated setter has the same JVM
     * signature, setOnSelectColorListener(Function1).
     */
    @JvmName("setOnSelectColorListenerTo")
    fun setOnSelectColorListener(listener: (ColorPicker) -> Unit) {
        onSelectColorListener = listener
    }

    var onAddColorListener: ((ColorPicker) -> Unit) = {}

    /**
     * Renamed for the same clash with the onAddColorListener property setter.
     */
    @JvmName("setOnAddColorListenerTo")
    fun setOnAddColorListener(listener: (ColorPicker) -> Unit) {
        onAddColorListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogColorPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUi and initListener both use the picker and the adapter that initData sets up, so
        // initData has to run first.
        initData()
        initUi()
        initListener()
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun initData() {
        binding.colorPickerView.run {
            flagView = BubbleFlag(context).apply {
                flagMode = FlagMode.FADE
            }
            paletteDrawable =
                ContextCompat.getDrawable(context, R.drawable.color_rectangle_selector)
            attachAlphaSlider(binding.alphaSlideBar)
            attachBrightnessSlider(binding.brightnessSlide)
            // When the caller passes isInit = true, the picker's saved preferences are wiped
            // before the lifecycle owner is attached.
            arguments?.getBoolean(IS_INIT)?.let {
                if (it) {
                    clearData()
                }
            }
            setLifecycleOwner(viewLifecycleOwner)
        }
        colors.run {
            clear()
            add(null)
            // If the cast fails, the error is only logged and the list keeps just the null tile,
            // so the grid shows the "+" tile alone.
            try {
                val list = arguments?.let { args ->
                    val items: Array<ColorPicker>? = if (Build.VERSION.SDK_INT >= 33) {
                        args.getParcelableArray(COLOR_LIST, ColorPicker::class.java)
                    } else {
                        @Suppress("DEPRECATION", "UNCHECKED_CAST")
                        args.getParcelableArray(COLOR_LIST) as Array<ColorPicker>?
                    }
                    items?.toList() ?: emptyList()
                } ?: emptyList()
                addAll(list)
            } catch (e: ClassCastException) {
                Log.e(TAG, e.message, e)
            }
        }
        colorAdapter.setData(colors)

        // A missing colour falls back to opaque black. Color.parseColor throws
        // IllegalArgumentException on a malformed string.
        val color = arguments?.getString(COLOR_PICKER) ?: "#FF000000"
        colorPicker = color
        binding.textView.text = color
        binding.alphaTileView.setPaintColor(Color.parseColor(color))
        // Highlights the first swatch whose string equals the starting colour exactly, so
        // "#ff000000" does not match "#FF000000". The null slot never matches.
        for (index in colors.indices) {
            if (colors[index]?.color == color) {
                colorAdapter.setPositionClick(index)
                break
            }
        }
    }

    private fun initUi() {
        binding.run {
            Log.d(TAG, "colorPickerView.colorEnvelope.hexCode = ${colorPickerView.colorEnvelope.hexCode}")
            // Replaces the text set in initData with the picker envelope's hexCode, which has no
            // leading '#'.
            textView.text = colorPickerView.colorEnvelope.hexCode
            alphaTileView.setPaintColor(colorPickerView.colorEnvelope.color)
            //Init adapter
            rcvColors.run {
                adapter = colorAdapter
                addItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.size_10),
                    resources.getDimensionPixelSize(R.dimen.size_10)
                )
            }
        }
    }

    private fun initListener() {
        colorAdapter.setOnColorSelectedListener { selectColorListener(it) }
        // The adapter listener needs no view, so only the steps after this guard touch binding.
        if(_binding==null){
            return
        }
        binding.run {
            imgClose.setOnSingleClickListener {
                dismiss()
            }
            tabGrid.setOnSingleClickListener {
                tabSelect = 0
                onSwitchTabListener()
            }
            tabSpectrum.setOnSingleClickListener {
                tabSelect = 1
                onSwitchTabListener()
            }
            tabSlider.setOnSingleClickListener {
                tabSelect = 2
                onSwitchTabListener()
            }
            onColorPickerListener()
        }

        // Any touch on the root turns dragging back on, after the picker listener turned it off.
        // Returning true consumes the touch.
        binding.root.setOnTouchListener { _, _ ->
            (dialog as? BottomSheetDialog)?.behavior?.isDraggable = true
            true
        }
    }

    /**
     * Each branch highlights one tab, clears the other two backgrounds with resource 0 and swaps
     * the palette image shown by the picker.
     */
    private fun onSwitchTabListener() = binding.run {
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = true
        when (tabSelect) {
            0 -> {
                tabGrid.setBackgroundResource(R.drawable.bg_corner_6_white)
                tabSpectrum.setBackgroundResource(0)
                tabSlider.setBackgroundResource(0)
                colorPickerView.paletteDrawable =
                    ContextCompat.getDrawable(colorPickerView.context, R.drawable.color_rectangle_selector)
            }

            1 -> {
                tabGrid.setBackgroundResource(0)
                tabSpectrum.setBackgroundResource(R.drawable.bg_corner_6_white)
                tabSlider.setBackgroundResource(0)
                colorPickerView.paletteDrawable =ContextCompat.getDrawable(colorPickerView.context, R.drawable.color_spectrum_selector)
            }

            2 -> {
                tabGrid.setBackgroundResource(0)
                tabSpectrum.setBackgroundResource(0)
                tabSlider.setBackgroundResource(R.drawable.bg_corner_6_white)
                colorPickerView.paletteDrawable =ContextCompat.getDrawable(colorPickerView.context, R.drawable.palettebar)
            }

        }

    }

    private fun onColorPickerListener() = binding.run {
        colorPickerView.setColorListener(ColorEnvelopeListener { color, _ ->
            (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
            textView.text = "#${color.hexCode}"
            // Example: an alpha byte of 128 gives 128 / 255 ≈ 0.502, which shows as "50%".
            tvValueOpacity.text = "${(color.alpha * 100).toInt()}%"
            tvValueBrightness.text = "${(color.bright * 100).toInt()}%"
            alphaTileView.setPaintColor(color.color)
            colorPicker = "#${color.hexCode}"
            envelope = color
        })
    }

    /**
     * A null argument means the "+" tile was tapped, and a non-null one is a saved swatch.
     */
    private fun selectColorListener(colorPicker: ColorPicker?) {
        if (colorPicker == null) {
            envelope?.let {
                // alpha and brightness store the sliders' selector x positions. If the picker has
                // no slider attached, the selector width is used instead.
                val colorPicker = ColorPicker(
                    color = "#${it.hexCode}",
                    alpha = (binding.colorPickerView.alphaSlideBar?.selectedX
                        ?: binding.alphaSlideBar.selectorWidth),
                    brightness = (binding.colorPickerView.brightnessSlider?.selectedX
                        ?: binding.brightnessSlide.selectorWidth),
                )
                colorAdapter.insertItem(colorPicker)
                onAddColorListener.invoke(colorPicker)
                // this. is needed because the local val shadows the field.
                this.colorPicker = "#${it.hexCode}"
            }
        } else {
            binding.run {
                // Restores the swatch by moving both selectors back to their stored x positions.
                alphaSlideBar.updateSelectorX(colorPicker.alpha)
                brightnessSlide.updateSelectorX(colorPicker.brightness)
                textView.text = colorPicker.color
                alphaTileView.setPaintColor(Color.parseColor(colorPicker.color))
                // The label is needed because the parameter has the same name as the field.
                this@ColorPickerDialog.colorPicker = colorPicker.color
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A second show while the sheet is up is ignored, so only one instance is added to the
        // manager.
        if (isShown) return
        super.show(manager, tag)
        isShown = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShown = false
        // Only the hex string is sent, not the slider positions. The close button and other
        // dismissals all end up here.
        onSelectColorListener.invoke(ColorPicker(color = colorPicker))
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views once its view is gone.
        _binding = null

    }

    companion object {

        const val TAG = "ColorPickerDialog"
        private const val COLOR_LIST = "COLOR_LIST"
        private const val COLOR_PICKER = "COLOR_PICKER"
        private const val IS_INIT = "IS_INIT"

        @JvmStatic
        fun newInstance(
            color: String? = null,
            colors: Array<ColorPicker>,
            isInit: Boolean
        ): ColorPickerDialog {
            return ColorPickerDialog().apply {
                arguments = bundleOf(
                    COLOR_PICKER to color,
                    COLOR_LIST to colors,
                    IS_INIT to isInit
                )
            }
        }
    }
}

/**
 * colorpickerview keeps its palette only through setPaletteDrawable; the palette image is the
 * picker's first child.
 */
private var ColorPickerView.paletteDrawable: Drawable?
    get() = (getChildAt(0) as? android.widget.ImageView)?.drawable
    set(value) = setPaletteDrawable(value)

/**
 * Drops what the picker saved in its preferences (selector, colour and slider positions).
 */
private fun ColorPickerView.clearData() {
    ColorPickerPreferenceManager.getInstance(context).clearSavedAllData()
}

/**
 * The colour's alpha as a fraction, 0..1.
 */
private val ColorEnvelope.alpha: Float
    get() = argb[0] / 255f

/**
 * The colour's brightness (HSV value) as a fraction, 0..1.
 */
private val ColorEnvelope.bright: Float
    get() {
        val hsv = FloatArray(3)
        // colorToHSV fills hue, saturation and value, in that order, so index 2 is the brightness.
        Color.colorToHSV(color, hsv)
        return hsv[2]
    }

/**
 * The width of the slider's selector, its one child view.
 */
private val AlphaSlideBar.selectorWidth: Int
    get() = getChildAt(0)?.width ?: 0

/**
 * Same rule as the alpha slider: the selector is the first child, and 0 is returned when it is
 * absent.
 */
private val BrightnessSlideBar.selectorWidth: Int
    get() = getChildAt(0)?.width ?: 0

/**
 * The dialog's list keeps a null in slot 0, the "+" tile that ColorAdapter binds as an item of
 * type ColorPicker? (its add icon) and whose tap saves the current colour as a swatch.
 */
@Suppress("UNCHECKED_CAST")
private fun ColorAdapter.setData(colors: ArrayList<ColorPicker?>) = setData(colors as List<ColorPicker>)
