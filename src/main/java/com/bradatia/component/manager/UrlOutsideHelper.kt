/*
 * Opens a URL with whichever app handles ACTION_VIEW for it, through one shared instance that the
 * nested holder object creates and the companion's instance property returns.
 */
package com.bradatia.component.manager

import android.content.Context
import android.content.Intent
import android.net.Uri

class UrlOutsideHelper private constructor() {
    fun startUrl(context: Context, url: String) {
        val uri = Uri.parse(url)
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    object UrlOutsideHelperInstance {
        val instanceBean = UrlOutsideHelper()
    }

    companion object {
        val instance: UrlOutsideHelper
            get() = UrlOutsideHelperInstance.instanceBean
    }

}
