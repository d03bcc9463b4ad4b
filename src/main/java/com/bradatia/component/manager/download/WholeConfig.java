package com.bradatia.component.manager.download;

/***
 * 载入 缓存的文件 临时目录
 *
 * 最大容量 当大于该容量时，将会减少缓存
 */
public interface WholeConfig {


    /*** 缓存目录 */
    String cacheDir();

    /*** 需要保存的磁盘缓存 */
    long maxCacheDirSize();

    /*** 最小文件长度 */
    long minFileLenght();

    /*** 缓存过大文件 需要规定底线 */
    long maxFileLenght();

    /*** 是否持续规划 */
    boolean isContinuingly();

}
