/*
 * Static helpers for reading and writing GameDownloaderEntity rows through xUtilsDb.DB, keyed by
 * the entity's gameid. Each method catches database exceptions, prints them and reports failure
 * through its return value: null for lookups, -1 for saves and false for delete.
 * saveOrUdateByGameId and deleteByGameid both call findByGameid first, then insert, update or
 * delete depending on whether a row came back.
 */
package com.bradatia.data.database;

import android.util.Log;

import java.util.List;

public class GameDownloaderManager {

    public static final String TAG = "GameDownloaderManager";

    /**
     * 获取所有
     */
    public static List<GameDownloaderEntity> findAll(){
        List<GameDownloaderEntity> list = null;
        try {
            // Stays null if the query throws, so callers must check for null.
            list = xUtilsDb.DB.selector(GameDownloaderEntity.class).findAll();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 插入记录
     */
    public static int save(GameDownloaderEntity entity){
        int return_code=-1;
        if(entity==null)
            return return_code;

        int game_id=entity.getGameid();
        // A gameid of 0 counts as no id, so the call returns -1 without touching the database.
        if(game_id==0)          //无效游戏ID
            return return_code;
        try {
            xUtilsDb.DB.save(entity);
            // Set only after save returns without an exception, so -1 means either invalid input
            // or a database failure.
            return_code=1; //成功保存到数据库了
            Log.d(TAG, "save: " + return_code);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return return_code;
    }

    /**
     * 插入或修改记录
     */
    public static int saveOrUdateByGameId(GameDownloaderEntity entity){
        int return_code=-1;
        if(entity==null)
            return return_code;

        int game_id=entity.getGameid();
        if(game_id==0)          //无效游戏ID
            return return_code;
        //判断是否已存在,存在的话修改
        GameDownloaderEntity entity1=findByGameid(game_id);
        if(entity1==null){
            Log.d(TAG, "saveOrUdateByGameId: " + 1);
            return save(entity);
        }
        else
        {
            //存在该条信息,我们改成新加入的信息
            entity1.setGameid(entity.getGameid());
            entity1.setGamename(entity.getGamename());
            entity1.setCategory(entity.getCategory());
            entity1.setDisc(entity.getDisc());
            entity1.setDiscount(entity.getDiscount());
            entity1.setDistype(entity.getDistype());
            entity1.setDowncnt(entity.getDowncnt());
            entity1.setDownlink(entity.getDownlink());
            entity1.setFileSize(entity.getFileSize());
            entity1.setDownloadSize(entity.getDownloadSize());
            entity1.setGiftcnt(entity.getGiftcnt());
            entity1.setHot(entity.getHot());
            entity1.setImage(entity.getImage());
            entity1.setIcon(entity.getIcon());
            entity1.setLang(entity.getLang());
            entity1.setLikecnt(entity.getLikecnt());
            entity1.setOneword(entity.getOneword());
            entity1.setRebate(entity.getRebate());
            entity1.setRuntime(entity.getRuntime());
            entity1.setScore(entity.getScore());
            entity1.setSharecnt(entity.getSharecnt());
            entity1.setSize(entity.getSize());
            entity1.setSys(entity.getSys());
            entity1.setType(entity.getType());
            entity1.setVerid(entity.getVerid());
            entity1.setVername(entity.getVername());

            try {
                // Only the listed columns are written. Each must match a setter above, because a
                // field that is copied but missing from this list never reaches the database.
                xUtilsDb.DB.update(entity1, "gameid", "gamename", "category", "disc", "discount", "distype", "downcnt", "downlink", "fileSize", "downloadSize", "giftcnt", "hot", "image", "icon", "lang", "likecnt", "oneword", "rebate", "runtime", "score", "sharecnt", "size", "sys", "type", "verid", "vername");
                return_code = 1; //成功保存到数据库了
                Log.d(TAG, "saveOrUdateByGameId: " + 2);
            }catch (Exception e) {
                e.printStackTrace();
            }
            return return_code;
        }
    }

    /**
     * 以游戏ID获取信息
     */
    public static GameDownloaderEntity findByGameid(int game_id){
        GameDownloaderEntity entity = null;
        try {
            // findFirst returns a single row even when several share a gameid, so update and
            // delete act on that row alone.
            entity = xUtilsDb.DB.selector(GameDownloaderEntity.class).where("gameid", "=", game_id).findFirst();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * 以游戏ID删除
     */
    public static boolean deleteByGameid(int game_id){
        // Returns false both when no row matches and when the delete throws.
        boolean delete_state = false;
        GameDownloaderEntity entity = findByGameid(game_id);
        if(entity!=null) {
            try {
                xUtilsDb.DB.delete(entity);
                delete_state = true;
                Log.d(TAG, "deleteByGameid: " + delete_state);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return delete_state;
    }
}
