/*
 * Holds the per-item state of one video view: lifecycle flags, the bound data item and a scroll
 * flag. Setting data stores it and then notifies the registered change listener, which is how the
 * owning business object tells its view to refresh. Only the scroll flag is atomic; the other
 * fields are plain and read back exactly as last set.
 */
package com.bradatia.component.view.videoactivity;

import com.bradatia.component.view.videoactivity.itf.IArgumentVA;
import com.bradatia.data.itf.OnDataChange;
import com.bradatia.data.itf.OnDestroy;

import java.util.concurrent.atomic.AtomicBoolean;

final class ArgumentVA<T> implements IArgumentVA<T> {
    private boolean init = false;
    private boolean pause;
    private boolean resume = false;
    private boolean destory = false;
    private T data;
    /**
     * AtomicBoolean makes writes visible across threads, which the plain boolean flags above do
     * not guarantee.
     */
    private AtomicBoolean scroll = new AtomicBoolean(false);
    private OnDataChange mOnDataChange;
    private OnDestroy mParent;

    ArgumentVA() {

    }

    @Override
    public void setOnDataChange(OnDataChange onDataChange) {
        mOnDataChange = onDataChange;
    }

    @Override
    public void setParent(OnDestroy onDestroy) {
        mParent = onDestroy;
    }

    //region Business
    @Override
    public void setResume(boolean resume) {
        this.resume = resume;
    }

    @Override
    public void setInit(boolean init) {
        this.init = init;
    }

    @Override
    public void setPause(boolean pause) {

        this.pause = pause;
    }

    @Override
    public void setDestory(boolean destory) {
        this.destory = destory;
    }

    @Override
    public boolean isResume() {
        return resume;
    }

    @Override
    public boolean isPause() {
        return pause;
    }

    @Override
    public boolean isDestory() {
        return destory;
    }

    @Override
    public boolean isInit() {
        return init;
    }

    @Override
    public void setData(T data) {
        this.data = data;
        // The listener fires on every call, even when the same item or null is set again.
        onChange();
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public void setScrolled(boolean scrolled) {
        this.scroll.set(scrolled);
    }

    @Override
    public boolean isScrolled() {
        return scroll.get();
    }

    @Override
    public void onChange() {
        // With no listener registered, the change is dropped without notice.
        if (mOnDataChange != null) {
            mOnDataChange.onChange();
        }
    }

    @Override
    public void destroy() {
        // Only raises the flag; the data and the listener are kept.
        destory = true;
    }
    //endregion
}
