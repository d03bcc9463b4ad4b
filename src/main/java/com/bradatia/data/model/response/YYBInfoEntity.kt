/*
 * Response entity whose optional data carries a name, corner icon, statement, package menu and pay
 * methods. Every nested class and its lists are Serializable, and all reference fields are
 * nullable except in PayRechargeWay.
 */
package com.bradatia.data.model.response

import com.bradatia.framework.entity.BaseResponseEntity
import java.io.Serializable

class YYBInfoEntity : BaseResponseEntity() {

    var data: Data? = null

    class Data : Serializable {
        var name: String? = null
        var cornerIcon: String? = null
        var packageMenu: ArrayList<PackageMenu>? = null
        var statement: String? = null
        var payRechargeWay: ArrayList<PayRechargeWay>? = null
    }

    class PackageMenu : Serializable {
        var key: Int = 0
        var text: String? = null
        var price: Float = 0.toFloat()
        var original_price: Float = 0.toFloat()
        var discount: String? = null
    }

    class PayRechargeWay : Serializable {
        /**
         * pay_type is a String defaulting to "1", while PayPopupWindow's pay type constants are
         * Ints.
         */
        var pay_type: String = "1"
        var pay_name: String = ""
        var note: String = ""
        var icon: String = ""
    }
}
