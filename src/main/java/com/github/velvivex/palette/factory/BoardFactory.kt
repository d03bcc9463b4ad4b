package com.github.velvivex.palette.factory

import android.content.Context
import com.github.velvivex.palette.controller.Controller
import com.github.velvivex.palette.view.PaletteView

/**
 * Builds drawing boards; each getController call returns a new board.
 */
class BoardFactory private constructor() {

    fun getController(context: Context): Controller = PaletteView(context)

    companion object {
        val factory: BoardFactory by lazy { BoardFactory() }
    }
}
