/*
 * Runs the drawing screen: a photo editor canvas with pen, eraser, shape, text, sticker and
 * background tools, used either by one user alone or shared in a room over a socket. Each finished
 * stroke goes from the drawing view's touchUp to convertAndSendPath, which divides its points into
 * the room's canvas space and sends "draw:create". Strokes, deletions, clears and background
 * changes from the room come back through onSocketResult on the UI thread and are replayed into
 * the editor with the same ratios, multiplied back. On join, initDataDrawJoinRoom waits for layout
 * to learn the canvas size, sets mRatioWidth/mRatioHeight and replays the stored strokes, so both
 * directions depend on those ratios. The shared shapeBuilder, progressSize, progressOpacity and
 * colorPicker carry the current tool settings between menus, dialogs and outgoing strokes, and
 * updateStatusButton keeps the tool flags, drawing mode and icon tints in step.
 */
package com.brarario.drawpal.ui.activity

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
import android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
import android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.norribex.firebase_module.analytics.CemAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarario.drawpal.R
import com.brarario.drawpal.base.BaseActivity
import com.brarario.drawpal.data.entity.BackgroundRoom
import com.brarario.drawpal.data.entity.BrushType
import com.brarario.drawpal.data.entity.ColorPicker
import com.brarario.drawpal.data.entity.DataType
import com.brarario.drawpal.data.entity.MenuItem
import com.brarario.drawpal.data.entity.MenuPen
import com.brarario.drawpal.data.entity.MenuType.MENU_BACKGROUND
import com.brarario.drawpal.data.entity.MenuType.MENU_SAVE
import com.brarario.drawpal.data.entity.MenuType.MENU_SHARE
import com.brarario.drawpal.data.entity.MenuType.MENU_STICKER
import com.brarario.drawpal.data.entity.MenuType.MENU_TAKE_PHOTO
import com.brarario.drawpal.data.entity.MenuType.MENU_UPLOAD
import com.brarario.drawpal.data.entity.PaintData
import com.brarario.drawpal.data.entity.Shape
import com.brarario.drawpal.data.entity.Sticker
import com.brarario.drawpal.data.entity.drawReponse.DeleteStroke
import com.brarario.drawpal.data.entity.drawReponse.DrawJoinResponse
import com.brarario.drawpal.data.entity.drawReponse.DrawingResponse
import com.brarario.drawpal.data.entity.drawReponse.UpdateBGResponse
import com.brarario.drawpal.data.reponse.BaseResponseSocket
import com.brarario.drawpal.data.reponse.FileSave
import com.brarario.drawpal.data.reponse.ShapeState
import com.brarario.drawpal.databinding.ActivityDrawViewBinding
import com.brarario.drawpal.extensions.addViewObserver
import com.brarario.drawpal.extensions.checkDevice
import com.brarario.drawpal.extensions.drawableToBitmap
import com.brarario.drawpal.extensions.isScreenOverlay
import com.brarario.drawpal.extensions.requestOverlaysPermission
import com.brarario.drawpal.extensions.wrapInCustomShadow
import com.brarario.drawpal.photoeditor.event.PhotoEditor
import com.brarario.drawpal.photoeditor.event.ShapeType
import com.brarario.drawpal.photoeditor.model.BackgroundType.BACKGROUND_BOTTOM
import com.brarario.drawpal.photoeditor.model.ShapeAndPaint
import com.brarario.drawpal.photoeditor.shape.ShapeBuilder
import com.brarario.drawpal.photoeditor.utils.RDPPoint
import com.brarario.drawpal.socketIO.SocketCallback
import com.brarario.drawpal.ui.customView.contextMenu.tool.ContextMenuEraserView
import com.brarario.drawpal.ui.customView.contextMenu.tool.ContextMenuPencilView
import com.brarario.drawpal.ui.customView.contextMenu.tool.ContextMenuShapeView
import com.brarario.drawpal.ui.dialog.BottomMenuDialog
import com.brarario.drawpal.ui.dialog.ColorPickerDialog
import com.brarario.drawpal.ui.dialog.EditTextDialog
import com.brarario.drawpal.ui.fragment.BackgroundFragment
import com.brarario.drawpal.ui.interfaces.OnDataSelectListener
import com.brarario.drawpal.ui.interfaces.OnDragPenListener
import com.brarario.drawpal.utils.popUpAskPermission
import com.brarario.drawpal.utils.popUpDelete
import com.brarario.drawpal.utils.popUpInfoRoom
import com.brarario.drawpal.utils.setOnSingleClickListener
import com.brarario.drawpal.utils.toastMessageShortTimeTop
import com.brarario.drawpal.vm.DrawViewModel
import com.brarario.drawpal.vm.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the listeners of its own pencil, eraser and shape menus, the bottom sheets, the
 * background picker and the socket, and registers itself with each of them, so every menu choice
 * and every socket result comes back to one of the override methods below.
 */
