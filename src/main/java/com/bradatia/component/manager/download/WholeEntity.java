/*
 * Data-layer holder for a LoadEntity: it builds the entity's download file name, directory and
 * path, creates the directory, and lazily keeps ContentValues for the insert. The deprecated
 * constructor makes a fresh entity from an id, URL and file type, and raises two fixed ids to
 * SUPER_HIGHT level. The other constructor wraps an existing entity and builds a path only when
 * the entity has none.
 */
package com.bradatia.component.manager.download;

import android.content.ContentValues;

import com.bradatia.component.manager.download.entity.LoadEntity;
import com.bradatia.utils.StringUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * desc : 整个实体
 */
class WholeEntity implements IWholeEmployee<LoadEntity> {
    private LoadEntity loadEntity;

    @Deprecated
    public WholeEntity(String entityId, String url, boolean enableCache, String fileType) {
        loadEntity = new LoadEntity();
        loadEntity.setEntityId(entityId);
        // The string switch needs a non-null entityId; ids not listed keep the entity's default
        // level.
        switch (entityId) {
            case "LPJJ20200903":
            case "LPds_update20200903":
                loadEntity.setLevel(IPolicyCell.SUPER_HIGHT);
                break;
            default:
                break;
        }
        loadEntity.setUrl(url);
        loadEntity.setFileType(fileType);
        buildPath(loadEntity);
    }

    /**
     * 构建子节点路径
     * 文件名取自标题或url，失败时用当前时间：.yyyy_MM_dd_HH_mm_ss_load
     */
    public static void buildPath(LoadEntity loadEntity) {
        // An existing file name is kept. Otherwise the name is the title, or the last URL segment,
        // prefixed with "." after slashes become underscores.
        if (StringUtil.isNull(loadEntity.getFileName())) {
            try {
                String[] split = loadEntity.getUrl().split("/");
                if (StringUtil.isNull(loadEntity.getTitle())) {//是空的
                    //获取名称
                    loadEntity.setFileName("." + fileNameOf(split[split.length - 1]));
                } else {
                    loadEntity.setFileName("." + fileNameOf(loadEntity.getTitle()));
                }
            } catch (Exception e) {
                // Any exception while naming, such as a missing URL, falls back to a name built
                // from the current time as yyyy_MM_dd_HH_mm_ss, prefixed with "." and followed by
                // "_load".
                loadEntity.setFileName("." +new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + "_load");
                e.printStackTrace();
            }

        }
        String filePath = DownLoadSDK.getManager().generateFilePath();
        // A directory that is empty or starts with the text "null" leaves FileDir and FilePath
        // unset.
        if (!StringUtil.isNull(filePath) && !filePath.startsWith("null")) {
            loadEntity.setFileDir(filePath);
            if (StringUtil.isNull(loadEntity.getFileType())) {
                loadEntity.setFilePath(loadEntity.getFileDir() + File.separator + loadEntity.getFileName());

            } else {
                if (!StringUtil.isNull(loadEntity.getFileType())) {
                    // With fileType "mp3", the example above gives "<dir>/.song.mp3"; an empty
                    // fileType adds no extension.
                    loadEntity.setFilePath(loadEntity.getFileDir() + File.separator + loadEntity.getFileName() + "." + loadEntity.getFileType());
                } else {
                    loadEntity.setFilePath(loadEntity.getFileDir() + File.separator + loadEntity.getFileName());
                }
            }
            // 查询文件目录，如果目录不存在，先创建目录
            File filecenter = new File(loadEntity.getFileDir());
            // Creates the directory and any missing parents, so the file can later be written
            // there.
            if (!filecenter.exists()) {
                filecenter.mkdirs();
            }
        }
    }

    private static String fileNameOf(String name) {
        // Both slash kinds become underscores, e.g. "a/b\c" becomes "a_b_c".
        return name.replace('/', '_').replace('\\', '_');
    }

    public WholeEntity(LoadEntity loadEntity) {
        this.loadEntity = loadEntity;
        // An entity that already has a path is used as it is, and no directory is created for it.
        if (StringUtil.isNull(loadEntity.getFilePath())) {
            buildPath(loadEntity);
        }

    }

    @Override
    public LoadEntity getEntity() {
        return loadEntity;
    }

    @Override
    public void updateEntity(LoadEntity loadEntity) {
        // Replaces the reference only; the cached insert ContentValues keep the id read on first
        // use.
        this.loadEntity = loadEntity;
    }

    @Override
    public ContentValues getContentValuesByInsert() {
        // Built once and reused; later calls return the same object, with any merged values in it.
        if (contentValues != null) {
            return contentValues;
        }
        contentValues = new ContentValues();
        contentValues.put("entity_id", loadEntity.getEntityId());
        return contentValues;
    }

    @Override
    public void setContentValuesByInsert(ContentValues contentValues) {
        // putAll over the cached values, so new keys overwrite earlier ones, including entity_id.
        getContentValuesByInsert().putAll(contentValues);
    }

    private ContentValues contentValues;

}
