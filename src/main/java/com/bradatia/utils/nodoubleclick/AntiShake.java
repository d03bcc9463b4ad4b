/*
 * Decides whether a click goes through. Each caller key keeps one shared OneClick entry in a
 * static queue, and the method returns that entry's check result.
 */
package com.bradatia.utils.nodoubleclick;

public class AntiShake {
    private static LimitQueue<OneClick> queue = new LimitQueue<>(20);

    public static boolean check(Object methodObj) {
        String methodName;
        if (methodObj == null) {
            // Index 2 skips getStackTrace and check itself, so the key is the calling method's
            // name.
            methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            methodName = methodObj.toString();
        }

        for (OneClick temp : queue.getArrayList()) {
            if (temp.getMethodName().equals(methodName)) {
                return temp.check();
            }
        }

        OneClick oneClick = new OneClick(methodName);
        queue.offer(oneClick);
        return oneClick.check();
    }
}
