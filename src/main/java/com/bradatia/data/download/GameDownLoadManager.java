package com.bradatia.data.download;

import android.os.Handler;
import android.os.Looper;

import com.bradatia.data.database.GameDownloaderEntity;
import com.bradatia.data.database.GameDownloaderManager;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 游戏下载管理，做法同 DownLoadManager；记录保存在 GameDownloaderManager，以下载地址(downlink)区分
 */
public class GameDownLoadManager {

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

    private final List<GameDownloaderEntity> entities = new CopyOnWriteArrayList<>();
    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    private final List<GameDownLoadListener> listeners = new CopyOnWriteArrayList<>();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private GameDownLoadManager() {
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        updateFromDatabase();
    }

    public void addAllGameDownLoadListener(GameDownLoadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAllGameDownLoadListener(GameDownLoadListener listener) {
        listeners.remove(listener);
    }

    private interface Notifier {
        void call(GameDownLoadListener listener, GameDownloaderEntity entity);
    }

    private void dispatch(final GameDownloaderEntity entity, final Notifier notifier) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (GameDownLoadListener listener : listeners) {
                    try {
                        notifier.call(listener, entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 从数据库重新读取下载记录，正在下载的保持下载状态
     */
    public void updateFromDatabase() {
        List<GameDownloaderEntity> list = GameDownloaderManager.findAll();
        List<GameDownloaderEntity> newList = new ArrayList<>();
        if (list != null) {
            for (GameDownloaderEntity entity : list) {
                GameDownloaderEntity running = entity.getDownlink() == null ? null : find(entity.getDownlink());
                if (running != null && calls.containsKey(entity.getDownlink())) {
                    newList.add(running);
                } else {
                    entity.setDownloading(false);
                    newList.add(entity);
                }
            }
        }
        entities.clear();
        entities.addAll(newList);
    }

    private GameDownloaderEntity find(String downlink) {
        for (GameDownloaderEntity entity : entities) {
            if (downlink.equals(entity.getDownlink())) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 用所有游戏下载替换页面列表的内容(页面列表对象不变)
     */
    public void updateToView(List<GameDownloaderEntity> viewList) {
        viewList.clear();
        viewList.addAll(entities);
    }

    /**
     * 开始(或继续)下载；游戏需已保存到数据库并 updateFromDatabase
     */
    public void startGameDownLoader(final String downlink) {
        if (downlink == null || calls.containsKey(downlink)) {
            return;
        }
        final GameDownloaderEntity entity = find(downlink);
        File tmpFile = LPDSStorageUtil.createTmpApkPath(downlink);
        File apkFile = LPDSStorageUtil.createApkPath(downlink);
        if (entity == null || tmpFile == null || apkFile == null) {
            return;
        }
        entity.setDownloading(true);
        dispatch(entity, new Notifier() {
            @Override
            public void call(GameDownLoadListener listener, GameDownloaderEntity e) {
                listener.preStart(e);
            }
        });
        DownLoadManager.download(client, downlink, tmpFile, apkFile, calls, new DownLoadManager.Transfer() {
            @Override
            public void onStart(long downloaded, long total) {
                entity.setFileSize(total);
                entity.setDownloadSize(downloaded);
                GameDownloaderManager.saveOrUdateByGameId(entity);
                dispatch(entity, new Notifier() {
                    @Override
                    public void call(GameDownLoadListener listener, GameDownloaderEntity e) {
                        listener.onStart(e);
                    }
                });
            }

            @Override
            public void onProgress(long downloaded, long total) {
                entity.setDownloadSize(downloaded);
                dispatch(entity, new Notifier() {
                    @Override
                    public void call(GameDownLoadListener listener, GameDownloaderEntity e) {
                        listener.onProgress(e);
                    }
                });
            }

            @Override
            public void onSuccess(Call call, long total) {
                calls.remove(downlink, call);
                entity.setFileSize(total);
                entity.setDownloadSize(total);
                entity.setDownloading(false);
                GameDownloaderManager.saveOrUdateByGameId(entity);
                dispatch(entity, new Notifier() {
                    @Override
                    public void call(GameDownLoadListener listener, GameDownloaderEntity e) {
                        listener.onSuccess(e);
                    }
                });
            }

            @Override
            public void onFailure(Call call) {
                calls.remove(downlink, call);
                entity.setDownloading(false);
                GameDownloaderManager.saveOrUdateByGameId(entity);
                dispatch(entity, new Notifier() {
                    @Override
                    public void call(GameDownLoadListener listener, GameDownloaderEntity e) {
                        listener.onError(e);
                    }
                });
            }
        });
    }

    /**
     * 暂停下载，已下载的部分保留
     */
    public void stopGameDownLoader(String downlink) {
        if (downlink == null) {
            return;
        }
        Call call = calls.remove(downlink);
        if (call != null) {
            call.cancel();
        }
        GameDownloaderEntity entity = find(downlink);
        if (entity == null) {
            return;
        }
        entity.setDownloading(false);
        GameDownloaderManager.saveOrUdateByGameId(entity);
        dispatch(entity, new Notifier() {
            @Override
            public void call(GameDownLoadListener listener, GameDownloaderEntity e) {
                listener.onStop(e);
            }
        });
    }
}
