/*
 * Declares closing, and updating from a Bundle, which returns an IDoor.
 */
package com.bradatia.component.view.videoactivity.itf;

import android.os.Bundle;

import com.bradatia.component.commander.IDoor;

public interface IShareManager {
    void close();

    IDoor updateShow(Bundle data);
}
