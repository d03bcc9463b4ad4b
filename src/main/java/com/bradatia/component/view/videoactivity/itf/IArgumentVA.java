/*
 * Declares a holder of one generic data item plus paired getters and setters for lifecycle flags:
 * init, scrolled, pause, destroy and resume. It is itself an OnDataChange and an OnDestroy. It can
 * take another OnDataChange as a callback and another OnDestroy as its parent.
 */
package com.bradatia.component.view.videoactivity.itf;

import com.bradatia.data.itf.OnDataChange;
import com.bradatia.data.itf.OnDestroy;

public interface IArgumentVA<T> extends OnDataChange, OnDestroy {
     void setInit(boolean isInit);

     void setParent(OnDestroy onDestroy);

    /**
     * 启动setData后，会回调此方法
     *
     * @param onDataChange
     */
     void setOnDataChange(OnDataChange onDataChange);

    /**
     * 传入的泛型数据
     *
     * @param data
     */
     void setData(T data);

    boolean isInit();

    T getData();

    boolean isScrolled();

    void setScrolled(boolean scrolled);

    boolean isPause();

    void setPause(boolean isPause);

    boolean isDestory();

    void setDestory(boolean destory);

    boolean isResume();

    void setResume(boolean isResume);
}
