/*
 * Holds a payment's title, type and price text plus two integer settings, and is
 * Java-serializable.
 */
package com.bradatia.data.pay

import java.io.Serializable

data class PayInfo(
    var title: String,
    var payType: String,
    var price: String,

    var toJumpRepurchase: Int,
    var chooseLevel: Int,
) : Serializable
