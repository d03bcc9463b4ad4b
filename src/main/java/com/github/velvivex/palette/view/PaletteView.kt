/*
 * A drawing board on a SurfaceView. Touches become items: freehand or eraser strokes, dragged
 * shapes, tapped text, placed bitmaps, or removals. Each finished edit goes through change, which
 * saves a copy of the item list for undo, clears redo and redraws. undo and redo swap whole list
 * copies between items and the two stacks. render draws only while the surface exists, and
 * surfaceCreated repaints everything from items. Colour, width, shape and bitmap are read when an
 * item is started or placed, so later changes to them leave existing items as drawn.
 */
package com.github.velvivex.palette.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.SparseArray
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.github.velvivex.palette.controller.Controller
import com.github.velvivex.palette.controller.WordPad
import com.github.velvivex.palette.view.shape.Shape

/**
 * The drawing board behind Controller. Every change redraws the whole surface: the board colour,
 * then all items in one layer, so the eraser clears items and never the board colour.
 */
class PaletteView(context: Context) : SurfaceView(context), Controller, SurfaceHolder.Callback {

    /**
     * One finished stroke, shape, text or bitmap.
     */
    private abstract class Item {
        /**
         * Hit box used by EXPLODE; each subclass fills it in when the item is finished or built.
         */
        val bounds = RectF()
        abstract fun draw(canvas: Canvas)
    }

    private class PathItem(val path: Path, val paint: Paint) : Item() {
        override fun draw(canvas: Canvas) = canvas.drawPath(path, paint)

        /**
         * Called once a path is final. The box grows by half the stroke width on each side so that
         * a tap on the drawn edge still counts; for example, width 5 widens a 0 to 100 path box to
         * -2.5 to 102.5.
         */
        fun updateBounds() {
            path.computeBounds(bounds, true)
            bounds.inset(-paint.strokeWidth / 2, -paint.strokeWidth / 2)
        }
    }

    private class TextItem(val text: String, val x: Float, val y: Float, val paint: Paint) : Item() {
        init {
            // ascent is negative, so the box runs from above the baseline y to descent below it,
            // and is as wide as the measured text.
            bounds.set(x, y + paint.ascent(), x + paint.measureText(text), y + paint.descent())
        }

        override fun draw(canvas: Canvas) = canvas.drawText(text, x, y, paint)
    }

    private class BitmapItem(val bitmap: Bitmap, left: Float, top: Float) : Item() {
        init {
            bounds.set(left, top, left + bitmap.width, top + bitmap.height)
        }

        /**
         * Draws without a paint at the box's top-left corner, which was set from the placement
         * point.
         */
        override fun draw(canvas: Canvas) = canvas.drawBitmap(bitmap, bounds.left, bounds.top, null)
    }

    private var boardColor = Color.WHITE
    /**
     * Only affects freehand commands; all other commands follow the first finger alone.
     */
    private var multiTouch = true
    private var command = Controller.Command.DRAW
    private var strokeColor = Color.BLACK
    private var strokeWidth = 5f
    private var shape: Shape? = null
    private var bitmap: Bitmap? = null
    private val wordPad = WordPad()

    /**
     * undo and redo replace this reference wholesale, so other code must not keep its own
     * reference to the list.
     */
    private var items: MutableList<Item> = ArrayList()
    /**
     * Each entry is a shallow copy of the item list taken before a change; the Item objects
     * themselves are shared between copies.
     */
    private val undoStack = ArrayDeque<MutableList<Item>>()
    private val redoStack = ArrayDeque<MutableList<Item>>()

    /** Strokes being drawn, by pointer id. */
    private val activeStrokes = SparseArray<PathItem>()
    /** The shape being dragged out. */
    private var shapePreview: PathItem? = null
    private var startX = 0f
    private var startY = 0f
    /** The finger that drags a shape or taps; other fingers only draw strokes. */
    private var primaryId = -1
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; render does nothing while it is
     * false.
     */
    private var surfaceReady = false

    init {
        holder.setFormat(PixelFormat.TRANSLUCENT)
        holder.addCallback(this)
    }

    override fun width(): Int = width

    override fun height(): Int = height

    /**
     * The colour under the drawing; it is drawn on the surface, not as a view background, which
     * would cover the surface.
     */
    override fun setBackgroundColor(color: Int) {
        // Redraws at once. The board colour is not part of the undo history.
        boardColor = color
        render()
    }

    override fun getMultiTouch(): Boolean = multiTouch

    override fun setMultiTouch(enabled: Boolean) {
        // Takes effect for the next finger that goes down; strokes already in progress continue.
        multiTouch = enabled
    }

