/*
 * Serializable holder of integer fields, one for each key listed below, each defaulting to 0.
 * Every setter is private, so other code can read the values but not change them, and nothing in
 * the class itself assigns them.
 */
package com.briretra.advert.entity

import java.io.Serializable

class AdEntity : Serializable {



    /**
     * mine : 0
     * personal_center : 0
     * my_message : 0
     * introduction : 0
     * about_us : 0
     * set : 0
     * personal : 0
     * start : 0
     * exported : 0
     * text_to_video : 0
     * cut_same_style : 0
     * drafts : 0
     * cloud : 0
     */

    var mine = 0
        private set
    var start = 0
        private set
    var text_to_video = 0
        private set
    var cut_same_style = 0
        private set
    var cloud = 0
        private set
    var exported = 0
        private set
    var drafts = 0
        private set
    var set = 0
        private set
    var about_us = 0
        private set
    var my_message = 0
        private set
    var personal_center = 0
        private set
    var personal = 0
        private set
    var introduction = 0
        private set
}
