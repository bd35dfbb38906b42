/*
 * Shows one of three bottom-sheet menus, picked by the TYPE string given to newInstance: a fixed
 * action menu, a list of pen brush styles, or a sticker picker split into categories.
 * onViewCreated runs fetchData, initData, initView and initListener in that order, and each one
 * branches on the same argument. Sticker data comes from the activity-scoped DataViewModel: the
 * dialog asks for topics, collects the topic and sticker flows, and asks for a topic's stickers
 * when topics arrive or a category is tapped. A selection goes to OnClickMenuListener and then
 * closes the dialog.
 */
package com.brarario.drawpal.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.BrushType
import com.brarario.drawpal.data.entity.Category
import com.brarario.drawpal.data.entity.MenuItem
import com.brarario.drawpal.data.entity.MenuPen
import com.brarario.drawpal.data.entity.MenuType
import com.brarario.drawpal.data.entity.Sticker
import com.brarario.drawpal.databinding.LayoutBottomSheetBinding
import com.brarario.drawpal.extensions.addItemDecoration
import com.brarario.drawpal.ui.adapter.CategoryAdapter
import com.brarario.drawpal.ui.adapter.MenuAdapter
import com.brarario.drawpal.ui.adapter.PenAdapter
import com.brarario.drawpal.ui.adapter.StickerAdapter
import com.brarario.drawpal.vm.DataViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BottomMenuDialog : DialogFragment() {
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: LayoutBottomSheetBinding
    /**
     * Scoped to the host activity, so the same instance backs every sheet that activity opens.
     */
    private val dataViewModel: DataViewModel by activityViewModels()
    /**
     * Both the menu and pen adapters are built with the fragment, even when the sheet never uses
     * them.
     */
    private val menuAdapter = MenuAdapter()
    private val penAdapter = PenAdapter()
    /**
     * The category and sticker adapters are only touched by the sticker branches, so lazy creation
     * skips them for the other sheets.
     */
    private val categoryAdapter by lazy { CategoryAdapter(R.color.white) }
    private val stickerAdapter by lazy { StickerAdapter() }
    /**
     * Index of the pen to highlight; it stays 0, the first brush, unless setPenType runs before
     * the view is created. Plain fields like this one are not restored when the fragment is
     * recreated.
     */
    private var position: Int = 0
    private var menuPen: MenuPen? = null
    /**
     * Stays null unless a caller sets it; every call through it uses ?., so a selection with no
     * listener just dismisses the dialog.
     */
    var callbackClickListener: OnClickMenuListener? = null

    /**
     * The JVM name differs from the property's generated setter, whose signature would otherwise
     * clash with this one.
     */
    @JvmName("setCallbackClickListenerTo")
    fun setCallbackClickListener(listener: OnClickMenuListener) {
        callbackClickListener = listener
    }

    /**
     * Values accepted for the TYPE argument; any other value, or none, leaves the sheet with no
     * list shown.
     */
    companion object {
        const val MENU_BOTTOM_SHEET = "MENU_BOTTOM_SHEET"
        const val PEN_BOTTOM_SHEET = "PEN_BOTTOM_SHEET"
        const val STICKER_BOTTOM_SHEET = "STICKER_BOTTOM_SHEET"
        private const val TYPE = "TYPE"

        @JvmStatic
        fun newInstance(type: String) =
            BottomMenuDialog().apply {
                // Kept in arguments rather than a field so the sheet type survives fragment
                // recreation.
                arguments =  bundleOf(TYPE to type)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate because a dialog style only takes effect when set before the dialog
        // is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LayoutBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // fetchData runs first so the topic request is made before initData starts collecting.
        // Adapters are filled before initView attaches them.
        fetchData()
        initData()
        initView()
        initListener()
    }

    /**
     * Must be called before the dialog's view is created, since initData reads position only once,
     * in onViewCreated.
     */
    fun setPenType(menuPen: MenuPen, position: Int) {
        this.menuPen = menuPen
        this.position = position
    }

    private fun fetchData() {
        // Only the sticker sheet loads data. Every other type, including an unknown one, hides the
        // category area.
        when (arguments?.getString(TYPE)) {
            STICKER_BOTTOM_SHEET -> {
                dataViewModel.getListStickerTopic()
            }
            else -> binding.layoutCategory.isVisible = false
        }
    }

    private fun initData() {
        when (arguments?.getString(TYPE)) {
            MENU_BOTTOM_SHEET -> {
                // Items appear in the order added; each one carries a MenuType, which is what the
                // listener receives.
                val menuTypeList = ArrayList<MenuItem>()
                menuTypeList.add(
                    MenuItem(
                        getString(R.string.add_background),
                        R.drawable.ic_menu_add_background,
                        MenuType.MENU_BACKGROUND
                    )
                )
                menuTypeList.add(
                    MenuItem(
                        getString(R.string.add_sticker_emoji),
                        R.drawable.ic_menu_add_sticker,
                        MenuType.MENU_STICKER
                    )
                )
                menuTypeList.add(
                    MenuItem(
                        getString(R.string.save_photo),
                        R.drawable.ic_menu_save_photo,
                        MenuType.MENU_SAVE
                    )
                )
                menuTypeList.add(
                    MenuItem(
                        getString(R.string.txt_share),
                        R.drawable.ic_menu_share,
                        MenuType.MENU_SHARE
                    )
                )
                // Replaces the menu adapter's items with the four entries built above.
                menuAdapter.setData(menuTypeList)
            }

            PEN_BOTTOM_SHEET -> {
                // Each pen entry pairs a label and icon with the BrushType that is handed back on
                // selection.
                val listPenLine = ArrayList<MenuPen>()
                listPenLine.add(
                    MenuPen(
                        getString(R.string.normal),
                        R.drawable.ic_pen_line_normal,
                        BrushType.BRUSH_NORMAL
                    )
                )
                listPenLine.add(
                    MenuPen(
                        getString(R.string.blur),
                        R.drawable.ic_pen_line_normal,
                        BrushType.BRUSH_BLUR
                    )
                )
                listPenLine.add(
                    MenuPen(
                        getString(R.string.neon),
                        R.drawable.ic_pen_line_neon,
                        BrushType.BRUSH_NEON
                    )
                )
                listPenLine.add(
                    MenuPen(
                        getString(R.string.dotted),
                        R.drawable.ic_pen_line_dotted,
                        BrushType.BRUSH_DOTTED
                    )
                )
                listPenLine.add(
                    MenuPen(
                        getString(R.string.dasshed),
                        R.drawable.ic_pen_line_dasshed,
                        BrushType.BRUSH_DASHED
                    )
                )
                penAdapter.setData(listPenLine)
                // Highlights the brush index passed to setPenType.
                penAdapter.setPositionClick(position)
            }

            STICKER_BOTTOM_SHEET -> {
                // Bound to the view lifecycle: collection starts once the view is CREATED and is
                // cancelled when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        // Each flow gets its own child coroutine, because a collect call suspends
                        // while it runs and would keep the second flow from being collected.
                        launch {
                            dataViewModel.listStickerTopicFlow.collect {
                                observeListStickerTopic(it)
                            }
                        }

                        launch {
                            dataViewModel.listStickerFlow.collect {
                                observeListDrawable(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every topic emission resets the highlight to the first category and requests that category's
     * stickers. An empty list requests nothing, so the sticker grid keeps whatever it showed
     * before.
     */
    private fun observeListStickerTopic(listCategory: List<Category>) {
        categoryAdapter.setData(listCategory)
        categoryAdapter.setPositionClick(0)
        if (listCategory.isNotEmpty()) {
            dataViewModel.getListStickerDetail(listCategory.first().name)
        }
    }

    /**
     * Replaces the grid's contents with each sticker list emitted by listStickerFlow.
     */
    private fun observeListDrawable(listSticker: List<Sticker>) {
        stickerAdapter.setData(listSticker)
    }

    private fun initView() {
        when (arguments?.getString(TYPE)) {
            MENU_BOTTOM_SHEET -> {
                binding.rcvMenu.isVisible = true
                binding.rcvMenu.adapter = menuAdapter
                binding.rcvMenu.addItemDecoration(
                    marginHorizontal = binding.rcvMenu.resources.getDimensionPixelOffset(R.dimen.size_0),
                    marginVertical = binding.rcvMenu.resources.getDimensionPixelOffset(R.dimen.size_0),
                )
            }

            PEN_BOTTOM_SHEET -> {
                binding.rcvPen.isVisible = true
                binding.rcvPen.adapter = penAdapter
                binding.rcvPen.addItemDecoration(
                    marginHorizontal = binding.rcvPen.resources.getDimensionPixelOffset(R.dimen.size_0),
                    marginVertical = binding.rcvPen.resources.getDimensionPixelOffset(R.dimen.size_0),
                )
            }

            STICKER_BOTTOM_SHEET -> {
                // The category row becomes visible only here; fetchData hides its container for
                // the other sheet types.
                binding.rcvCategory.isVisible = true
                binding.rcvSticker.isVisible = true
                binding.rcvSticker.adapter = stickerAdapter
                binding.rcvSticker.addItemDecoration(
                    marginHorizontal = binding.rcvSticker.resources.getDimensionPixelOffset(R.dimen.size_0),
                    marginVertical = binding.rcvSticker.resources.getDimensionPixelOffset(R.dimen.size_0),
                )
                // Categories get the size_10 dimension as vertical margin, while every other list
                // here uses size_0.
                binding.rcvCategory.adapter = categoryAdapter
                binding.rcvCategory.addItemDecoration(
                    marginHorizontal = binding.rcvCategory.resources.getDimensionPixelOffset(R.dimen.size_0),
                    marginVertical = binding.rcvCategory.resources.getDimensionPixelOffset(R.dimen.size_10),
                )
            }
        }
    }


    private fun initListener() {
        when (arguments?.getString(TYPE)) {
            MENU_BOTTOM_SHEET -> {
                // Forwards the chosen item, then closes the sheet.
                menuAdapter.setOnMenuSelectedListener {
                    callbackClickListener?.onSelectMenu(it)
                    dismiss()
                }
            }

            // action is the tapped index: it becomes the highlight, is passed on with the pen, and
            // the sheet then closes.
            PEN_BOTTOM_SHEET -> penAdapter.setOnMenuSelectedListener { type, action ->
                penAdapter.setPositionClick(action)
                callbackClickListener?.onSelectPen(type, action)
                dismiss()
            }

            STICKER_BOTTOM_SHEET -> {
                // A category tap only requests new stickers; the result reaches the grid through
                // the listStickerFlow collector started in initData.
                categoryAdapter.setOnItemClickListener { item, action ->
                    dataViewModel.getListStickerDetail(item.name)
                }
                // A sticker tap forwards the sticker and closes the sheet.
                stickerAdapter.setOnItemClickListener { item, action ->
                    callbackClickListener?.onSelectSticker(item)
                    dismiss()
                }
            }
        }
    }

    /**
     * Implemented by the host; each method is called once for a selection, just before the dialog
     * dismisses itself.
     */
    interface OnClickMenuListener {
        fun onSelectMenu(menuItem: MenuItem)
        fun onSelectPen(menuPen: MenuPen, position: Int)
        fun onSelectSticker(sticker: Sticker)
    }
}