    override fun setCommand(command: Controller.Command) {
        this.command = command
    }

    override fun setStrokeColor(color: Int) {
        strokeColor = color
    }

    override fun setStrokeWidth(width: Float) {
        strokeWidth = width
    }

    override fun drawText(): WordPad = wordPad

    override fun drawShape(shape: Shape) {
        this.shape = shape
    }

    override fun drawBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    override fun undo() {
        if (undoStack.isEmpty()) return
        // The current list goes to redo before the older copy replaces it, so redo brings back
        // exactly this state.
        redoStack.addLast(ArrayList(items))
        items = undoStack.removeLast()
        render()
    }

    override fun hasUndo(): Boolean = undoStack.isNotEmpty()

    override fun redo() {
        if (redoStack.isEmpty()) return
        // Mirror of undo: the current list is saved for undo before the redo copy becomes current.
        undoStack.addLast(ArrayList(items))
        items = redoStack.removeLast()
        render()
    }

    override fun hasRedo(): Boolean = redoStack.isNotEmpty()

    /**
     * Empties the board. With clearRestore the undo and redo history goes too; otherwise the
     * clear itself can be undone.
     */
    override fun clear(clearRestore: Boolean) {
        // Freehand strokes in progress are dropped, so their fingers add nothing when they lift. A
        // shape preview is dropped too, until the next move rebuilds it.
        activeStrokes.clear()
        shapePreview = null
        if (clearRestore) {
            // Here the list is emptied in place with no copy saved, so nothing can bring it back.
            items.clear()
            undoStack.clear()
            redoStack.clear()
            render()
        } else {
            // Going through change saves the full list first, so a single undo restores everything
            // that was cleared.
            change { items.clear() }
        }
    }

    override fun getView(): SurfaceView = this

    /**
     * The board as it looks now, board colour included; null before the view has a size.
     */
    override fun toPicture(): Bitmap? {
        // Before layout, width and height are zero, and createBitmap would throw for a zero size.
        if (width <= 0 || height <= 0) return null
        val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Uses the same drawing routine as the surface, so unfinished strokes and a shape preview
        // appear in the picture too.
        drawBoard(Canvas(picture))
        return picture
    }

    /**
     * Records the current items for undo, applies the change and redraws.
     */
    private fun change(action: () -> Unit) {
        // The copy is taken before action runs. Redo is cleared because a new edit ends the redo
        // branch.
        undoStack.addLast(ArrayList(items))
        redoStack.clear()
        action()
        render()
    }

