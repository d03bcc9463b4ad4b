/*
 * Public task contract that combines building, control and running state with access to the
 * download entity, its id, its success state and a progress listener.
 */
package com.bradatia.component.manager.download;

import com.bradatia.component.manager.download.entity.LoadEntity;
import com.bradatia.component.manager.download.IController;
import com.bradatia.component.manager.download.LoadListener;

/**
 * desc : 业务处理的接口
 */
public interface ITask extends IEgg<ITask>, IController,IRunning {
    LoadEntity getEntity();

    String getEntityId();
    //是否已下载成功
    boolean isSucceed();

    void setLoadListener(LoadListener loadListener);

}
