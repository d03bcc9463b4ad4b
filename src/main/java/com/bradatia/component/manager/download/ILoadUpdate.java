package com.bradatia.component.manager.download;

/**
 * desc : 下载更新
 */
interface ILoadUpdate {}
