/*
 * Declares the contract for a drawing surface: callers choose a mode with Command, set stroke and
 * background colors, add text, shapes or bitmaps, step through undo and redo, and export a bitmap.
 */
package com.github.velvivex.palette.controller

import android.graphics.Bitmap
import android.view.SurfaceView

import com.github.velvivex.palette.view.shape.Shape

interface Controller {

  fun width(): Int

  fun height(): Int

  fun setBackgroundColor(color: Int)

  fun getMultiTouch(): Boolean

  fun setMultiTouch(enabled: Boolean)

  fun setCommand(command: Command)

  fun setStrokeColor(color: Int)

  fun setStrokeWidth(width: Float)

  fun drawText(): WordPad

  fun drawShape(shape: Shape)

  fun drawBitmap(bitmap: Bitmap)

  fun undo()

  fun hasUndo(): Boolean

  fun redo()

  fun hasRedo(): Boolean

  fun clear(clearRestore: Boolean)

  fun getView(): SurfaceView?

  fun toPicture(): Bitmap?

  enum class Command {
    // Modes a caller passes to setCommand.
    DISABLE, DRAW, SHAPE, TEXT, BITMAP, ERASER, EXPLODE
  }
}
