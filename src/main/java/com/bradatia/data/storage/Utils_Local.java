/*
 * One-time storage cleanup for the LPDS folders. renameLuPingDaShi scans the inner and outer
 * recording and picture folders given by LPDSStorageUtil, and moves their top-level mp4 and png
 * files into the folders from getLpdsRec208 and getLpdsPicture. deleteUnusedFloder removes the
 * LazyList, recfile and srtfile folders under both LPDS roots. Each of these two methods has its
 * own NormalPreferences boolean, which is set after the work so later calls do nothing.
 * deleteTmpAndAudio has no flag and deletes the tmp and audio folders on every call. All methods
 * are static and keep no state of their own.
 */
package com.bradatia.data.storage;

import android.util.Log;

import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.framework.storage.FileUtil;

import java.io.File;

public class Utils_Local {

    public static final String TAG = "Utils";

    /** 重命名录播大师中多余的文件 */
    public static void renameLuPingDaShi() {
        Log.d(TAG, "renameLuPingDaShi: // ---------------------------------------------------");
        // The flag stays false until the end of this block. An exception inside renameRec or
        // remanePicture is caught and printed, and the flag is still set, so the move is not
        // attempted again.
        if (!NormalPreferences.getInstance().getBoolean("renameLuPingDaShi",false)) {

            try {
                // Videos are moved before pictures, and each step has its own try, so an exception
                // in one does not skip the other.
                renameRec(); // 重命名录播大师中录像文件
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                remanePicture(); // 重命名录播大师中图片文件
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The table is dropped only after both moves have run, whether or not any file was
            // found.
            VideoCaptureManager.dropTable();
            NormalPreferences.getInstance().putBoolean("renameLuPingDaShi",true);
        }
    }

    /**
     * 重命名录播大师中录像文件
     */
    private static void renameRec() {
        Log.d(TAG, "renameRec: // ---------------------------------------------------");

        File outerLpdsRec = LPDSStorageUtil.getOuterLpdsRec();
        File innerLpdsRec = LPDSStorageUtil.getInnerLpdsRec();

        // An existing inner folder is scanned with the outer one if present; otherwise the outer
        // folder alone is scanned.
        if(innerLpdsRec != null){
            if(outerLpdsRec != null){
                scanFloder(new File(innerLpdsRec.getPath() + File.separator),
                        new File(outerLpdsRec.getPath() + File.separator));
            }else{
                scanFloder(new File(innerLpdsRec.getPath() + File.separator), null);
            }
        }else if(outerLpdsRec != null){
            scanFloder(null, new File(outerLpdsRec.getPath() + File.separator));
        }
    }

    /**
     * 重命名录播大师中图片文件
     */
    private static void remanePicture() {
        Log.d(TAG, "remanePicture: // ---------------------------------------------------");
        File outerLpdsPicture = LPDSStorageUtil.getOuterLpdsPicture();
        File innerLpdsPicture = LPDSStorageUtil.getInnerLpdsPicture();
        // A null folder is passed on as null and skipped by scanFloder.
        File innerPictureFloder = innerLpdsPicture != null
                ? new File(innerLpdsPicture.getPath() + File.separator) : null;
        if(outerLpdsPicture != null){
            scanFloder(innerPictureFloder,
                    new File(outerLpdsPicture.getPath() + File.separator));
        }else{
            scanFloder(innerPictureFloder, null);
        }
    }

    /**
     * 扫描内置和外置文件夹并移动其中的文件
     */
    private static void scanFloder(File innerFloder, File outerFloder) {
        Log.d(TAG, "scanFloder: // ---------------------------------------------------");
        File[] innerFiles = null;
        int innerFilesLength = 0;
        // listFiles returns null when the path is not a directory or cannot be read, so a missing
        // folder counts as zero files instead of failing.
        if(innerFloder != null){
            innerFiles = innerFloder.listFiles();
            if(innerFiles != null){
                innerFilesLength = innerFiles.length;
            }
        }

        File[] outerFiles = null;
        int outerFilesLength = 0;
        if(outerFloder != null){
            outerFiles = outerFloder.listFiles();
            if(outerFiles != null){
                outerFilesLength = outerFiles.length;
            }
        }

        // When neither folder has any entries, the scan ends here.
        if(innerFilesLength + outerFilesLength <= 0){
            return;
        }

        // Inner files are handled before outer ones. Only direct children are listed, so files in
        // subfolders stay where they are.
        if(innerFiles != null && innerFiles.length > 0){
            for(int i = 0; i < innerFilesLength; i++){
                remaneFile(innerFiles[i]);
            }
        }

        if(outerFiles != null && outerFiles.length > 0){
            for(int i = 0; i < outerFilesLength; i++){
                remaneFile(outerFiles[i]);
            }
        }
    }

    /**
     * 移动MP4和PNG类型的文件
     */
    private static void remaneFile(File file) {
        Log.d(TAG, "remaneFile: // ---------------------------------------------------");

        // Directories are skipped without recursion.
        if(file.isFile()){
            // Matching is case-sensitive on the name suffix alone, so "A.MP4" is not moved, and a
            // file named exactly ".mp4" is excluded.
            if (file.getName().endsWith("mp4") && !file.getName().equals(".mp4")) {
                // 排除过小的文件
                if(FileUtil.getFileSize(file) > 512){
                    // The file keeps its name under the target folder, so inner/a.mp4 goes to
                    // getLpdsRec208()/a.mp4. What happens when that name already exists is decided
                    // by FileUtil.moveFile.
                    String newPath = LPDSStorageUtil.getLpdsRec208() + File.separator + file.getName();
                    FileUtil.moveFile(file.getAbsolutePath(), newPath);
                }
            } else if (file.getName().endsWith("png") && !file.getName().equals(".png")) {
                // 图片文件
                String newPath = LPDSStorageUtil.getLpdsPicture() + File.separator + file.getName();
                FileUtil.moveFile(file.getAbsolutePath(), newPath);
            }
        }

    }

    /**
     * 删除App中的旧录像临时文件夹<LPDS/tmp>和音频文件夹<LPDS/audio>
     */
    public static void deleteTmpAndAudio(){
        Log.d(TAG, "deleteTmpAndAudio: // ---------------------------------------------------");
        // A null folder from LPDSStorageUtil skips only that one deletion.
        File tmpFloder = LPDSStorageUtil.getLpdsTmp();
        if(tmpFloder != null){
            FileUtil.deleteFiles(tmpFloder.getPath());
            Log.d(TAG, "deleteTmpAndAudio: true");
        }
        File audioFloder = LPDSStorageUtil.getLpdsAudio();
        if(audioFloder != null){
            FileUtil.deleteFiles(audioFloder.getPath());
            Log.d(TAG, "deleteTmpAndAudio: true");
        }
    }

    /**
     * 删除外置SD卡和内置SD卡中的无用的文件夹<LazyList/recfile/srtfile>
     */
    public static void deleteUnusedFloder() throws Exception{
        Log.d(TAG, "deleteUnusedFloder: // ---------------------------------------------------");
        // Once the flag is set to true at the end, later calls only log and return.
        if(!NormalPreferences.getInstance().getBoolean("deleteUnusedFloder",false)){
            Log.d(TAG, "deleteUnusedFloder: ");
            File innerLpds = LPDSStorageUtil.getInnerLpds();
            File outerLpds = LPDSStorageUtil.getOuterLpds();

            // Each of the six deletions has its own try. An exception from one, including a null
            // root whose getPath call throws inside the try, is printed and the rest still run;
            // these exceptions never reach the caller.
            try{
                FileUtil.deleteFiles(innerLpds.getPath() + File.separator + "LazyList");
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                FileUtil.deleteFiles(outerLpds.getPath() + File.separator + "LazyList");
            }catch (Exception e){
                e.printStackTrace();
            }

            try{
                FileUtil.deleteFiles(innerLpds.getPath() + File.separator + "recfile");
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                FileUtil.deleteFiles(outerLpds.getPath() + File.separator + "recfile");
            }catch (Exception e){
                e.printStackTrace();
            }

            try{
                FileUtil.deleteFiles(innerLpds.getPath() + File.separator + "srtfile");
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                FileUtil.deleteFiles(outerLpds.getPath() + File.separator + "srtfile");
            }catch (Exception e){
                e.printStackTrace();
            }

            // The flag is written even if some deletions failed, so they are not attempted again.
            NormalPreferences.getInstance().putBoolean("deleteUnusedFloder",true);
            Log.d(TAG, "deleteUnusedFloder: true");
        }
    }
}
