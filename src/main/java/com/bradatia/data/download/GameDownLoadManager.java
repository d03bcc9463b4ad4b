/*
 * A singleton BaseDownLoadManager for GameDownloaderEntity records, saved by game id through
 * GameDownloaderManager while downloads are keyed by download link. Unlike DownLoadManager, it
 * never creates records. A game must already be in the in-memory list, which the constructor or
 * updateFromDatabase fills from the database.
 */
package com.bradatia.data.download;

import com.bradatia.data.database.GameDownloaderEntity;
import com.bradatia.data.database.GameDownloaderManager;
import com.bradatia.data.storage.LPDSStorageUtil;

import java.io.File;
import java.util.List;

/**
 * 游戏下载管理，做法同 DownLoadManager；记录保存在 GameDownloaderManager，以下载地址(downlink)区分
 */
public class GameDownLoadManager extends BaseDownLoadManager<GameDownloaderEntity, GameDownLoadListener> {

    private static GameDownLoadManager instance;

    public static GameDownLoadManager getInstance() {
        if (instance == null) {
            synchronized (GameDownLoadManager.class) {
                if (instance == null) {
                    instance = new GameDownLoadManager();
                }
            }
        }
        return instance;
    }

    private GameDownLoadManager() {
        super(GameDownLoadListener::preStart, GameDownLoadListener::onStart, GameDownLoadListener::onProgress,
                GameDownLoadListener::onSuccess, GameDownLoadListener::onError, GameDownLoadListener::onStop);
    }

    @Override
    List<GameDownloaderEntity> findAll() {
        return GameDownloaderManager.findAll();
    }

    @Override
    void save(GameDownloaderEntity entity) {
        // Saving is keyed by game id, whereas find and calls in this class key on the download
        // link.
        GameDownloaderManager.saveOrUdateByGameId(entity);
    }

    public void addAllGameDownLoadListener(GameDownLoadListener listener) {
        addListener(listener);
    }

    public void removeAllGameDownLoadListener(GameDownLoadListener listener) {
        listeners.remove(listener);
    }

    /**
     * 用所有游戏下载替换页面列表的内容(页面列表对象不变)
     */
    public void updateToView(List<GameDownloaderEntity> viewList) {
        // viewList receives the current in-memory records, the same objects the running downloads
        // keep updating.
        updateToView(viewList, entities);
    }

    /**
     * 开始(或继续)下载；游戏需已保存到数据库并 updateFromDatabase
     */
    public void startGameDownLoader(String downlink) {
        if (downlink == null || isDownLoading(downlink)) {
            return;
        }
        GameDownloaderEntity entity = find(downlink);
        File tmpFile = LPDSStorageUtil.createTmpApkPath(downlink);
        File apkFile = LPDSStorageUtil.createApkPath(downlink);
        // A link with no in-memory record is ignored silently, with no event sent.
        if (entity == null || tmpFile == null || apkFile == null) {
            return;
        }
        start(downlink, entity, tmpFile, apkFile);
    }

    /**
     * 暂停下载，已下载的部分保留
     */
    public void stopGameDownLoader(String downlink) {
        stop(downlink);
    }
}
