/*
 * Mutable payment method entry that, unlike YYBInfoEntity's nested type, carries an isClicked
 * flag.
 */
package com.bradatia.data.model.response

data class PayRechargeWay(var pay_type: String, var pay_name: String, var note: String, var icon: String, var isClicked: Boolean)
