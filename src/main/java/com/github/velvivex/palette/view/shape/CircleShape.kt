/*
 * Makes a circle Path from a drag from (x, y) to (endX, endY): centred on the start point when
 * isOrigin is set, otherwise fitted inside the dragged rectangle. The single Path is reset and
 * reused on every call.
 */
package com.github.velvivex.palette.view.shape

import android.graphics.Path
import android.graphics.RectF
import kotlin.math.sqrt

class CircleShape(val isOrigin: Boolean = false, override var isFull: Boolean = false) : Shape() {

    private val path = Path()

    private val rectF = RectF()

    override fun getShape(x: Float, y: Float, endX: Float, endY: Float): Path {
        path.reset()
        if (isOrigin) {
            val radius = sqrt((x - endX) * (x - endX) + (y - endY) * (y - endY))
            path.addCircle(x, y, radius.toFloat(), Path.Direction.CCW)
        } else {
            val left = if (x <= endX) x else endX
            val top = if (y <= endY) y else endY
            val width = if (x <= endX) endX - x else x - endX
            val height = if (y <= endY) endY - y else y - endY
            // Example: a drag from (10,10) to (4,30) gives left 4, top 10, width 6 and height 20,
            // so the circle is 6 wide, spanning (4,10) to (10,16).
            val diameter = if (width <= height) width else height
            rectF.set(left, top, left + diameter, top + diameter)
            path.addOval(rectF, Path.Direction.CCW)
        }
        return path
    }

}
