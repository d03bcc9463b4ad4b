/*
 * Translates AVPlayer state numbers into the player state codes that HonorAvPlayer.getState
 * returns, and into debug names. stateCodes and toIndex hold the same mapping, one as a table and
 * one as a switch, so they agree only while both are edited together.
 */
package com.hihonor.adsdk.common.video.avplayer;

import java.util.HashMap;

public class PlayerStateMap {
    private static final HashMap<Integer, Integer> stateCodes = new HashMap<>();
    private static final HashMap<Integer, String> stateNames = new HashMap<>();

    static {
        // AVPlayer state -> player state code
        stateCodes.put(1, 0);
        stateCodes.put(6, 0);
        stateCodes.put(2, 1);
        stateCodes.put(3, 2);
        stateCodes.put(4, 4);
        stateCodes.put(5, 5);
        stateCodes.put(7, 8);
        stateCodes.put(8, 8);

        stateNames.put(1, "STATE_IDLE");
        stateNames.put(6, "STATE_STOPPED");
        stateNames.put(2, "STATE_PREPARING");
        stateNames.put(3, "STATE_PREPARED");
        stateNames.put(4, "STATE_STARTED");
        stateNames.put(5, "STATE_PAUSED");
        stateNames.put(7, "STATE_COMPLETED");
        stateNames.put(8, "STATE_SEEK_COMPLETEDD");
        stateNames.put(9, "STATE_SEEK_RENDER_COMPLETED");

    }

    /**
     * States with no name entry return null from HashMap.get.
     */
    static String getStateName(int avState) {
        return stateNames.get(avState);
    }

    /**
     * Example: 6 (stopped) maps to 0 like idle, and 9 has a name but no code, so it returns -1.
     */
    static int toStateCode(int avState) {
        Integer advPlayerState = stateCodes.get(avState);
        return advPlayerState != null ? advPlayerState : -1;
    }

    /**
     * Gives the same result as toStateCode for every input, including -1 for 9 and for unknown
     * values.
     */
    static int toIndex(int name) {
        int index = -1;
        switch (name) {
            case 1:
            case 6:
                index = 0;
                break;
            case 2:
                index = 1;
                break;
            case 3:
                index = 2;
                break;
            case 4:
                index = 4;
                break;
            case 5:
                index = 5;
                break;
            case 7:
                index = 8;
                break;
            case 8:
                index = 8;
                break;
            default:
                break;
        }
        return index;
    }
}
