package com.lorrorex.itf;

/**
 * Hands a finished file to the host app, which records it as one of its videos.
 */
public interface IDataManger {
    void handlerDataSave(String absoluteSavePath, String fileName);
}