@AndroidEntryPoint
class DrawViewActivity : BaseActivity<ActivityDrawViewBinding>(),
    ContextMenuPencilView.OnTouchMenuListener, ContextMenuEraserView.OnTouchMenuListener,
    ContextMenuShapeView.OnClickMenuListener, BottomMenuDialog.OnClickMenuListener,
    OnDataSelectListener, SocketCallback {

    /**
     * Built in initView. The click handlers, menu callbacks and socket handlers below all call it,
     * so they depend on initView having run first.
     */
    private lateinit var photoEditor: PhotoEditor
    private var pencilMenu: ContextMenuPencilView? = null
    private var eraserMenu: ContextMenuEraserView? = null
    private var shapeMenu: ContextMenuShapeView? = null
    /**
     * Set to a fresh MenuPen in initView and replaced by onSelectPen. It is handed to the pencil
     * menu and back to the pen bottom sheet.
     */
    private lateinit var menuPen: MenuPen
    /**
     * These three flags are written only by updateStatusButton and the colour listener, and each
     * of those calls leaves at most one of them true.
     */
    private var isPencilSelected = false
    private var isEraserSelected = false
    private var isShapeSelected = false
    /**
     * Flipped by drawingLock on each call. It decides whether the window flags are added or
     * cleared.
     */
    private var isDrawingLock = false
    /**
     * The pen's position in the pen sheet, stored by onSelectPen so onChangePenListener can reopen
     * the sheet at the same pen.
     */
    private var positionPen = 0
    private var isEraserShowGuide = false
    private var isShapeShowGuide = false
    /**
     * Created in getData. initView's first setShape already passes it, so getData has to run
     * before initView. Replayed room strokes use their own fresh ShapeBuilder, so they never
     * change this one.
     */
    private lateinit var shapeBuilder: ShapeBuilder

    internal val mainViewModel by viewModels<MainViewModel>()
    internal val drawViewModel by viewModels<DrawViewModel>()

    /**
     * Read from mainViewModel.infoRoom in getData. It goes with every room command and is the
     * topic passed to registerTopic and unRegisterTopic.
     */
    private var mRoomCode = ""
    private var dataJoin = ""
    /**
     * Sent as both "userId" and the shape's "id" in every outgoing stroke payload.
     */
    var deviceId = ""
    private var isDrawAlone = false
    private var isCreateRoom = false
    private var isView = false
    /**
     * Both stay 1 until the join replay reads the laid-out editor view's width and height.
     */
    private var mCanvasWidth = 1
    private var mCanvasHeight = 1
    private var drawJoinResponse: DrawJoinResponse? = null
    /**
     * Local canvas size divided by the room's stored size. At the default 1f, points pass
     * unchanged, which is the case when drawing alone.
     */
    private var mRatioWidth = 1f
    private var mRatioHeight = 1f
    /**
     * Shared by the pen and the eraser. Whichever menu changed it last sets the size the other
     * menu opens with.
     */
    private var progressSize = ShapeBuilder.DEFAULT_SHAPE_SIZE
    /**
     * Sent as "alpha" for new strokes and applied to the builder by onChangeOpacityListener. 255
     * is the highest value Color.alpha can return.
     */
    private var progressOpacity = 255
    private var isShare = false
    /**
     * Handed to the colour dialog as an array. observeColors refills this same list object rather
     * than replacing it.
     */
    private val colorPickerList: MutableList<ColorPicker> = mutableListOf()
    /**
     * Kept as an ARGB hex string, the form Color.parseColor reads. It is also sent unchanged as
     * "strokeColor" for new strokes.
     */
    private var colorPicker = "#FF000000"
    /**
     * True only until the colour dialog is first shown, so only that first dialog gets true as its
     * third argument.
     */
    private var isInit = true
    /**
     * Logs the "Draw_shown" event every time this is called, not only once, and returns the same
     * name.
     */
    override fun provideScreenName(): String {
        CemAnalytics.logEventAndParams(this, "Draw_shown")
        return "Draw_shown"
    }

    override fun binding(): ActivityDrawViewBinding {
        return ActivityDrawViewBinding.inflate(layoutInflater)
    }

    /**
     * Reads the room code and the two intent extras, both false when absent, then starts
     * collecting the view model flows.
     */
    override fun getData() {
        super.getData()
        //get code
        mRoomCode = mainViewModel.infoRoom.roomCode
        isDrawAlone = intent.getBooleanExtra("isDrawAlone", false)
        isCreateRoom = intent.getBooleanExtra("IS_CREATE_ROOM", false)
        shapeBuilder = ShapeBuilder()
        lifecycleScope.launch {
            // The block runs while the lifecycle is at least CREATED and is cancelled when the
            // activity is destroyed, so observeFlows is not left collecting after that.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeFlows(this)
            }
        }

    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        // After this, socket results for this screen arrive through onSocketResult and
        // onSocketFail.
        socketManager.addCallback(this)
    }

    /**
     * Clears and refills the field instead of reassigning it, so the list object stays the same.
     */
    internal fun observeColors(colorPickerList: List<ColorPicker>) {
        this.colorPickerList.clear()
        this.colorPickerList.addAll(colorPickerList)
    }

    /**
     * Builds the editor on photoEditorView, attaches the pen listener, selects the pencil without
     * its menu and, in a room, replays the joined room's data.
     */
    override fun initView() {
        binding.layoutFrameMenuTool.wrapInCustomShadow(
            R.color.black151514_40, 0, 2f
        )
        menuPen = MenuPen()
        photoEditor = PhotoEditor.Builder(this, binding.photoEditorView)
            .setPinchTextScalable(true)
            .build()
        val photoEditorView = binding.photoEditorView
        photoEditor.addBackgroundImageBottom(Uri.parse(""))

        // The drawing view is added first, because the next line attaches the stroke listener to
        // it.
        photoEditorView.addDrawingView()
        photoEditorView.drawingView.setOnDragPenListener(onDragPenListener)
        // The pencil is the tool the screen opens with: the pen is selected without its menu.
        onSelectedPencilListener(false)
        // Only room sessions replay the join data and show the room info popup; a solo session
        // starts with an empty canvas.
        if (!isDrawAlone) {
            initDataDrawJoinRoom(mainViewModel.dataJoin)
            openDialogInfoRoom()
        }
    }

    override fun onResume() {
        super.onResume()
        // The room topic is unregistered while this screen is in front and registered again in
        // onPause.
        mainViewModel.unRegisterTopic(mRoomCode)
    }

    override fun loadAds() {
        super.loadAds()
        cemAdManager.loadBannerAndShowByActivity(
            this,
            binding.bannerBottom.bannerLayout,
            "banner_detail",
            screenName = screenName
        )
    }

    override fun onPause() {
        super.onPause()
        mainViewModel.registerTopic(mRoomCode)
    }


    /**
     * touchDown and touchMove do nothing, so the room sees only finished strokes, undos and redos.
     * In a solo session nothing is sent at all.
     */
    private val onDragPenListener = object : OnDragPenListener {
        override fun touchDown(touchX: Float, touchY: Float) {

        }

        override fun touchMove(touchX: Float, touchY: Float) {
        }

        override fun touchUp(paintData: PaintData) {
            if (!isDrawAlone) {
                convertAndSendPath(paintData)
            }
        }

        override fun undo(shapeAndPaint: ShapeAndPaint) {
            if (!isDrawAlone) {
                // Sends the undone shape's index. When the room answers with "draw:deleted",
                // deleteDrawServer removes the stroke with that index.
                socketManager.sendCommand(
                    "draw:delete",
                    shapeAndPaint.shape.index, mRoomCode
                )
            }
        }

        override fun redo(shapeAndPaint: ShapeAndPaint) {
            if (!isDrawAlone) {
                // A redo is not sent as a reversed delete: the shape is rebuilt as PaintData and
                // sent again as a new "draw:create", together with its own paint.
                convertShapeToPaintData(shapeAndPaint)
            }
        }

    }

    /**
     * Copies the paint's colour, stroke width and mask filter, plus the shape's path, into a
     * PaintData. The paint is also passed on so the payload uses its colour and alpha rather than
     * the current settings.
     */
    private fun convertShapeToPaintData(shapeAndPaint: ShapeAndPaint) {
        val paintData = PaintData(
            shapeAndPaint.paint.color,
            shapeAndPaint.paint.strokeWidth,
            shapeAndPaint.paint.maskFilter,
            shapeAndPaint.shape.path
        )
        convertAndSendPath(paintData, shapeAndPaint.paint)
    }

    /**
     * Serialises one finished stroke as a "draw:create" payload. Local coordinates are divided by
     * mRatioWidth/mRatioHeight so the room gets them in its own canvas space; with a 1080-wide
     * canvas and a 540-wide room the ratio is 2, so a local x of 400 is sent as 200.
     * A redone stroke comes with the [paint] it was drawn with.
     */
    private fun convertAndSendPath(paintData: PaintData, paint: Paint? = null) {
        val mainObject = JSONObject()
        val rdpPoint = RDPPoint()
        try {
            mainObject.putOpt("roomCode", mRoomCode)
            mainObject.putOpt("userId", deviceId)
            val strokesObject = JSONObject()
            val innerObject = JSONObject()
            val shapesArray = JSONArray()
            val shapeObject = JSONObject()
            val startArray = JSONArray()
            val sizeArray = JSONArray()
            val segmentsArray = JSONArray()
            // A new stroke's colour, alpha and tool are the current settings; a redone stroke's
            // are its own paint's (the eraser paints transparent, alpha 1 at most). Only the
            // width and the path are taken from paintData.
            val isEraser = paint?.let { (it.color and 0xFFFFFF) == 0 && Color.alpha(it.color) <= 1 } ?: isEraserSelected
            // "%08X" gives eight upper-case hex digits in ARGB order. Opaque red 0xFFFF0000
            // becomes "#FFFF0000", the same form as colorPicker.
            shapeObject.putOpt("strokeColor", paint?.let { "#%08X".format(it.color) } ?: colorPicker)
            shapeObject.putOpt("strokeWidth", paintData.strokeWidth)
            shapeObject.putOpt("alpha", paint?.let { Color.alpha(it.color) } ?: progressOpacity)
            shapeObject.putOpt("isFinished", true)
            // "typePen" always comes from the screen's shapeBuilder, even for a redone stroke.
            shapeObject.putOpt(
                "typePen",
                drawViewModel.shapeTypeToString(shapeBuilder.shapeType)
            )
            shapeObject.putOpt("type", if (isEraser) "Eraser" else "Pen")
            shapeObject.putOpt("isEraser", isEraser)
            shapeObject.putOpt("time", System.currentTimeMillis())
            // The stroke's path is reduced to a list of (x, y) pairs. Each outgoing coordinate
            // below is one of these pairs divided by the ratios.
            val points = rdpPoint.simplifiedPoints(paintData.path, 1f)
            // "start" stays an empty array when the stroke has fewer than two points.
            if (points.size > 1) {
                startArray.put(points.first().first.toDouble() / mRatioWidth)
                startArray.put(points.first().second.toDouble() / mRatioHeight)
            }
            shapeObject.putOpt("start", startArray)
            // Consecutive points become segments, so n points give n - 1 segments. For example,
            // points p0, p1 and p2 give (a = p0, b = p1) and (a = p1, b = p2); a single point
            // gives none.
            for (i in points.indices) {
                if (i + 1 < points.size) {
                    val segmentObject = JSONObject()
                    val aArray = JSONArray()
                    aArray.put(points[i].first.toDouble() / mRatioWidth)
                    aArray.put(points[i].second.toDouble() / mRatioHeight)
                    val bArray = JSONArray()
                    bArray.put(points[i + 1].first.toDouble() / mRatioWidth)
                    bArray.put(points[i + 1].second.toDouble() / mRatioHeight)
                    segmentObject.putOpt("a", aArray)
                    segmentObject.putOpt("b", bArray)
                    // Each segment repeats the stroke's single width.
                    segmentObject.putOpt("width", paintData.strokeWidth)
                    segmentsArray.put(segmentObject)
                }
            }
            shapeObject.putOpt("segments", segmentsArray)
            shapeObject.putOpt("id", deviceId)

            shapesArray.put(shapeObject)
            sizeArray.put(666)
            sizeArray.put(888)
            innerObject.putOpt("size", sizeArray)
            innerObject.putOpt("shapes", shapesArray)
            strokesObject.putOpt("line", innerObject)
            mainObject.putOpt("strokes", strokesObject)
        } catch (error: JSONException) {
            error.printStackTrace()
        } catch (error: Error) {
            error.printStackTrace()
        }

        // The command is sent after the try block, with whatever mainObject holds at that point.
        socketManager.sendCommand(
            "draw:create",
            mainObject
        )
    }

    /**
     * Binds the toolbar buttons. Most of them log a click event before acting.
     */
    override fun initOnClickListener() {
        super.initOnClickListener()
        binding.imgBack.setOnSingleClickListener {
            CemAnalytics.logEventClickView(
                this,
                "Draw",
                "home"
            )
            onClickBackListener()
        }
        binding.imgDrawScreen.setOnSingleClickListener {
            CemAnalytics.logEventClickView(
                this,
                "Draw",
                "drawing_lock"
            )

            modeDrawingLock()
        }
        binding.imgHTU.setOnSingleClickListener {
            CemAnalytics.logEventClickView(
                this,
                "Draw",
                "how_to_use"
            )
            GroupActivity.start(this, "Tutorial_shown", fromScreenName = screenName)
        }
        binding.imgConnection.setOnClickListener {
            CemAnalytics.logEventClickView(
                this,
                "Draw",
                "share"
            )
            // Opens the connection screen and passes this device's id along.
            startActivity(
                Intent(
                    this,
                    ConnectYourRoomActivity::class.java
                ).apply { putExtra("deviceId", deviceId) })
        }
        // Ping works only in a room; in a solo session the tap does nothing.
        binding.btnPing.setOnSingleClickListener {
            if (!isDrawAlone) {
                CemAnalytics.logEventClickView(
                    this,
                    "Draw",
                    "ping"
                )
                socketManager.sendCommand("room:notification", mRoomCode)
            }
        }
        // isView true means the top menu, tool frame, undo and redo are hidden. Each tap swaps
        // between the two states.
        binding.imgView.setOnSingleClickListener {
            if (!isView) {
                binding.layoutMenuTop.visibility = View.GONE
                binding.layoutFrameMenuTool.visibility = View.GONE
                binding.imgUndo.visibility = View.GONE
                binding.imgRedo.visibility = View.GONE
            } else {
                binding.layoutMenuTop.visibility = View.VISIBLE
                binding.layoutFrameMenuTool.visibility = View.VISIBLE
                binding.imgUndo.visibility = View.VISIBLE
                binding.imgRedo.visibility = View.VISIBLE
            }
            isView = !isView
        }
        binding.imgColor.setOnSingleClickListener {
            CemAnalytics.logEventClickView(
                this,
                "Draw",
                "color"
            )
            openPickColorDialog(it)
        }
        binding.imgPencil.setOnSingleClickListener {
            CemAnalytics.logEventClickView(
                this,
                "Draw",
                "brush"
            )
            onSelectedPencilListener()
        }
        binding.imgEraser.setOnSingleClickListener {
            CemAnalytics.logEventClickView(
                this,
                "Draw",
                "erase"
            )
            onSelectedEraserListener(it)
        }
        binding.imgShape.setOnSingleClickListener {
            CemAnalytics.logEventClickView(
                this,
                "Draw",
                "shape"
            )
            onSelectedShapeListener()
        }
        binding.imgText.setOnSingleClickListener {
            onAddTextListener("", it)
        }
        binding.imgMore.setOnSingleClickListener {
            updateStatusButton("more")
            CemAnalytics.logEventClickView(
                this,
                "Draw",
                "more"
            )

            // A new dialog is created on every tap, so the isAdded and isVisible checks are both
            // false. In practice only isFinishing stops it from showing.
            val bottomSheetDialog = BottomMenuDialog.newInstance("MENU_BOTTOM_SHEET")
            if (!bottomSheetDialog.isAdded && !bottomSheetDialog.isVisible && !isFinishing)
                bottomSheetDialog.show(supportFragmentManager, "DIALOG")
            bottomSheetDialog.setCallbackClickListener(this)
        }
        binding.imgReset.setOnSingleClickListener {
            popUpDelete(
                getString(R.string.delete),
                getString(R.string.delete_all_room)
            ) {
                // In a room the canvas is not cleared here. It clears when the "draw:cleared" or
                // "draw:clear" event comes back through onSocketResult.
                if (!isDrawAlone) {
                    socketManager.sendCommand("draw:clear", mRoomCode)
                    socketManager.sendCommand("room:updatebg", mRoomCode, "d")
                } else {
                    // Solo: deletes the stored room data and clears the editor at once.
                    mainViewModel.deleteDataRoom()
                    photoEditor.clearAllViews()
                }
            }
        }
        binding.imgUndo.setOnSingleClickListener {
            photoEditor.undo()
        }
        binding.imgRedo.setOnSingleClickListener {
            photoEditor.redo()
        }
    }


    /**
     * MainActivity is started, and this screen finished, only inside the interstitial's callback.
     */
    private fun onClickBackListener() {
        cemAdManager.showInterstitialReloadCallback(this, "inter_back") {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }


    /**
     * With overlay permission, toggles the lock at once. Without it, asks the user, and on yes
     * launches the overlay settings request; the result is handled by overlayPermissionLauncher.
     */
    private fun modeDrawingLock() {
        if (isScreenOverlay()) {
            drawingLock()
            checkDevice()
        } else
            popUpAskPermission { data ->
                if (data) {
                    requestOverlaysPermission(overlayPermissionLauncher)
                }
            }
    }

    /**
     * Registered as a property initializer so registration happens while the activity is being
     * created, before it is started, as registerForActivityResult requires.
     */
    private val overlayPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            if (isScreenOverlay())
                // The lock toggles only if overlay permission is now granted. checkDevice runs
                // either way.
                drawingLock()
            checkDevice()
        }


    /**
     * Toggles the lock, then sets the window flags, show-when-locked, turn-screen-on, the icon and
     * the toast to match the new state.
     */
    private fun drawingLock() {
        isDrawingLock = !isDrawingLock
        updateWindowFlags(isDrawingLock)
        setShowWhenLocked(isDrawingLock)
        setTurnScreenOn(isDrawingLock)
        val resImg =
            if (isDrawingLock) R.drawable.ic_draw_screen_lock_on else R.drawable.ic_draw_screen_lock_off
        binding.imgDrawScreen.setImageResource(resImg)
        val messageId =
            if (isDrawingLock) R.string.drawing_lock else R.string.drawing_unlock
        toastMessageShortTimeTop(this, getString(messageId))
    }

    /**
     * The same five flags are added together or cleared together, so locking and unlocking stay
     * symmetric.
     */
    private fun updateWindowFlags(enable: Boolean) {
        val flags =
            FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or FLAG_SHOW_WHEN_LOCKED or FLAG_TURN_SCREEN_ON or FLAG_KEEP_SCREEN_ON or FLAG_DISMISS_KEYGUARD
        window.run {
            if (enable)
                addFlags(flags)
            else
                clearFlags(flags)
        }
    }


    /**
     * Saves only if the permission is granted. isShare was set before launch, so observeFileSave
     * still knows whether to share or only save.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                saveFile()
            }
        }

    private fun openDialogInfoRoom() {
        popUpInfoRoom(mRoomCode) {
        }
    }

    /**
     * Opens the colour dialog with the current colour and saved colours. Choosing a colour
     * switches the screen to the pen with that colour, and adding a colour stores it through
     * drawViewModel.
     */
    private fun openPickColorDialog(view: View) {
        updateStatusButton("color")
        val pickColorDialog = ColorPickerDialog.newInstance(
            colorPicker,
            colorPickerList.toTypedArray(),
            isInit
        )
        // Showing the dialog is what clears isInit, so only that first shown dialog receives true.
        if (!pickColorDialog.isShown) {
            pickColorDialog.show(supportFragmentManager, ColorPickerDialog::class.simpleName)
            isInit = false
        }
        // The order matters here: updateStatusButton("pen") turns drawing mode on, and the builder
        // keeps its shape type but takes the new colour before being set on the editor.
        pickColorDialog.setOnSelectColorListener {
            binding.imgColor.setColorFilter(Color.parseColor(it.color))
            colorPicker = it.color
            isPencilSelected = true
            updateStatusButton("pen")
            photoEditor.setBrushDrawingMode(true)
            shapeBuilder.withShapeType(shapeBuilder.shapeType)
            shapeBuilder.withShapeColor(Color.parseColor(colorPicker))
            photoEditor.setShape(shapeBuilder)
        }
        pickColorDialog.setOnAddColorListener {
            drawViewModel.insertColor(it)
        }

    }

    /**
     * isShow is false only for the call from initView, so the screen opens with the pen selected
     * but no menu.
     */
    private fun onSelectedPencilListener(isShow: Boolean = true) {
        // Like the eraser and shape icons, the pencil selects its tool, and the editor takes the
        // screen's builder, whose size, colour and opacity the pencil menu then changes.
        updateStatusButton("pen")
        photoEditor.setShape(shapeBuilder)
        if (isShow) {
            // The menu opens with the shared size, opacity and current pen, and reports changes
            // back to onChangeSizeListener, onChangeOpacityListener and onChangePenListener.
            pencilMenu =
                ContextMenuPencilView(this, progressSize, progressOpacity, menuPen).apply {
                    showToolTip(binding.imgPencil)
                    setCallbackTouchListener(this@DrawViewActivity)
                }
        }
    }

    /**
     * Marks the eraser selected, which turns brush drawing mode off, and opens the eraser menu
     * with the shared progressSize. Size changes come back to onChangeSizeEraserListener.
     */
    private fun onSelectedEraserListener(view: View) {
        updateStatusButton("eraser")
        eraserMenu =
            ContextMenuEraserView(this, progressSize).apply {
                showToolTip(binding.imgEraser)
                setCallbackTouchListener(this@DrawViewActivity)
            }
    }

    private fun onSelectedShapeListener() {
        updateStatusButton("shape")
        // The guide animation shows only while isShapeShowGuide is true. Its OK button hides the
        // guide and clears the flag, so later taps skip it.
        if (isShapeShowGuide) {
            binding.groupGuide.visibility = View.VISIBLE
            binding.animationGuide.apply {
                setAnimation("animation_guide_shape.json")
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
            binding.btnOk.setOnSingleClickListener {
                binding.groupGuide.visibility = View.GONE
                isShapeShowGuide = false
            }
        }
        // The shape menu gets the current colour parsed to an int, and picks come back to
        // onSelectShape.
        shapeMenu = ContextMenuShapeView(
            binding.imgShape.context,
            Color.parseColor(colorPicker)
        ).apply {
            showToolTip(binding.imgShape)
            setCallbackClickListener(this@DrawViewActivity)
        }
    }

    /**
     * Tints the text icon as active while the text dialog is open. Both the edit listener and the
     * dismiss listener set it back to gray.
     */
    private fun onAddTextListener(text: String, view: View) {
        binding.imgText.setColorFilter(
            ContextCompat.getColor(
                binding.imgText.context,
                R.color.blue00A4C5
            )
        )
        // The third argument is true only when existing text is passed; the toolbar always passes
        // "", so it is false from there.
        val editText = EditTextDialog.newInstance(
            text,
            Color.parseColor(colorPicker),
            text.isNotEmpty()
        )
        if (!editText.isShown) editText.show(
            supportFragmentManager,
            "InsertTextDialog"
        )
        editText.setOnEditTextListener {
            binding.imgText.setColorFilter(
                ContextCompat.getColor(
                    binding.imgText.context,
                    R.color.gray989996
                )
            )
        }
        editText.setOnDismissListener {
            binding.imgText.setColorFilter(
                ContextCompat.getColor(
                    binding.imgText.context,
                    R.color.gray989996
                )
            )
        }

    }

    /**
     * updateStatusButton("shape") turns brush drawing mode off, so it has to come before
     * setBrushDrawingMode(true). The reverse order would leave the shape unable to draw.
     */
    override fun onSelectShape(shape: Shape) {
        updateStatusButton("shape")
        photoEditor.setBrushDrawingMode(true)
        shapeBuilder.withShapeType(shape.shapeType)
        photoEditor.setShape(shapeBuilder)
    }

    /**
     * Handles the "more" bottom sheet picks. Upload and take-photo do nothing.
     */
    override fun onSelectMenu(menuItem: MenuItem) {
        when (menuItem.typeMenu) {
            MENU_BACKGROUND -> {
                CemAnalytics.logEventClickView(
                    this,
                    "Draw",
                    "add_background"
                )
                // The background picker is added into fragmentHost, and its picks come back to
                // onSelectItem.
                val backgroundFragment = BackgroundFragment.newInstance()
                addFragment(binding.fragmentHost, backgroundFragment)
                backgroundFragment.setOnDataSelectListener(this)
            }
            MENU_STICKER -> {
                CemAnalytics.logEventClickView(
                    this,
                    "Draw",
                    "add_emoji"
                )
                val bottomSheetDialog = BottomMenuDialog.newInstance("STICKER_BOTTOM_SHEET")
                if (!bottomSheetDialog.isAdded && !bottomSheetDialog.isVisible && !isFinishing)
                    bottomSheetDialog.show(supportFragmentManager, "DIALOG")
                bottomSheetDialog.setCallbackClickListener(this)
            }

            MENU_UPLOAD -> {
            }

            MENU_TAKE_PHOTO -> {
            }

            MENU_SAVE -> {
                CemAnalytics.logEventClickView(
                    this,
                    "Draw",
                    "save_to_photo"
                )
                // isShare is set before saving because observeFileSave reads it when the save
                // finishes.
                isShare = false
                // From API 30 (R) the save runs directly. Below it, WRITE_EXTERNAL_STORAGE is
                // requested first, and requestPermission saves only on grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    saveFile()
                } else {
                    requestPermission.launch(WRITE_EXTERNAL_STORAGE)
                }

            }

            MENU_SHARE -> {
                CemAnalytics.logEventClickView(
                    this,
                    "Draw",
                    "share"
                )
                isShare = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    saveFile()
                } else {
                    requestPermission.launch(WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }

    /**
     * The sticker is loaded asynchronously as a 256 by 256 bitmap and added to the editor only
     * once it is ready.
     */
    override fun onSelectSticker(sticker: Sticker) {
        Glide.with(this).asBitmap().load(sticker.bitmap)
            .into(object : CustomTarget<Bitmap>(256, 256) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    photoEditor.addItem(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Stores the pick so the pen sheet can reopen on it, and switches the builder to a Brush of
     * that pen type.
     */
    override fun onSelectPen(menuPen: MenuPen, position: Int) {
        this.menuPen = menuPen
        this.positionPen = position
        shapeBuilder.withShapeType(ShapeType.Brush(menuPen.typePen))
        photoEditor.setShape(shapeBuilder)
    }

    override fun onSelectItem(dataImageItem: BackgroundRoom, dataType: DataType) {
        when (dataType) {
            DataType.DATA_BACKGROUND -> {
                // The background is first loaded as a 256 by 256 bitmap and set locally. Only
                // then, in a room, is the image URL sent, so other users load it from the URL.
                Glide.with(this).asBitmap().load(dataImageItem.bitmap)
                    .into(object : CustomTarget<Bitmap>(256, 256) {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            photoEditor.editImageBackground(resource, BACKGROUND_BOTTOM)
                            if (!isDrawAlone)
                            socketManager.sendCommand(
                                "room:updatebg", mRoomCode, dataImageItem.imageUrl
                            )
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }

            DataType.DATA_STICKER -> TODO()
        }
    }

    /**
     * The pen's size slider also resets the shape type to BRUSH_NORMAL and re-applies the current
     * colour, so a pen type chosen in the pen sheet is replaced by the normal brush.
     */
    override fun onChangeSizeListener(value: Float) {
        try {
            updateStatusButton("pen")
            progressSize = value
            photoEditor.setBrushDrawingMode(true)
            shapeBuilder.withShapeSize(progressSize)
            shapeBuilder.withShapeColor(Color.parseColor(colorPicker))
            shapeBuilder.withShapeType(ShapeType.Brush(BrushType.BRUSH_NORMAL))
            photoEditor.setShape(shapeBuilder)
        } catch (err: IndexOutOfBoundsException) {
            err.printStackTrace()
        }
    }

    /**
     * Only the builder changes here. The new opacity goes to the editor with the next setShape
     * call, which passes this builder.
     */
    override fun onChangeOpacityListener(value: Int) {
        progressOpacity = value
        shapeBuilder.withShapeOpacity(progressOpacity)
    }

    /**
     * Writes the shared progressSize, so the pencil menu opens with the eraser's last size. The
     * editor then gets the eraser size, a normal brush shape, and is switched to erasing.
     */
    override fun onChangeSizeEraserListener(value: Float) {
        try {
            progressSize = value
            shapeBuilder.withShapeType(ShapeType.Brush(BrushType.BRUSH_NORMAL))
            photoEditor.setBrushEraserSize(progressSize)
            photoEditor.setShape(shapeBuilder)
            photoEditor.brushEraser()
        } catch (err: IndexOutOfBoundsException) {
            err.printStackTrace()
        }
    }

    /**
     * Opens the pen sheet at the stored pen and position. Its pick comes back to onSelectPen.
     */
    override fun onChangePenListener() {
        val bottomSheetDialog = BottomMenuDialog.newInstance("PEN_BOTTOM_SHEET")
        bottomSheetDialog.setPenType(menuPen, positionPen)
        if (!bottomSheetDialog.isAdded && !bottomSheetDialog.isVisible && !isFinishing)
            bottomSheetDialog.show(supportFragmentManager, "DIALOG")
        bottomSheetDialog.setCallbackClickListener(this)
    }

    /**
     * Sets the three tool flags from the menu name: "more" and "color" clear all three, and an
     * unknown name leaves them as they are. Then it turns brush drawing mode on only for the
     * pencil and tints each icon blue when selected, gray otherwise.
     */
    private fun updateStatusButton(menuSelect: String) {
        when (menuSelect) {
            "eraser" -> {
                isPencilSelected = false
                isEraserSelected = true
                isShapeSelected = false
            }

            "pen" -> {
                isPencilSelected = true
                isEraserSelected = false
                isShapeSelected = false
            }

            "more" -> {
                isPencilSelected = false
                isEraserSelected = false
                isShapeSelected = false
            }

            "color" -> {
                isPencilSelected = false
                isEraserSelected = false
                isShapeSelected = false
            }

            "shape" -> {
                isPencilSelected = false
                isEraserSelected = false
                isShapeSelected = true
            }

        }
        // Only "pen" leaves drawing mode on. Callers that draw with a shape turn it back on after
        // this call.
        photoEditor.setBrushDrawingMode(isPencilSelected)
        binding.imgPencil.setColorFilter(
            if (isPencilSelected) ContextCompat.getColor(
                binding.imgPencil.context,
                R.color.blue00A4C5
            ) else ContextCompat.getColor(
                binding.imgPencil.context,
                R.color.gray989996
            )
        )
        binding.imgEraser.setColorFilter(
            if (isEraserSelected) ContextCompat.getColor(
                binding.imgPencil.context,
                R.color.blue00A4C5
            ) else ContextCompat.getColor(
                binding.imgPencil.context,
                R.color.gray989996
            )
        )
        binding.imgShape.setColorFilter(
            if (isShapeSelected) ContextCompat.getColor(
                binding.imgPencil.context,
                R.color.blue00A4C5
            ) else ContextCompat.getColor(
                binding.imgPencil.context,
                R.color.gray989996
            )
        )

    }

    /**
     * Handles the answer to this user's own "draw:create": the response's index is passed to the
     * editor's updateDrawAndIndex. Empty data and parse failures are ignored.
     */
    private fun updateIndexDraw(data: String) {
        if (data.isEmpty()) return
        try {
            val format = Gson()
            val type = DrawViewActivityUpdateIndexDrawDataType().type
            val drawingResponse: DrawingResponse =
                format.fromJson(drawViewModel.convertToJsonStandard(data), type)
            photoEditor.updateDrawAndIndex(drawingResponse.index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the background update with convertToJson, not convertToJsonStandard as the other
     * handlers do, and loads the background from its URI into the bottom layer.
     */
    private fun updateBgRoom(data: String) {
        if (data.isEmpty()) return
        try {
            val format = Gson()
            val type = object : TypeToken<UpdateBGResponse>() {}.type
            val updateBGResponse: UpdateBGResponse =
                format.fromJson(drawViewModel.convertToJson(data), type)
            photoEditor.editImageBackground(
                Uri.parse(updateBGResponse.background),
                BACKGROUND_BOTTOM
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replays strokes another user created, using the same path rebuilding as the join replay and
     * the current ratios. Any failure is shown as a toast with the exception text.
     */
    private fun initDataDrawRoom(data: String) {
        if (data.isEmpty()) return
        try {
            val format = Gson()
            val type = DrawRoomDataType().type
            val drawingResponse: DrawingResponse =
                format.fromJson(drawViewModel.convertToJsonStandard(data), type)
            drawingResponse.stroke?.let { stroke ->
                stroke.line?.shapes?.forEach {
                    // Segments are turned into a string, split into groups, and each group is
                    // parsed into points. Every group becomes its own subpath, starting with
                    // moveTo.
                    val segmentSave = it.segments?.let { it1 -> drawViewModel.segmentsToString(it1) }
                    val pathSave = segmentSave?.let { it1 -> drawViewModel.splitIntoGroups(it1) }
                    val path = Path()
                    pathSave?.forEach {
                        val list = drawViewModel.parsePointList(it)
                        if (list.isNotEmpty()) {
                            // Stored coordinates are multiplied by the ratios, the inverse of the
                            // division in convertAndSendPath.
                            path.moveTo(
                                list[0].first * mRatioWidth,
                                list[0].second * mRatioHeight
                            )
                            for (i in 1 until list.size) {
                                path.lineTo(
                                    list[i].first * mRatioWidth,
                                    list[i].second * mRatioHeight
                                )
                            }
                        }
                    }

                    // The sender's tool draws this stroke only; this user's own tool stays.
                    photoEditor.keepingTool {
                    if (it.isEraser) {
                        photoEditor.setBrushEraserSize(it.strokeWidth)
                        photoEditor.brushEraser()
                    } else {
                        photoEditor.setBrushDrawingMode(true)
                        val shape = ShapeBuilder().apply {
                            withShapeType(drawViewModel.stringToShapeType(it.typePen))
                            withShapeColor(Color.parseColor(it.color))
                            withShapeSize(it.strokeWidth)
                        }
                        photoEditor.setShape(shape)
                    }
                    photoEditor.drawHistory(path)
                    }
                }
                // The index is applied once per response, after all of its shapes are drawn.
                photoEditor.updateDrawAndIndex(drawingResponse.index)
            }
        } catch (e: Exception) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Keeps the join data, then replays it once the editor view has a size. The ratios cannot be
     * known before layout because they need that width and height.
     */
    private fun initDataDrawJoinRoom(roomData: DrawJoinResponse) {
        drawJoinResponse = roomData
        lifecycleScope.launch(Dispatchers.IO) {
                binding.photoEditorView.addViewObserver {
                // The replay runs later, in the layout callback on the main thread, so its
                // errors are caught there.
                try {
                    mCanvasWidth = binding.photoEditorView.width
                    mCanvasHeight = binding.photoEditorView.height
                    drawJoinResponse?.let {
                        // For example, a 1080 by 1920 view and a room stored at 540 by 960 give
                        // both ratios 2, so a stored point (100, 50) is drawn at (200, 100).
                        mRatioWidth = mCanvasWidth.toFloat() / it.width
                        mRatioHeight = mCanvasHeight.toFloat() / it.height
                    } ?: return@addViewObserver
                    photoEditor.editImageBackground(
                        Uri.parse(drawJoinResponse?.background ?: ""), BACKGROUND_BOTTOM
                    )
                    // The stored strokes are replayed in the reverse of their list order. Null
                    // entries are skipped.
                    drawJoinResponse?.strokes?.reversed()?.forEach { strokesData ->
                        if (strokesData != null) {
                            strokesData.stroke?.line?.shapes?.forEach { shape ->
                                val segmentSave =
                                    shape?.segments?.let { it1 ->
                                        drawViewModel.segmentsToString(it1)
                                    }
                                val pathSave =
                                    segmentSave?.let { it1 -> drawViewModel.splitIntoGroups(it1) }
                                val path = Path()
                                pathSave?.forEach {
                                    val list = drawViewModel.parsePointList(it)
                                    if (list.isNotEmpty()) {
                                        path.moveTo(
                                            list[0].first * mRatioWidth,
                                            list[0].second * mRatioHeight
                                        )
                                        for (i in 1 until list.size) {
                                            path.lineTo(
                                                list[i].first * mRatioWidth,
                                                list[i].second * mRatioHeight
                                            )
                                        }
                                    }
                                }

                                // The editor's tool is switched to match each stored shape for
                                // its drawHistory only, and this user's own tool is given back.
                                photoEditor.keepingTool {
                                // The !! assumes every stored shape is non-null. A null one throws
                                // and ends up in the toast below.
                                if (shape!!.isEraser) {
                                    photoEditor.setBrushEraserSize(shape.strokeWidth)
                                    photoEditor.brushEraser()
                                } else {
                                    photoEditor.setBrushDrawingMode(true)
                                    val shapeBuilder = ShapeBuilder().apply {
                                        withShapeType(drawViewModel.stringToShapeType(shape.typePen))
                                        withShapeColor(Color.parseColor(shape.color))
                                        withShapeSize(shape.strokeWidth)
                                    }
                                    photoEditor.setShape(shapeBuilder)
                                }
                                photoEditor.drawHistory(path)
                                }
                            }
                            // Each stroke's index is applied after its own shapes, before the next
                            // stroke is replayed.
                            photoEditor.updateDrawAndIndex(strokesData.index)
                        }
                    }
            } catch (e: Exception) {
                Toast.makeText(this@DrawViewActivity, e.toString(), Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
                }
        }
    }

    /**
     * Handles "draw:deleted": the editor removes the stroke with the given index. Empty data and
     * parse errors are ignored.
     */
    private fun deleteDrawServer(data: String) {
        if (data.isEmpty()) return
        try {
            val format = Gson()
            val type = object : TypeToken<DeleteStroke>() {}.type
            val response: DeleteStroke =
                format.fromJson(drawViewModel.convertToJsonStandard(data), type)
            response.let { photoEditor.undoDrawServer(it.index) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Drives the shape overlay customShape through its states. Show draws or shows the shape, Edit
     * recolours it and goes back to Show, and Finish turns it into an editor item and hides the
     * overlay. "STROKE" and "FILL" shapes take different paths.
     */
    internal fun observeShapeState(shapeState: ShapeState) {
        when (shapeState) {
            is ShapeState.Show -> {
                when (shapeState.shape.type) {
                    "STROKE" -> {
                        binding.customShape.startDraw(shapeState.shape)
                    }

                    "FILL" -> {
                        binding.customShape.apply {
                            clearData()
                            setImageResource(shapeState.shape.resourceId)
                        }
                    }
                }
            }

            is ShapeState.Edit -> {
                when (shapeState.shape.type) {
                    "STROKE" -> {
                        binding.customShape.startDraw(shapeState.shape)
                    }

                    "FILL" -> {
                        // The fill resource is loaded as a 256 by 256 bitmap and handed to
                        // changeColorBitmap with the shape's colour code.
                        Glide.with(this).asBitmap().load(shapeState.shape.resourceId)
                            .into(object : CustomTarget<Bitmap>(256, 256) {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    drawViewModel.changeColorBitmap(
                                        resource,
                                        shapeState.shape.colorCode
                                    )
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                    }
                }
                // Every Edit ends by posting a Show of the same shape, whatever its type.
                drawViewModel.drawShape(ShapeState.Show(shapeState.shape))
            }

            is ShapeState.Finish -> {
                when (shapeState.shape.type) {
                    "STROKE" -> {
                        // The stroke overlay is drawn into a 150 by 150 ARGB_8888 bitmap, which
                        // goes to drawShapeBitmap. That result reaches the editor through
                        // observeBitmapShape.
                        val viewCapture = binding.customShape
                        val bitmapCapture =
                            Bitmap.createBitmap(
                                150,
                                150,
                                Bitmap.Config.ARGB_8888
                            )
                        viewCapture.setBackgroundColor(
                            Color.MAGENTA
                        )
                        viewCapture.draw(Canvas(bitmapCapture))
                        drawViewModel.drawShapeBitmap(bitmapCapture)
                    }

                    "FILL" -> {
                        // A fill shape goes straight to the editor from the overlay's drawable,
                        // and only if it converts to a bitmap.
                        val bitmap = binding.customShape.drawable.drawableToBitmap()
                        if (bitmap != null) {
                            photoEditor.addItem(bitmap)
                        }
                        binding.customShape.visibility = View.GONE
                    }
                }
                binding.customShape.visibility = View.GONE
            }
            is ShapeState.Default -> {}
        }
    }

    /**
     * Null is ignored. A bitmap is loaded at 256 by 256 and added as an editor item.
     * completeDrawShapeBitmap runs as soon as the request starts, because the Glide load finishes
     * asynchronously.
     */
    internal fun observeBitmapShape(bitmap: Bitmap?) {
        bitmap?.let {
            Glide.with(this).asBitmap().load(it).into(object : CustomTarget<Bitmap>(256, 256) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    photoEditor.addItem(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
            drawViewModel.completeDrawShapeBitmap()
        }
    }


    /**
     * Starts the save. The result arrives later as a FileSave state in observeFileSave.
     */
    private fun saveFile() {
        convertPhotoViewToBitmap()

    }

    /**
     * Shows the progress layout while the save is loading. On success it either shares the saved
     * path or shows a toast, depending on isShare; on error it only hides the progress.
     */
    internal fun observeFileSave(fileSave: FileSave) {
        when (fileSave) {
            is FileSave.Loading -> {
                binding.layoutProgress.visibility = View.VISIBLE
            }

            is FileSave.Success -> {
                binding.layoutProgress.visibility = View.GONE
                if (isShare) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.type = "image/*"
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(fileSave.draftEntity.path))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else {
                    Toast.makeText(this, getString(R.string.save_success), Toast.LENGTH_SHORT)
                        .show()
                }

            }

            is FileSave.Error -> {
                binding.layoutProgress.visibility = View.GONE
            }
            is FileSave.Default -> {}
        }
    }


    /**
     * Bitmap.createBitmap throws when the view's width or height is 0, so this needs a laid-out
     * editor view.
     */
    private fun convertPhotoViewToBitmap() {
        val photoEditViewCap = binding.photoEditorView
        val bitmapCap = Bitmap.createBitmap(
            photoEditViewCap.width,
            photoEditViewCap.height,
            Bitmap.Config.ARGB_8888
        )
        // The whole editor view, background and drawing together, is rendered into the bitmap,
        // which then becomes the editor's source image before saveProject is called.
        photoEditViewCap.draw(Canvas(bitmapCap))
        photoEditViewCap.source.setImageBitmap(bitmapCap)
        drawViewModel.saveProject(binding.photoEditorView)
    }



    /**
     * runOnUiThread puts every handler on the main thread, since socket results can arrive on
     * other threads. The inner launches on Dispatchers.Main only move their work to a later
     * main-thread dispatch.
     */
    override fun <T> onSocketResult(cmd: String, response: BaseResponseSocket<T>) = runOnUiThread {
        when (cmd) {
            "draw:created" -> {
                // Another user's new stroke, to be replayed here.
                initDataDrawRoom(response.data.toString())
            }

            "draw:create" -> updateIndexDraw(response.data.toString())
            "draw:cleared" -> {
                // "draw:cleared" and "draw:clear" are handled the same way: the stored room data
                // is deleted and the canvas is cleared.
                mainViewModel.deleteDataRoom()
                lifecycleScope.launch(Dispatchers.Main) {
                    photoEditor.clearAllViews()
                }
            }

            "room:bgupdated" -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    updateBgRoom(response.data.toString())
                }
            }

            "room:view" -> println("Data tra ve la: $response")
            "draw:deleted" -> deleteDrawServer(response.data.toString())
            "draw:clear" -> {
                mainViewModel.deleteDataRoom()
                lifecycleScope.launch(Dispatchers.Main) {
                    photoEditor.clearAllViews()
                }
            }

        }
    }


    /**
     * Failures are only logged, with no retry and no message shown to the user.
     */
    override fun onSocketFail(cmd: String, error: String?) {
        Log.e("DrawViewActivity", "onSocketFail: $cmd : $error")
    }


}
