/*
 * Static constants for the ad SDK's app key and splash position ID.
 */
package com.bradatia.utils;

public class AnZhiAdUtil {

    public static final String APPK_KEY = "YOUR_ANZHI_APP_KEY";

    public static final String POS_ID_SPLASH = "1559";
}
