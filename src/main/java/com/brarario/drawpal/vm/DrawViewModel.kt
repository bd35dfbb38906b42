/*
 * Holds the drawing screen's state as StateFlows and helpers that convert strokes, shapes and map
 * dumps to text and back. Setter methods launch on the IO dispatcher and write a MutableStateFlow,
 * and the screen collects the matching read-only flow. Action and shape-bitmap flows are reset
 * with their complete methods after use, so a repeated value emits again. Bitmap helpers recolor
 * or key out pixels off the main thread. saveProject renders the editor view to a PNG, records it
 * as a draft through the repository and reports the outcome on saveProject.
 */
package com.brarario.drawpal.vm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.drawpal.R
import com.brarario.drawpal.data.entity.BrushType
import com.brarario.drawpal.data.entity.ColorPicker
import com.brarario.drawpal.data.entity.DraftEntity
import com.brarario.drawpal.data.entity.drawReponse.Segment
import com.brarario.drawpal.data.reponse.FileSave
import com.brarario.drawpal.data.reponse.PaintAction
import com.brarario.drawpal.data.reponse.ShapeState
import com.brarario.drawpal.data.repository.DrawingRepository
import com.brarario.drawpal.photoeditor.event.ShapeType
import com.brarario.drawpal.photoeditor.view.PhotoEditorView
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Hilt-injected ViewModel that uses the application context for resources and file paths and the
 * repository for colors and drafts.
 */
