/*
 * Implements IShareManager by delegating to the IDoor given at construction: updateShow passes the
 * config through, and close destroys that door.
 */
package com.bradatia.component.view.videoactivity;

import android.os.Bundle;

import com.bradatia.component.commander.IDoor;
import com.bradatia.component.view.videoactivity.itf.IShareManager;

public final class SimpleShareManagerImp implements IShareManager {
    IDoor base;

    public SimpleShareManagerImp(IDoor base) {
        this.base = base;
    }

    @Override
    public IDoor updateShow(Bundle config) {
        return base.updateShow(config);
    }

    @Override
    public void close() {
        base.destroy();
    }
}
