/*
 * Database-mapped download task record. Every annotated field is a column of the task table, with
 * entityId stored as entity_id. Accessors are plain; isSuceed combines the status string with a
 * check on disk, and clone gives a field-by-field copy.
 */
package com.bradatia.component.manager.download.entity;

import com.lorrorex.db.annotation.DbField;
import com.lorrorex.db.annotation.DbTable;

import java.io.File;

/**
 * 下载任务，保存在 tb_download（DBUtil），以 entity_id 区分
 * status: 准备, 下载中, 暂停, 下载完毕, 下载失败; exist 为文件是否存在;
 * level 1000000 的任务单独运行（见 PolicyRunning）.
 */
@DbTable(tableName = "tb_download")
public class LoadEntity implements Cloneable {

    /**
     * Row id, separate from entityId, which the download code looks tasks up by.
     */
    @DbField
    private int id;
    /**
     * For cloud videos this holds the video id, as set in LpdsCloudVideoLoadSupport.getTask.
     */
    @DbField(convertFiledName = "entity_id")
    private String entityId;
    @DbField
    private String url;
    @DbField
    private String title;
    @DbField
    private String fileName;
    @DbField
    private String fileDir;
    @DbField
    private String filePath;
    @DbField
    private String fileType;
    /**
     * The column name follows the field name as spelled here.
     */
    @DbField
    private long fileLenght;
    @DbField
    private int level;
    /**
     * A literal status string; isSuceed compares it to the finished value exactly.
     */
    @DbField
    private String status;
    /**
     * A stored flag; isSuceed does not read it and checks the file on disk instead.
     */
    @DbField
    private boolean exist;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileDir() {
        return fileDir;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getFileLenght() {
        return fileLenght;
    }

    public void setFileLenght(long fileLenght) {
        this.fileLenght = fileLenght;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    /**
     * 下载完毕且文件还在
     */
    public boolean isSuceed() {
        // False when filePath is null; the file check runs on every call, so a deleted file turns
        // a finished task into not succeeded.
        return "下载完毕".equals(status) && filePath != null && new File(filePath).exists();
    }

    @Override
    public LoadEntity clone() throws CloneNotSupportedException {
        // A shallow copy, which is independent here because every field is a primitive or an
        // immutable String.
        return (LoadEntity) super.clone();
    }
}
