package com.github.velvivex.palette.view.shape

import android.graphics.Path
import android.graphics.RectF

class RectShape(val isOrigin: Boolean = false, override var isFull: Boolean = false) : Shape() {

    private val path = Path()

    private val rectF = RectF()

    /**
     * Returns one reused Path; its contents are replaced on every call.
     */
    override fun getShape(x: Float, y: Float, endX: Float, endY: Float): Path {
        path.reset()
        if (isOrigin) {
            // (x, y) is the centre and the end point one corner; the other corner is its mirror.
            val mirrorX = x + x - endX
            val mirrorY = y + y - endY
            rectF.set(minOf(mirrorX, endX), minOf(mirrorY, endY), maxOf(mirrorX, endX), maxOf(mirrorY, endY))
        } else {
            // The two points are opposite corners, whatever the drag direction.
            rectF.set(minOf(x, endX), minOf(y, endY), maxOf(x, endX), maxOf(y, endY))
        }
        path.addRect(rectF, Path.Direction.CCW)
        return path
    }
}
