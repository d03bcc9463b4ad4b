/*
 * Serializable tree: advertisting holds AdInfo entries, each with a location id and SortList
 * entries holding string adQueue lists.
 */
package com.briretra.advert.entity

import java.io.Serializable

class AdSort:Serializable{

    var advertisting: List<AdInfo>? = null

    class AdInfo:Serializable{
        var adver_location_id: String = ""
        var list: List<SortList>? = null
    }

    class SortList:Serializable{
        var adQueue:  List<String>? = null
    }
}
