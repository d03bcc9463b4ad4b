package com.github.velvivex.palette.view.shape

import android.graphics.Path

/**
 * A shape dragged out on the board from (x, y) to (endX, endY); isFull fills it instead of
 * outlining it.
 */
abstract class Shape {

    open var isFull: Boolean = false

    abstract fun getShape(x: Float, y: Float, endX: Float, endY: Float): Path
}
