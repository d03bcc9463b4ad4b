/*
 * Shared timing values in milliseconds; both are mutable statics that any code can change.
 */
package com.bradatia.utils;

public class GeneralConfig {
    public static int PHONE_WAITE_TIME=120*1000;//120S
    public static int SECOND=1000;//1S
}
