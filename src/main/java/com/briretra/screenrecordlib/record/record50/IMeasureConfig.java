/*
 * Helpers for sizing a recording from a Configuration and an orientation, for converting between
 * ByteBuffer and byte array, and for inspecting PCM audio levels.
 */
package com.briretra.screenrecordlib.record.record50;

import com.briretra.screenrecordlib.constant.Configuration;

import java.nio.ByteBuffer;

public interface IMeasureConfig {


    int[] measureRecordingConfig(Configuration configuration, int orientation);

     byte[] ByteBuffer2ByteArray(ByteBuffer bytebuffer);

    ByteBuffer ByteArray2ByteBuffer(byte[] bytes);

    /**
     *
     * @param buffer Buffer to process
     */
    void calcDecibelLevel(short[] buffer, int readSize);


    void dataWithVolume(byte[] data);
}
