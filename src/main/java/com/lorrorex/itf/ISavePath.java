package com.lorrorex.itf;

/**
 * Folders of the host app where this module writes its files.
 */
public interface ISavePath {
    String get_TARGET_TMP_WATER_MARK_PATH();

    String get_TARGET_TMP_PATH();

    String get_TARGET_TMP_COVER_PATH();

    String get_SAVE_VIDEO_PATH();
}
