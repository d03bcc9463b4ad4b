package com.bradatia.component.manager.download;

/**
 * desc : 下载管理器
 */
interface IAccessBusiness<T> {

    //新增存储下载记录
    void add(IWholeEmployee<T> wholeEmployee);

    //更新下载记录
    void update(T load);
}
