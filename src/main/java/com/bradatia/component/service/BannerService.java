/*
 * Runs a background refresh of banner and download-ad data in a fixed order inside onHandleIntent.
 * config() loads the local XML banner config, re-fetches it from each listed server and parses it
 * again. picture() caches the banner image, advertisement() reconciles the download row for ad
 * location 1, and feimo() merges a fetched app list into the download table. The static ad(...)
 * methods apply server-supplied Ad lists for any location and can be called from outside the
 * service. After writing rows, advertisement, ad(Ad) and feimo reload DownLoadManager from the
 * database, reset its listeners and post a file-downloader event; the one exception is
 * advertisement when it returns early offline.
 */
package com.bradatia.component.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.bradatia.data.DataManager;
import com.bradatia.data.EventManager;
import com.bradatia.data.banner.BannerEntity;
import com.bradatia.data.banner.BannerHelper;
import com.bradatia.data.banner.BannerXmlParser;
import com.bradatia.data.database.FileDownloaderEntity;
import com.bradatia.data.database.FileDownloaderManager;
import com.bradatia.data.download.DownLoadManager;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.data.model.entity.Dl;
import com.bradatia.data.model.entity.Download;
import com.bradatia.data.model.response.GetDownloadApp204Entity;
import com.bradatia.data.model.response.GetDownloadOther204Entity;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.data.storage.StreamUtil;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.image.BitmapUtil;
import com.bradatia.framework.network.RequestUtil;
import com.bradatia.framework.service.BaseIntentService;
import com.bradatia.framework.storage.BaseUtils;
import com.bradatia.framework.storage.FileUtil;
import com.bradatia.utils.NetUtil;
import com.bradatia.utils.URLUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BannerService extends BaseIntentService {

    /**
     * Log tag for every message here, and the value handed to the base class constructor.
     */
    public static final String TAG = "BannerService";

    /**
     * 启动Banner服务
     */
    public static void startBannerService() {
        // Uses the application-wide context from AppManager, so callers need no Context of their
        // own and may call this from anywhere.
        Context context = AppManager.getInstance().getContext();
        Intent intent = new Intent(context, BannerService.class);

        // startService can throw, for example when Android refuses a background start on newer
        // versions; the exception is only printed, so callers never see a failure and the refresh
        // simply does not run.
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BannerService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // All three timing logs measure from this single start instant, so each later value is
        // cumulative since the start, not the duration of that one stage.
        long start = System.currentTimeMillis();
        BannerEntity bannerEntity = config();
        long differTime = System.currentTimeMillis() - start;
        Log.d(TAG, "onHandleIntent: differTime=" + differTime);

        // A null config skips all three stages, including feimo, even though feimo does not read
        // the entity. Example: a config that fails to parse means the app list is not refreshed on
        // that run either.
        if (bannerEntity != null) {
            Log.d(TAG, "onHandleIntent: entity=" + bannerEntity);
            picture(bannerEntity);
            Log.d(TAG, "onHandleIntent: differTime=" + (System.currentTimeMillis() - start));
            advertisement(bannerEntity);
            Log.d(TAG, "onHandleIntent: differTime=" + (System.currentTimeMillis() - start));
            feimo();
            Log.d(TAG, "onHandleIntent: differTime=" + (System.currentTimeMillis() - start));
        }
    }

    /**
     * 配置文件
     */
    private BannerEntity config() {
        // Returns the parsed banner config, or null. Steps: copy the bundled default into place
        // when the local file is missing, parse it, then, if it lists http servers, download the
        // file from each server over the local copy and parse the result once more. The first
        // parse decides everything: if it fails, no server is contacted and null is returned.
        Log.d(TAG, "config: // ------------------------------------------------------");
        // 判断配置文件是否存在
        if (!BannerHelper.exitFmstartDef()) {
            try {
                // Copy failures are swallowed; the null check on getFmstartDef's result below is
                // what decides whether anything gets parsed.
                BannerHelper.copyFmstartDef();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BannerEntity bannerEntity = null;
        File fmstartDef = BannerHelper.getFmstartDef();

        if (fmstartDef != null) {
            Log.d(TAG, "config: 1");
            BannerXmlParser parser = new BannerXmlParser();

            try {
                // On a parse exception bannerEntity stays null, so the server update below is
                // skipped and the method returns null.
                bannerEntity = parser.parse(fmstartDef);
            } catch (Exception e) {
                // Deleting the unparseable file keeps the same bad content from being parsed again
                // on the next run.
                e.printStackTrace();
                // 错误的配置文件, 删除
                FileUtil.deleteFile(fmstartDef.getPath());
            }

            Log.d(TAG, "config: entity=" + bannerEntity);
            if (bannerEntity != null) {
                // 从配置的服务器更新配置文件
                if (bannerEntity.getHttpservers() != null && bannerEntity.getHttpservers().size() > 0) {
                    // The server update runs only when the parsed config itself names at least one
                    // server; an empty or null list keeps the local file as it is.
                    Log.d(TAG, "config: 2");
                    // Every server is tried in list order, with no stop after the first success.
                    // Example: with servers [A, B] and both answering, A's file is written and
                    // then replaced by B's, so B's version is what gets parsed.
                    for (String str : bannerEntity.getHttpservers()) {
                        // 获取URL
                        String fmstartDefUrl = BannerHelper.getFmstartDef(str);
                        Log.d(TAG, "config: url=" + fmstartDefUrl);

                        // A null URL from BannerHelper skips that server without touching the
                        // local file.
                        if (fmstartDefUrl != null) {
                            Log.d(TAG, "config: 3");
                            // 获取文件
                            InputStream inputStream = RequestUtil.getStream(fmstartDefUrl);

                            // 删除本地文件, 保存最新文件
                            if (inputStream != null) {
                                // 删除本地文件
                                FileUtil.deleteFile(fmstartDef.getPath());
                                // 保存更新文件
                                BaseUtils.saveStream(fmstartDef.getPath(), inputStream);
                            }

                            // Reached for every server that produced a URL, including when the
                            // request returned no stream and nothing was saved.
                            StreamUtil.closeInputStream(inputStream);
                        }
                    }

                    // The path is looked up again and the file re-parsed after all servers are
                    // done. If this parse throws, bannerEntity keeps the value from the first
                    // parse, so the caller still gets the older, locally stored config.
                    fmstartDef = BannerHelper.getFmstartDef();
                    try {
                        bannerEntity = parser.parse(fmstartDef);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Log.d(TAG, "config: true");
        return bannerEntity;
    }

    /**
     * 图片
     */
    private void picture(BannerEntity bannerEntity) {
        // Downloads the image at server_pic_a_chooice and saves it at the local_pic path only when
        // no file exists there yet; an existing file is never replaced. The stream is opened
        // before the existence check, so the request is made even when the image is already
        // cached.
        Log.d(TAG, "picture: // ------------------------------------------------------");
        // 下载banner图片
        if (bannerEntity != null) {
            // Only a non-null value that URLUtil accepts as a URL triggers the download; anything
            // else leaves the local picture as it is.
            if (bannerEntity.getServer_pic_a_chooice() != null && URLUtil.isURL(bannerEntity.getServer_pic_a_chooice())) {
                Log.d(TAG, "picture: 1");
                InputStream inputStream = RequestUtil.getStream(bannerEntity.getServer_pic_a_chooice());

                if (inputStream != null) {
                    File localPic = LPDSStorageUtil.createLocalFilePath(bannerEntity.getLocal_pic());

                    if (localPic != null && !localPic.exists()) {
                        Log.d(TAG, "picture: 2");
                        // The whole stream is decoded into a Bitmap before saving; BitmapFactory
                        // returns null for data it cannot decode.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        BitmapUtil.saveBitmap(bitmap, localPic.getPath());
                    }
                    // Closed on both paths, whether the picture was saved or skipped because the
                    // file already existed.
                    StreamUtil.closeInputStream(inputStream);
                    Log.d(TAG, "picture: 3");
                }
            }
        }
        Log.d(TAG, "picture: true");
    }

    /**
     * 广告
     */
    private void advertisement(BannerEntity bannerEntity) {
        // Keeps the single download row for ad location 1 in step with the config's
        // download_android URL and game_id. Without a network connection it returns at once,
        // skipping even the DownLoadManager reload at the end. With a valid URL and a game id it
        // fetches that game's download metadata; otherwise it deletes location 1's row.
        Log.d(TAG, "advertisement: // ------------------------------------------------------");
        Log.i(TAG, "bannerEntity->" + bannerEntity);
        if (!NetUtil.isConnected()) {
            return;
        }
        // 获取下载广告信息
        if (bannerEntity != null) {
            String fileUrl = bannerEntity.getDownload_android();
            String gameId = bannerEntity.getGame_id();
            Log.d(TAG, "advertisement: 0");
            if (URLUtil.isURL(fileUrl) && gameId != null) {
                // 获取下载广告
                GetDownloadOther204Entity getDownloadOtherResult = DataManager.getDownloadOther204Sync(bannerEntity.getGame_id());
                Log.d(TAG, "advertisement: 1");

                // Only the first element of the response data is used. A null, failed or empty
                // response writes nothing, so the stored row for location 1 stays as it was.
                if (getDownloadOtherResult != null && getDownloadOtherResult.isResult() &&
                        getDownloadOtherResult.getData() != null && getDownloadOtherResult.getData().size() > 0) {
                    Download download = getDownloadOtherResult.getData().get(0);

                    if (download != null) {
                        // 根据广告位置id(1)查询广告
                        FileDownloaderEntity idEntity = FileDownloaderManager.findByAdLocationId(1);
                        // Created up front but only filled and saved in the branch where no row
                        // for location 1 and no row with this URL exist.
                        FileDownloaderEntity fileDownloaderEntity = new FileDownloaderEntity();
                        File filePath = LPDSStorageUtil.createApkPath(fileUrl);

                        // Three cases. A row for location 1 with the same URL gets its metadata
                        // refreshed. A row with a different URL has its old APK deleted and is
                        // reset to point at the new URL. No row for location 1 leads to a new row,
                        // unless some row already holds this URL.
                        if (idEntity != null) {
                            Log.d(TAG, "advertisement: fileUrl=" + fileUrl);
                            Log.d(TAG, "advertisement: idEntity=" + idEntity.getFileUrl());
                            if (fileUrl.equals(idEntity.getFileUrl())) {
                                // 更新广告数据
                                idEntity.setAd_location_id(1);
                                idEntity.setA_download_url(download.getA_download_url());
                                idEntity.setApp_id(download.getApp_id());
                                idEntity.setApp_intro(download.getApp_intro());
                                idEntity.setApp_name(download.getApp_name());
                                idEntity.setDisplay(download.getDisplay());
                                idEntity.setAd_id(bannerEntity.getAd_id());
                                idEntity.setI_download_url(download.getI_download_url());
                                idEntity.setFlag(download.getFlag());
                                idEntity.setPlay_num(download.getPlay_num());
                                idEntity.setPlay_text(download.getPlay_text());
                                idEntity.setSize_num(download.getSize_num());
                                idEntity.setSize_text(download.getSize_text());
                                idEntity.setType_id(download.getType_id());
                                FileDownloaderManager.saveOrUdateByAdLocationId(idEntity);
                                Log.d(TAG, "advertisement: 2");
                            } else {
                                // 删除原来的文件
                                File oldFilePath = LPDSStorageUtil.createApkPath(idEntity.getFileUrl());
                                // The old APK path is derived from the stored URL the same way
                                // filePath is derived from the new one, so the file removed is the
                                // one the previous download was written to.
                                if (oldFilePath != null) {
                                    FileUtil.deleteFile(oldFilePath.getPath());
                                }
                                // 保存新的数据
                                idEntity.setFileSize(0);
                                idEntity.setDownloadSize(0);
                                idEntity.setFileUrl(fileUrl);
                                idEntity.setFileType("advertisement");
                                idEntity.setAd_location_id(1);
                                idEntity.setA_download_url(download.getA_download_url());
                                idEntity.setApp_id(download.getApp_id());
                                idEntity.setApp_intro(download.getApp_intro());
                                idEntity.setApp_name(download.getApp_name());
                                idEntity.setDisplay(download.getDisplay());
                                idEntity.setAd_id(bannerEntity.getAd_id());
                                idEntity.setI_download_url(download.getI_download_url());
                                idEntity.setFlag(download.getFlag());
                                idEntity.setPlay_num(download.getPlay_num());
                                idEntity.setPlay_text(download.getPlay_text());
                                idEntity.setSize_num(download.getSize_num());
                                idEntity.setSize_text(download.getSize_text());
                                idEntity.setType_id(download.getType_id());

                                FileDownloaderManager.saveOrUdateByAdLocationId(idEntity);
                                Log.d(TAG, "advertisement: 3");
                            }
                        } else {
                            // 查询下载广告是否存在
                            FileDownloaderEntity findByFileUrl = FileDownloaderManager.findByFileUrl(fileUrl);

                            // Another row already holds this URL, for example one stored under
                            // another location or by feimo, so nothing is written and no second
                            // row for the same URL is added.
                            if (findByFileUrl != null) {
                                Log.d(TAG, "advertisement: 4");
                            } else {
                                // 保存下载地址
                                fileDownloaderEntity.setFileSize(0);
                                // Unlike the update branches, a new row also records game_id, and
                                // location 1 comes from setAd_location_id below.
                                fileDownloaderEntity.setDownloadSize(0);
                                fileDownloaderEntity.setFileUrl(fileUrl);
                                fileDownloaderEntity.setGame_id(gameId);
                                fileDownloaderEntity.setFileType("advertisement");
                                // 保存广告信息
                                fileDownloaderEntity.setAd_location_id(1);
                                fileDownloaderEntity.setA_download_url(download.getA_download_url());
                                fileDownloaderEntity.setApp_id(download.getApp_id());
                                fileDownloaderEntity.setApp_intro(download.getApp_intro());
                                fileDownloaderEntity.setApp_name(download.getApp_name());
                                fileDownloaderEntity.setDisplay(download.getDisplay());
                                fileDownloaderEntity.setAd_id(bannerEntity.getAd_id());
                                fileDownloaderEntity.setI_download_url(download.getI_download_url());
                                fileDownloaderEntity.setFlag(download.getFlag());
                                fileDownloaderEntity.setPlay_num(download.getPlay_num());
                                fileDownloaderEntity.setPlay_text(download.getPlay_text());
                                fileDownloaderEntity.setSize_num(download.getSize_num());
                                fileDownloaderEntity.setSize_text(download.getSize_text());
                                fileDownloaderEntity.setType_id(download.getType_id());

                                // Uses save rather than saveOrUdateByAdLocationId because no row
                                // for location 1 was found above.
                                FileDownloaderManager.save(fileDownloaderEntity);
                                Log.d(TAG, "advertisement: 5");
                            }
                        }
                    }
                }
            } else {
                // 删除该广告位置的信息
                FileDownloaderManager.deleteByAdLocationId(1);
                // Reached when the config has no usable URL or no game id; removing location 1's
                // row means a config without a download ad also clears the stored one.
                Log.d(TAG, "advertisement: 6");
            }
        }

        // The list is read only to be logged.
        List<FileDownloaderEntity> l = FileDownloaderManager.findAll();
        Log.d(TAG, "advertisement: l=" + l);
        // Runs after every branch above, so DownLoadManager reloads the rows and rebinds its
        // listeners before the event tells observers the table may have changed.
        DownLoadManager.getInstance().updateFromDatabase();
        DownLoadManager.getInstance().resetAllDownLoadListener();
        EventManager.postFileDownloaderEvent();
        Log.d(TAG, "advertisement: true");
    }

    /**
     * 广告 ad
     */
    public static void ad(List<Ad> ad, int adLocation) {
        // Applies a server list of ads for one location. The class lock serialises concurrent
        // calls to this method, though ad(Ad) called directly takes no lock. A null or empty list
        // removes the rows for adLocation. Each non-null element goes to ad(Ad), which uses the
        // element's own ad_location_id rather than adLocation and reloads DownLoadManager on each
        // call, so a list of 3 ads reloads it 3 times.
        Log.d(TAG, "ad: // ------------------------------------------------------");
        synchronized (BannerService.class) {
            if (ad != null && ad.size() > 0) {
                for (int i = 0; i < ad.size(); i++) {
                    Ad ad1 = ad.get(i);

                    if (ad1 != null) {
                        BannerService.ad(ad1);
                    }
                }
            } else {
                // 删除该广告位置的所有信息
                FileDownloaderManager.deleteAllByAdLocationId(adLocation);
            }
        }
    }

    public static void ad(Ad ad) {
        // Same reconciliation as advertisement, but for any location. The metadata comes from the
        // Ad's first download_desc entry instead of a network call, and there is no connectivity
        // check. A null ad skips everything except the reload and event at the end.
        Log.d(TAG, "ad: ad=" + ad);
        // 获取下载广告信息
        if (ad != null) {
            String fileUrl = ad.getDownload_android();
            String gameId = ad.getGame_id();
            int id = ad.getAd_location_id();
            Log.d(TAG, "ad: " + id + "/ad_id=" + ad.getAd_id());
            Log.d(TAG, "ad: " + id + "/ad_location_id=" + id);
            Log.d(TAG, "ad: " + id + "/fileUrl=" + fileUrl);
            Log.d(TAG, "ad: " + id + "/game_id=" + gameId);

            // An invalid URL or a null game id deletes this location's row.
            if (URLUtil.isURL(fileUrl) && gameId != null) {
                // A valid URL and game id with a missing or empty download_desc write nothing, so
                // the old row for this location is kept unchanged.
                if (ad.getDownload_desc() != null && ad.getDownload_desc().size() > 0) {
                    Dl download = ad.getDownload_desc().get(0);

                    if (download != null) {
                        // 根据广告位置id查询广告
                        FileDownloaderEntity idEntity = FileDownloaderManager.findByAdLocationId(id);
                        // For ad_location_id 13, 14 or 15 the idEntity found above is not
                        // consulted, and save is called even when a row with the same location or
                        // URL already exists. Repeated calls with the same ad therefore reach save
                        // each time.
                        FileDownloaderEntity fileDownloaderEntity = new FileDownloaderEntity();
                        File filePath = LPDSStorageUtil.createApkPath(fileUrl);
                        // 广告位置 13、14、15 直接保存新记录
                        if (ad.getAd_location_id() == 13 || ad.getAd_location_id() == 14 || ad.getAd_location_id() == 15) {
                            // 保存下载地址
                            fileDownloaderEntity.setFileSize(0);
                            fileDownloaderEntity.setDownloadSize(0);
                            fileDownloaderEntity.setFileUrl(fileUrl);
                            fileDownloaderEntity.setGame_id(gameId);
                            fileDownloaderEntity.setFileType("advertisement");
                            // 保存广告信息
                            fileDownloaderEntity.setAd_location_id(id);
                            fileDownloaderEntity.setA_download_url(download.getA_download_url());
                            fileDownloaderEntity.setApp_id(download.getApp_id());
                            fileDownloaderEntity.setApp_intro(download.getApp_intro());
                            fileDownloaderEntity.setApp_name(download.getApp_name());
                            fileDownloaderEntity.setDisplay(download.getDisplay());
                            fileDownloaderEntity.setAd_id(ad.getAd_id());
                            fileDownloaderEntity.setI_download_url(download.getI_download_url());
                            fileDownloaderEntity.setFlag(download.getFlag());
                            fileDownloaderEntity.setPlay_num(download.getPlay_num());
                            fileDownloaderEntity.setPlay_text(download.getPlay_text());
                            fileDownloaderEntity.setSize_num(download.getSize_num());
                            fileDownloaderEntity.setSize_text(download.getSize_text());
                            fileDownloaderEntity.setType_id(download.getType_id());

                            FileDownloaderManager.save(fileDownloaderEntity);
                            // This branch returns early and skips the shared tail of the method,
                            // so the reload, listener reset and event are done here instead.
                            DownLoadManager.getInstance().updateFromDatabase();
                            DownLoadManager.getInstance().resetAllDownLoadListener();
                            EventManager.postFileDownloaderEvent();
                            Log.d(TAG, "advertisement: true");
                            return;
                        }

                        // 存在idEntity
                        if (idEntity != null) {
                            Log.d(TAG, "ad: " + id + "/fileUrl=" + fileUrl);
                            Log.d(TAG, "ad: " + id + "/idEntity=" + idEntity.getFileUrl());
                            // Same URL at this location: only the metadata is refreshed, and
                            // fileSize, downloadSize and fileUrl keep their values, so download
                            // progress survives.
                            if (fileUrl.equals(idEntity.getFileUrl())) {
                                // 更新广告数据
                                idEntity.setAd_location_id(id);
                                idEntity.setA_download_url(download.getA_download_url());
                                idEntity.setApp_id(download.getApp_id());
                                idEntity.setApp_intro(download.getApp_intro());
                                idEntity.setApp_name(download.getApp_name());
                                idEntity.setDisplay(download.getDisplay());
                                idEntity.setAd_id(ad.getAd_id());
                                idEntity.setI_download_url(download.getI_download_url());
                                idEntity.setFlag(download.getFlag());
                                idEntity.setPlay_num(download.getPlay_num());
                                idEntity.setPlay_text(download.getPlay_text());
                                idEntity.setSize_num(download.getSize_num());
                                idEntity.setSize_text(download.getSize_text());
                                idEntity.setType_id(download.getType_id());
                                Log.d(TAG, "go===>BannerService:idEntity " + idEntity.toString());
                                FileDownloaderManager.saveOrUdateByAdLocationId(idEntity);
                                Log.d(TAG, "ad: " + id + "/2");
                            } else {
                                // 删除原来的文件
                                File oldFilePath = LPDSStorageUtil.createApkPath(idEntity.getFileUrl());
                                if (oldFilePath != null) {
                                    FileUtil.deleteFile(oldFilePath.getPath());
                                }
                                // 保存新的下载地址
                                idEntity.setFileSize(0);
                                idEntity.setDownloadSize(0);
                                idEntity.setFileUrl(fileUrl);
                                idEntity.setFileType("advertisement");
                                // 保存新的广告信息
                                idEntity.setAd_location_id(id);
                                idEntity.setA_download_url(download.getA_download_url());
                                idEntity.setApp_id(download.getApp_id());
                                idEntity.setApp_intro(download.getApp_intro());
                                idEntity.setApp_name(download.getApp_name());
                                idEntity.setDisplay(download.getDisplay());
                                idEntity.setAd_id(ad.getAd_id());
                                idEntity.setI_download_url(download.getI_download_url());
                                idEntity.setFlag(download.getFlag());
                                idEntity.setPlay_num(download.getPlay_num());
                                idEntity.setPlay_text(download.getPlay_text());
                                idEntity.setSize_num(download.getSize_num());
                                idEntity.setSize_text(download.getSize_text());
                                idEntity.setType_id(download.getType_id());

                                FileDownloaderManager.saveOrUdateByAdLocationId(idEntity);
                                Log.d(TAG, "ad: " + id + "/3");
                            }
                        } else {
                            // 查询下载广告是否存在
                            FileDownloaderEntity findByFileUrl = FileDownloaderManager.findByFileUrl(fileUrl);

                            // 如果存在也啥也不干
                            if (findByFileUrl != null) {
                                // A row with this URL already exists under some other entry, so
                                // nothing is written for this location, mirroring advertisement.
                                Log.d(TAG, "ad: " + id + "/4");
                            }
                            // 如果不存在则保存新的信息
                            else {
                                Log.d(TAG, "ad: " + id + "/5");
                                // 保存下载地址
                                fileDownloaderEntity.setFileSize(0);
                                // A new row records game_id and this ad's location id and starts
                                // at 0 downloaded bytes.
                                fileDownloaderEntity.setDownloadSize(0);
                                fileDownloaderEntity.setFileUrl(fileUrl);
                                fileDownloaderEntity.setGame_id(gameId);
                                fileDownloaderEntity.setFileType("advertisement");
                                // 保存信息
                                fileDownloaderEntity.setAd_location_id(id);
                                fileDownloaderEntity.setA_download_url(download.getA_download_url());
                                fileDownloaderEntity.setApp_id(download.getApp_id());
                                fileDownloaderEntity.setApp_intro(download.getApp_intro());
                                fileDownloaderEntity.setApp_name(download.getApp_name());
                                fileDownloaderEntity.setDisplay(download.getDisplay());
                                fileDownloaderEntity.setAd_id(ad.getAd_id());
                                fileDownloaderEntity.setI_download_url(download.getI_download_url());
                                fileDownloaderEntity.setFlag(download.getFlag());
                                fileDownloaderEntity.setPlay_num(download.getPlay_num());
                                fileDownloaderEntity.setPlay_text(download.getPlay_text());
                                fileDownloaderEntity.setSize_num(download.getSize_num());
                                fileDownloaderEntity.setSize_text(download.getSize_text());
                                fileDownloaderEntity.setType_id(download.getType_id());

                                FileDownloaderManager.save(fileDownloaderEntity);
                                Log.d(TAG, "ad: " + id + "/5");
                            }
                        }
                    }
                }
            } else {
                // 删除该广告位置的信息
                FileDownloaderManager.deleteByAdLocationId(id);
                // Reached only for an invalid URL or a missing game id, never for an empty
                // download_desc.
                Log.d(TAG, "ad: " + id + "/6");
            }
        }

        // Every call that does not return early ends with exactly one reload, one listener reset
        // and one event, including calls with a null ad.
        DownLoadManager.getInstance().updateFromDatabase();
        DownLoadManager.getInstance().resetAllDownLoadListener();
        EventManager.postFileDownloaderEvent();
        Log.d(TAG, "advertisement: true");
    }

    /**
     * 下载应用列表 (feimo)
     */
    private void feimo() {
        // Merges the fetched download-app list into the table, matching rows by file URL, where
        // each entry's key is its a_download_url. Stored rows with a matching URL get their
        // metadata refreshed and keep their sizes and file type; unmatched entries are inserted as
        // 'feimo' rows starting at 0 bytes.
        Log.d(TAG, "feimo: // ------------------------------------------------------");
        // 获取下载应用列表
        GetDownloadApp204Entity getDownloadAppResult = DataManager.getDownloadApp204Sync();
        // A failed request keeps the stored list; a successful one replaces it.
        if (getDownloadAppResult != null && getDownloadAppResult.isResult()) {
            FileDownloaderManager.deleteByFileTypeFeiMo();
        }
        // Read after deleteByFileTypeFeiMo has run, so the matching below sees the table as that
        // deletion left it, not as it was before the request.
        List<FileDownloaderEntity> l = FileDownloaderManager.findAll();

        // A null or failed response, or empty data, skips the merge entirely; the reload and event
        // at the end still run.
        if (getDownloadAppResult != null && getDownloadAppResult.isResult() &&
                getDownloadAppResult.getData() != null && getDownloadAppResult.getData().size() > 0) {
            List<Download> downloads = getDownloadAppResult.getData();
            List<Download> insertList = new ArrayList<>();
            Iterator<Download> iterator = downloads.iterator();
            Log.d(TAG, "feimo: 1");
            // With stored rows, each entry is compared with the rows in turn until the first
            // match. Example: entries with URLs U1 and U2 and stored rows with U2 and U3: U2's row
            // is updated in place and U1 is queued for insert.
            if (l != null && l.size() > 0) {
                while (iterator.hasNext()) {
                    Download download = iterator.next();
                    Iterator<FileDownloaderEntity> iterator1 = l.iterator();
                    boolean isInsert = true;
                    while (iterator1.hasNext()) {
                        FileDownloaderEntity fileDownloaderEntity = iterator1.next();
                        // 如果存在则更新数据到数据库
                        if (download.getA_download_url().equals(fileDownloaderEntity.getFileUrl())) {
                            fileDownloaderEntity.setApp_id(download.getApp_id());
                            fileDownloaderEntity.setApp_intro(download.getApp_intro());
                            fileDownloaderEntity.setApp_name(download.getApp_name());
                            fileDownloaderEntity.setDisplay(download.getDisplay());
                            fileDownloaderEntity.setGame_id(download.getGame_id());
                            fileDownloaderEntity.setI_download_url(download.getI_download_url());
                            fileDownloaderEntity.setFlag(download.getFlag());
                            fileDownloaderEntity.setPlay_num(download.getPlay_num());
                            fileDownloaderEntity.setPlay_text(download.getPlay_text());
                            fileDownloaderEntity.setSize_num(download.getSize_num());
                            fileDownloaderEntity.setSize_text(download.getSize_text());
                            fileDownloaderEntity.setType_id(download.getType_id());

                            // Written back by URL, the same key the row was matched on.
                            FileDownloaderManager.saveOrUdateByFileUrl(fileDownloaderEntity);

                            // Stopping at the first match means only one stored row is updated per
                            // entry, even if several share the URL.
                            isInsert = false;
                            break;
                        }
                    }

                    // 如果不存在则需要插入到数据库
                    if (isInsert) {
                        // Inserts are collected and done only after every entry has been compared,
                        // so all updates happen before any new row is written.
                        insertList.add(download);
                    }

                    Log.d(TAG, "feimo: 2");
                }

                // 插入数据到数据库
                if (insertList.size() > 0) {
                    for (Download download : insertList) {
                        // Each new row starts at 0/0 with fileType 'feimo' and fileUrl equal to
                        // a_download_url. Two entries with the same URL both reach
                        // saveOrUdateByFileUrl with that same key.
                        FileDownloaderEntity fileDownloaderEntity = new FileDownloaderEntity();
                        // 保存下载地址
                        fileDownloaderEntity.setFileSize(0);
                        fileDownloaderEntity.setDownloadSize(0);
                        fileDownloaderEntity.setFileUrl(download.getA_download_url());
                        fileDownloaderEntity.setFileType("feimo");

                        fileDownloaderEntity.setA_download_url(download.getA_download_url());
                        fileDownloaderEntity.setApp_id(download.getApp_id());
                        fileDownloaderEntity.setApp_intro(download.getApp_intro());
                        fileDownloaderEntity.setApp_name(download.getApp_name());
                        fileDownloaderEntity.setDisplay(download.getDisplay());
                        fileDownloaderEntity.setGame_id(download.getGame_id());
                        fileDownloaderEntity.setI_download_url(download.getI_download_url());
                        fileDownloaderEntity.setFlag(download.getFlag());
                        fileDownloaderEntity.setPlay_num(download.getPlay_num());
                        fileDownloaderEntity.setPlay_text(download.getPlay_text());
                        fileDownloaderEntity.setSize_num(download.getSize_num());
                        fileDownloaderEntity.setSize_text(download.getSize_text());
                        fileDownloaderEntity.setType_id(download.getType_id());

                        FileDownloaderManager.saveOrUdateByFileUrl(fileDownloaderEntity);
                    }
                }
                Log.d(TAG, "feimo: 3");
            } else {
                // 数据库为空, 添加全部信息
                while (iterator.hasNext()) {
                    // No stored rows to match against, so every entry is written directly with the
                    // same fields as the insert loop above.
                    Download download = iterator.next();
                    FileDownloaderEntity fileDownloaderEntity = new FileDownloaderEntity();
                    // 保存下载地址
                    fileDownloaderEntity.setFileSize(0);
                    fileDownloaderEntity.setDownloadSize(0);
                    fileDownloaderEntity.setFileUrl(download.getA_download_url());
                    fileDownloaderEntity.setFileType("feimo");

                    fileDownloaderEntity.setA_download_url(download.getA_download_url());
                    fileDownloaderEntity.setApp_id(download.getApp_id());
                    fileDownloaderEntity.setApp_intro(download.getApp_intro());
                    fileDownloaderEntity.setApp_name(download.getApp_name());
                    fileDownloaderEntity.setDisplay(download.getDisplay());
                    fileDownloaderEntity.setGame_id(download.getGame_id());
                    fileDownloaderEntity.setI_download_url(download.getI_download_url());
                    fileDownloaderEntity.setFlag(download.getFlag());
                    fileDownloaderEntity.setPlay_num(download.getPlay_num());
                    fileDownloaderEntity.setPlay_text(download.getPlay_text());
                    fileDownloaderEntity.setSize_num(download.getSize_num());
                    fileDownloaderEntity.setSize_text(download.getSize_text());
                    fileDownloaderEntity.setType_id(download.getType_id());

                    FileDownloaderManager.saveOrUdateByFileUrl(fileDownloaderEntity);
                }
                Log.d(TAG, "feimo: true");
            }
        }

        // Read again only for the log, after all writes.
        l = FileDownloaderManager.findAll();
        Log.d(TAG, "feimo: l=" + l);
        // Always runs, so the download list and its listeners reflect whatever the merge wrote, or
        // left unchanged on a failed request.
        DownLoadManager.getInstance().updateFromDatabase();
        DownLoadManager.getInstance().resetAllDownLoadListener();
        EventManager.postFileDownloaderEvent();

        Log.d(TAG, "feimo: true");
    }
}
