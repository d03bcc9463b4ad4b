package com.bradatia.component.manager.download;

/***
 * 加载数据业务实体
 * <p>
 * 1.创建本地数据源
 * <p>
 * 2.创建本地和远程的数据源对比器
 * <p>
 * 3.确定观察者
 * <p>
 * 4.添加到管理池 启动
 */
public interface IBusinessTask extends ITask, IRunningMask, LoadListener {

}