    /**
     * Each item gets its own Paint. In eraser mode, CLEAR wipes the pixels of earlier items inside
     * the drawing layer.
     */
    private fun newPaint(eraser: Boolean, fill: Boolean): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = strokeColor
        strokeWidth = this@PaletteView.strokeWidth
        style = if (fill) Paint.Style.FILL else Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        if (eraser) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private fun isFreehand() = command == Controller.Command.DRAW || command == Controller.Command.ERASER

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false means none of the gesture's events are consumed while the board is
        // disabled.
        if (command == Controller.Command.DISABLE) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The first finger of each gesture becomes primary; shape and tap commands follow
                // only that finger.
                primaryId = event.getPointerId(0)
                pointerDown(event, 0)
            }
            // Extra fingers start strokes only in freehand mode with multiTouch on; otherwise they
            // are ignored until they lift.
            MotionEvent.ACTION_POINTER_DOWN -> if (multiTouch && isFreehand()) pointerDown(event, event.actionIndex)
            MotionEvent.ACTION_MOVE -> pointerMove(event)
            MotionEvent.ACTION_POINTER_UP -> pointerUp(event, event.actionIndex)
            // ACTION_UP goes through the same path as the other fingers, using the index of the
            // last finger still down.
            MotionEvent.ACTION_UP -> pointerUp(event, event.actionIndex)
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture throws away unfinished strokes and the preview without
                // touching the history.
                activeStrokes.clear()
                shapePreview = null
                render()
            }
        }
        return true
    }

    private fun pointerDown(event: MotionEvent, index: Int) {
        val x = event.getX(index)
        val y = event.getY(index)
        if (isFreehand()) {
            val path = Path().apply { moveTo(x, y) }
            // Strokes are keyed by pointer id rather than index, because indexes shift when other
            // fingers lift.
            activeStrokes.put(event.getPointerId(index), PathItem(path, newPaint(command == Controller.Command.ERASER, false)))
        } else {
            startX = x
            // For non-freehand commands only the press position is kept; SHAPE drags from it,
            // while text, bitmap and explode act where the finger lifts.
            startY = y
        }
    }

    private fun pointerMove(event: MotionEvent) {
        if (isFreehand()) {
            for (i in 0 until event.pointerCount) {
                // Only the latest position of each finger is used, so a fast move becomes a
                // straight segment. Fingers without a stroke are skipped.
                activeStrokes.get(event.getPointerId(i))?.path?.lineTo(event.getX(i), event.getY(i))
            }
            render()
        } else if (command == Controller.Command.SHAPE) {
            // With no shape set, SHAPE mode draws nothing.
            val current = shape ?: return
            val index = event.findPointerIndex(primaryId)
            // findPointerIndex returns -1 when the primary finger is not part of this event.
            if (index < 0) return
            // The shape reuses its Path, so the preview keeps a copy.
            val path = Path(current.getShape(startX, startY, event.getX(index), event.getY(index)))
            // The preview is rebuilt on every move, from the fixed press point to the primary
            // finger, using the current colour and width.
            shapePreview = PathItem(path, newPaint(false, current.isFull))
            render()
        }
    }

    private fun pointerUp(event: MotionEvent, index: Int) {
        val x = event.getX(index)
        val y = event.getY(index)
        // For non-freehand commands, only the primary finger's lift places or removes anything.
        if (!isFreehand() && event.getPointerId(index) != primaryId) return
        when (command) {
            Controller.Command.DRAW, Controller.Command.ERASER -> {
                val id = event.getPointerId(index)
                // A lifted finger with no stroke, for example after clear or a cancel, adds
                // nothing.
                val stroke = activeStrokes.get(id) ?: return
                activeStrokes.remove(id)
                // A tap with no movement becomes a zero-length line, which the round cap draws as
                // a dot.
                stroke.path.lineTo(x, y)
                stroke.updateBounds()
                change { items.add(stroke) }
            }
            Controller.Command.SHAPE -> {
                // A tap without any move built no preview, so no shape is added.
                val preview = shapePreview ?: return
                shapePreview = null
                preview.updateBounds()
                change { items.add(preview) }
            }
            Controller.Command.TEXT -> {
                if (wordPad.text.isEmpty()) return
                // Text uses the stroke colour with FILL style, and the lift point becomes the
                // start of the text baseline.
                val paint = newPaint(false, true).apply { textSize = wordPad.textSize }
                change { items.add(TextItem(wordPad.text, x, y, paint)) }
            }
            Controller.Command.BITMAP -> {
                val picture = bitmap ?: return
                // The bitmap is centred on the lift point: a 100 by 60 bitmap lifted at (300, 200)
                // is drawn from (250, 170). Every placement shares the same Bitmap object.
                change { items.add(BitmapItem(picture, x - picture.width / 2f, y - picture.height / 2f)) }
            }
            Controller.Command.EXPLODE -> {
                // Removes the topmost item under the finger.
                val hit = items.lastOrNull { it.bounds.contains(x, y) } ?: return
                // Items draw in list order, so the last match is the topmost. Hits use the
                // bounding box, so a tap in the empty middle of an outlined shape still counts.
                // change saves the list first, so undo restores the removed item.
                change { items.remove(hit) }
            }
            Controller.Command.DISABLE -> Unit
        }
    }

    private fun drawBoard(canvas: Canvas) {
        // SRC mode overwrites every pixel with the board colour, so nothing left over from an
        // earlier frame on the locked canvas shows through.
        canvas.drawColor(boardColor, PorterDuff.Mode.SRC)
        // Items go into a full-canvas layer, so eraser pixels are cleared only in that layer
        // before it is merged over the board colour.
        val layer = canvas.saveLayer(null, null)
        for (item in items) item.draw(canvas)
        // Unfinished strokes and the preview are drawn above the finished items, which is where
        // they will land once added.
        for (i in 0 until activeStrokes.size()) activeStrokes.valueAt(i).draw(canvas)
        shapePreview?.draw(canvas)
        canvas.restoreToCount(layer)
    }

    private fun render() {
        if (!surfaceReady) return
        // lockCanvas can return null when the surface is not usable; that frame is skipped.
        val canvas = holder.lockCanvas() ?: return
        try {
            drawBoard(canvas)
        } finally {
            // Posting in finally releases the surface lock even when drawing throws.
            holder.unlockCanvasAndPost(canvas)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        // A new surface starts blank, so the whole board is redrawn from items, including after
        // the surface was destroyed and recreated.
        render()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Repaints after a size or format change.
        render()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Edits made while the surface is gone still change items and history; they appear once
        // surfaceCreated redraws.
        surfaceReady = false
    }
}
