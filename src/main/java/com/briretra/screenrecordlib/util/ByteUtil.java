package com.briretra.screenrecordlib.util;

/**
 * 16位PCM采样与字节的转换，字节顺序为小端（低位在前），与 AudioRecord 读出的数据一致
 */
public class ByteUtil {

    /**
     * @param high 高位字节
     * @param low  低位字节
     */
    public static short byte2Short(byte high, byte low) {
        return (short) ((high << 8) | (low & 0xff));
    }

    /**
     * @return {低位, 高位}
     */
    public static byte[] short2Byte(short s) {
        return new byte[]{(byte) (s & 0xff), (byte) ((s >> 8) & 0xff)};
    }
}
