/*
 * Download callbacks: progress as byte counts and a percentage, success with a path and key, or an
 * error message.
 */
package com.bradatia.component.commander;

public interface SimpleDownLoadListener {
    void sucess(String path, String key);

    void error(String msg);

    void update(String path, long finished, long length, int percentage);
}
