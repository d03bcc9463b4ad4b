/*
 * Bundles one keyed price option with its text, discount, original and current prices, and an icon
 * string.
 */
package com.bradatia.data.pay

data class VipPriceInfo(var key: Int,  var text: String, var discount: Float,
                        var original_price: Float,
                        var price: Float,
                        var new_check_icon: String)
