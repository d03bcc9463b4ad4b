/*
 * Forwards isFull and getShape to an inner shape that can be replaced.
 */
package com.github.velvivex.palette.view.shape

import android.graphics.Path

class ShapeWrapper : Shape() {

    /**
     * This must be set before any use, because every member dereferences it with !!.
     */
    var shape: Shape? = null

    override var isFull: Boolean
        get() = shape!!.isFull
        set(isFull) {
            shape!!.isFull = isFull
        }


    override fun getShape(x: Float, y: Float, endX: Float, endY: Float): Path {
        return shape!!.getShape(x, y, endX, endY)
    }

}
