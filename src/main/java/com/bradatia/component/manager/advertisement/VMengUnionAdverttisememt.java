/*
 * Generic ad type whose load, leave and kernel hooks do nothing; succeed() only runs the base
 * logic and never passes results to loaded().
 */
package com.bradatia.component.manager.advertisement;

import com.bradatia.component.manager.advertisement.itf.ISource;

public class VMengUnionAdverttisememt<T> extends BaseAdvertisement<T> {
    public VMengUnionAdverttisememt(ISource<T> source) {
        super(source);
    }

    @Override
    public void succeed() {
        super.succeed();
    }

    @Override
    protected void load2() {

    }

    @Override
    public Object getObjectKernel() {
        return null;
    }

    @Override
    protected void leave2() {

    }
}
