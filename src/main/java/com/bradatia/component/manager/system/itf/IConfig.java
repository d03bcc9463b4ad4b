/*
 * Contract supplying a directory by file name and mode, and the application context.
 */
package com.bradatia.component.manager.system.itf;

import android.content.Context;

import java.io.File;

public interface IConfig {
    File getDir( String fileName, int mode );

    Context getApplication();
}
