/*
 * Makes an oval Path from a drag from (x, y) to (endX, endY), reusing one Path. When isOrigin is
 * set the start point is the centre; otherwise the drag corners bound the oval.
 */
package com.github.velvivex.palette.view.shape

import android.graphics.Path
import android.graphics.RectF

open class OvalShape(val isOrigin: Boolean = false, override var isFull: Boolean = false) : Shape() {

    private val path = Path()

    private val rectF = RectF()

    override fun getShape(x: Float, y: Float, endX: Float, endY: Float): Path {
        path.reset()
        if (isOrigin) {
            // The end point is mirrored through the start point: x=10 and endX=14 give 6, so left
            // is 6 and right is 14, centred on 10.
            val left = if (x + x - endX <= endX) x + x - endX else endX
            val right = if (x + x - endX > endX) x + x - endX else endX
            val top = if (y + y - endY <= endY) y + y - endY else endY
            val bottom = if (y + y - endY > endY) y + y - endY else endY
            rectF.set(left, top, right, bottom)
        } else {
            val left = if (x <= endX) x else endX
            val top = if (y <= endY) y else endY
            val right = if (x <= endX) endX else x
            val bottom = if (y <= endY) endY else y
            rectF.set(left, top, right, bottom)
        }
        path.addOval(rectF, Path.Direction.CCW)
        return path
    }
}
