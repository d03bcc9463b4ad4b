/*
 * Callback contract reporting an ad load failure, or a success carrying an optional fragment.
 */
package com.briretra.advert.interfase

import com.briretra.advert.base.BaseAdFragment

interface AdLoadCompletedListener {
    fun onAdLoadFail()

    fun onAdLoadSuccess(fragment: BaseAdFragment?)
}