@HiltViewModel
class DrawViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    private val repository: DrawingRepository
) : ViewModel() {
    val colorsFlow = repository.getListColorPicker()

    /**
     * Starts at Default, and completeActionPaint returns it there.
     */
    private val _paintActionFlow = MutableStateFlow<PaintAction>(PaintAction.Default)
    val paintActionFlow: StateFlow<PaintAction> = _paintActionFlow
    internal val _bitmapColorFlow = MutableStateFlow<Bitmap?>(null)
    val bitmapColorFlow: StateFlow<Bitmap?> = _bitmapColorFlow
    private val _shapeStateFlow = MutableStateFlow<ShapeState>(ShapeState.Default)
    val shapeStateFlow: StateFlow<ShapeState> = _shapeStateFlow
    internal val _bitmapShape = MutableStateFlow<Bitmap?>(null)
    val bitmapShape: StateFlow<Bitmap?> = _bitmapShape
    private val _isDrawShapeFlow = MutableStateFlow<Boolean>(true)
    val isDrawShapeFlow: StateFlow<Boolean> = _isDrawShapeFlow
    private val _saveProject = MutableStateFlow<FileSave>(FileSave.Default)
    val saveProject: StateFlow<FileSave> = _saveProject


    /**
     * A StateFlow skips a value equal to its current one, so resetting with completeActionPaint
     * lets the same action be delivered again.
     */
    fun setPaintAction(paintAction: PaintAction) {
        viewModelScope.launch(Dispatchers.IO) {
            _paintActionFlow.value = paintAction
        }
    }

    fun insertColor(colorPicker: ColorPicker) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertColor(colorPicker)
        }
    }

    fun completeActionPaint() {
        viewModelScope.launch(Dispatchers.IO) {
            _paintActionFlow.value = PaintAction.Default
        }
    }

    /**
     * Builds a copy of the bitmap where every pixel exactly equal to gray24, alpha included,
     * becomes colorCode, then publishes it on bitmapColorFlow; the input bitmap is left unchanged.
     */
    fun changeColorBitmap(originalBitmap: Bitmap, colorCode: Int) {
        viewModelScope.launch(Dispatchers.IO) {

            val width = originalBitmap.width
            val height = originalBitmap.height
            val pixels = IntArray(width * height)

            originalBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            val modifiedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val index = y * width + x
                    // Near-gray pixels are not matched, only exact ARGB equality.
                    if (pixels[index] == ContextCompat.getColor(context,R.color.gray24)) {
                        pixels[index] = colorCode
                    }
                }
            }
            // The scaled size equals the source size, so this is a same-size bitmap built from the
            // edited pixel array.
            val newBitmap =
                Bitmap.createScaledBitmap(Bitmap.createBitmap(pixels, width, height,Bitmap.Config.ARGB_8888), width,height,true)
            val canvas = Canvas(modifiedBitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // Anti-aliased draw of the recolored pixels onto the fresh ARGB_8888 bitmap that gets
            // published.
            canvas.drawBitmap(newBitmap, 0f, 0f, paint)
            _bitmapColorFlow.value = modifiedBitmap
        }
    }

    fun drawShape(shapeState: ShapeState) {
        viewModelScope.launch(Dispatchers.IO) {
            _shapeStateFlow.value = shapeState
        }
    }

    // Makes pixels close to magenta transparent
    fun drawShapeBitmap(bitmap: Bitmap) {
        // Edits the passed bitmap in place, so it must be mutable; setPixel throws on an immutable
        // bitmap.
        viewModelScope.launch(Dispatchers.IO) {
            val width = bitmap.width
            val height = bitmap.height
            for (x in 0 until width) {
                for (y in 0 until height) {
                    val pixel = bitmap.getPixel(x, y)
                    val colorDifferenceR = abs(Color.red(pixel) - Color.red(Color.MAGENTA))
                    val colorDifferenceG = abs(Color.green(pixel) - Color.green(Color.MAGENTA))
                    val colorDifferenceB = abs(Color.blue(pixel) - Color.blue(Color.MAGENTA))
                    val threshold = 100
                    // Each channel must be within 100 of magenta (255, 0, 255); for example (200,
                    // 30, 220) gives differences 55, 30, 35 and becomes transparent, while (255,
                    // 0, 100) fails on blue at 155 and keeps its color.
                    if (colorDifferenceR < threshold && colorDifferenceG < threshold && colorDifferenceB < threshold) {
                        bitmap.setPixel(x, y, Color.TRANSPARENT)
                    } else {
                        bitmap.setPixel(x, y, bitmap.getPixel(x, y))
                    }
                }
            }
            // Publishes the same bitmap object that was passed in.
            _bitmapShape.value = bitmap
        }
    }

    /**
     * Clearing to null lets the next shape bitmap emit even if it is the same object.
     */
    fun completeDrawShapeBitmap() {
        viewModelScope.launch(Dispatchers.IO) {
            _bitmapShape.value = null
        }
    }

    fun setDrawShape(isDraw: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            _isDrawShapeFlow.value = isDraw
        }
    }


    /**
     * Paired with stringToShapeType; only the four special brushes keep their name, and any other
     * brush or a non-brush shape becomes "normal", which reads back as a normal brush.
     */
    fun shapeTypeToString(shapeType: ShapeType): String {
        return when (shapeType) {
            is ShapeType.Brush -> when (shapeType.brushType) {
                BrushType.BRUSH_BLUR -> "blur"
                BrushType.BRUSH_NEON -> "neon"
                BrushType.BRUSH_DOTTED -> "dotted"
                BrushType.BRUSH_DASHED -> "dashed"
                else -> {
                    "normal"
                }
            }

            else -> "normal"
        }
    }

    /**
     * Unknown or empty strings fall back to a normal brush instead of failing.
     */
    fun stringToShapeType(typePen: String): ShapeType {
        return when (typePen) {
            "dashed" -> ShapeType.Brush(BrushType.BRUSH_DASHED)
            "dotted" -> ShapeType.Brush(BrushType.BRUSH_DOTTED)
            "normal" -> ShapeType.Brush(BrushType.BRUSH_NORMAL)
            "blur" -> ShapeType.Brush(BrushType.BRUSH_BLUR)
            "neon" -> ShapeType.Brush(BrushType.BRUSH_NEON)
            else -> ShapeType.Brush(BrushType.BRUSH_NORMAL)
        }
    }

    /**
     * For a segment with a = [1.0, 2.5] and b = [3.0, 4.0], the output is ["[(1.000, 2.500),
     * (3.000, 4.000)]"]; a null list prints as null inside the parentheses.
     */
    fun segmentsToString(segments: List<Segment>): String {
        val sb = StringBuilder()
        sb.append("[")

        // Each value is formatted in the default locale, and the comma replace turns a decimal
        // comma such as 1,000 into 1.000, keeping the text in the shape parsePointList matches.
        val segmentStrings = segments.map { segment ->
            val aString = segment.a?.joinToString(", ") { value ->
                "%.3f".format(value).replace(",", ".")
            }
            val bString = segment.b?.joinToString(", ") { value ->
                "%.3f".format(value).replace(",", ".")
            }
            "\"[(${aString}), (${bString})]\""
        }
        sb.append(segmentStrings.joinToString(", "))

        sb.append("]")
        return sb.toString()
    }

    /**
     * Parses a flat map dump like {a=1, b=2} into {"a":"1","b":"2"}, with every value stored as a
     * string.
     */
    fun convertToJson(data: String): String {
        val pairs = data.removeSurrounding("{", "}").split(", ")
        val jsonObject = JSONObject()
        for (pair in pairs) {
            // An entry without "=" throws on destructuring, and for an entry like k=x=y only "k"
            // and "x" are kept.
            val (key, value) = pair.split("=")
            jsonObject.put(key, value)
        }
        return jsonObject.toString()
    }

    // Turns a "key=value" map dump into JSON, quoting bare keys and values
    fun convertToJsonStandard(data: String): String {
        val builder = StringBuilder()
        var insideQuotes = false
        // Brace and bracket depth; whitespace is dropped only at depth 0 and kept inside any brace
        // or bracket.
        var nestLevel = 0

        for (char in data) {
            when (char) {
                '=' -> if (!insideQuotes) builder.append(':') else builder.append(char)
                '{', '}', '[', ']' -> {
                    builder.append(char)
                    if (char == '{' || char == '[') nestLevel++
                    if (char == '}' || char == ']') nestLevel--
                }

                '\"' -> {
                    // Toggles on every quote, so an equals sign between quotes stays as is.
                    insideQuotes = insideQuotes.not()
                    builder.append(char)
                }

                else -> {
                    if (!char.isWhitespace() || nestLevel != 0) {
                        builder.append(char)
                    }
                }
            }
        }

        var result = builder.toString()
        // Quotes each word directly before a colon, turning it into a JSON key.
        result = Regex("(\\w+):").replace(result) { matchResult -> "\"${matchResult.groupValues[1]}\":" }
        // Quotes bare values made of word characters, #, - or dots; a value starting with [ or {
        // does not match and stays unquoted.
        result = Regex(":([\\w#\\-.]+)").replace(result) { matchResult -> ":\"${matchResult.groupValues[1]}\"" }
        result = Regex(":(\\[|\\{)").replace(result) { matchResult -> ":${matchResult.groupValues[1]}" }

        return result
    }

    /**
     * Runs on a coroutine not tied to this ViewModel, so the save can finish after the screen is
     * cleared; the result arrives on saveProject.
     */
    fun saveProject(photoEditorView:PhotoEditorView){
        GlobalScope.launch(Dispatchers.IO) {
            try {

                // One timestamp names the file and fills the draft's name and createTime, so the
                // three always agree.
                val endTime = System.currentTimeMillis()

                val externalStorageDir = File(context.getExternalFilesDir(null), context.getString(R.string.app_name))
                val previewFolder = File(externalStorageDir.absolutePath, "My_Project")
                if (!previewFolder.exists()) {
                    val result = previewFolder.mkdirs()
                    Log.d("SaveProject", "Creating My_Project folder: $result")
                }

                // A view with zero width or height makes createBitmap throw, which is caught below
                // and reported as an error.
                val bitmap = Bitmap.createBitmap(photoEditorView.width, photoEditorView.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // The view is drawn on the main thread, where the screen changes it.
                withContext(Dispatchers.Main) { photoEditorView.draw(canvas) }

                val file = File(previewFolder, "$endTime.png")
                // use closes the stream even if compress or flush throws.
                val fileOutputStream = FileOutputStream(file)
                fileOutputStream.use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 10, fileOutputStream)
                    fileOutputStream.flush()
                }
                // The stored path is the FileProvider content URI, not the file path.
                val contentUri = FileProvider.getUriForFile(
                    photoEditorView.context,
                    "com.norribex.lockscreen.drawing.provider",
                    file
                )
                Log.d("SaveProject", "File preview saved at: $file")
                val draftEntity=DraftEntity().apply {
                    name=endTime.toString()
                    createTime=endTime.toString()
                    path=contentUri.toString()
                }
                repository.insertImage(
                   draftEntity
                )
                _saveProject.value = FileSave.Success(draftEntity)
            } catch (e: Exception) {
                _saveProject.value = FileSave.Error("Save File All")
                Log.e("SaveProject", "Error saving project", e)
            }

        }
    }

    /**
     * Reverses segmentsToString: takes each quoted group, strips its quotes and drops groups of
     * two characters or fewer.
     */
    fun splitIntoGroups(input: String): List<String> {
        val content = input.removePrefix("[").removeSuffix("]")
        val regex = "\"[^\"]*\"".toRegex()
        val matches = regex.findAll(content)
        return matches.map { it.value.trim('\"') }.filter { it.length > 2 }.toList()
    }

    fun parsePointList(pointString: String): List<Pair<Float, Float>> {
        // Needs a digit, a dot and digits in each number with exactly ", " between them, so 1,000
        // or 3 without a decimal part is skipped, not parsed.
        val pointRegex = "\\((-?\\d+\\.\\d+), (-?\\d+\\.\\d+)\\)".toRegex()
        val matches = pointRegex.findAll(pointString)
        val result = mutableListOf<Pair<Float, Float>>()
        // Only pairs are matched, so "(1.000, 2.500), (3.000, 4.000)" gives two points and
        // unmatched text is ignored.
        for (match in matches) {
            val x = match.groupValues[1].toFloat()
            val y = match.groupValues[2].toFloat()
            result.add(Pair(x, y))
        }
        return result
    }
}
