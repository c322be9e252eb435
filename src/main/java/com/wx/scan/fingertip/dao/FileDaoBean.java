/*
 * Room entity for one row of the file table, where isFolder tells folders from files. Every
 * non-static field becomes a column, and the getters and setters only read and write those same
 * public fields.
 */
package com.wx.scan.fingertip.dao;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "file")
public final class FileDaoBean {

    public static final Companion Companion = new Companion();
    public static final String TABLE_NAME = "file";
    public boolean isChoose;
    /**
     * Boxed Long, so the column is nullable and setCreatTime accepts null; new objects start at 0.
     */
    public Long creatTime = 0L;
    /**
     * With autoGenerate, an id of 0 at insert time tells Room to let SQLite assign the next key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int level;


    public String title = "";
    public int type;
    public boolean isFolder; //是否为文件夹
    public String fileDaoBeans = "";
    public Long updateTime = 0L;
    public String images = "";

    public final Long getCreatTime() {
        return this.creatTime;
    }

    public final void setCreatTime(Long creatTime) {
        this.creatTime = creatTime;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final boolean isChoose() {
        return this.isChoose;
    }

    public final void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final boolean isFolder() {
        return this.isFolder;
    }

    public final void setFolder(boolean isFolder) {
        this.isFolder = isFolder;
    }

    public final String getFileDaoBeans() {
        return this.fileDaoBeans;
    }

    public final void setFileDaoBeans(String fileDaoBeans) {
        this.fileDaoBeans = fileDaoBeans;
    }

    public final Long getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public final String getImages() {
        return this.images;
    }

    public final void setImages(String images) {
        this.images = images;
    }

    /**
     * Though declared after the accessors, this is still a column; adding or renaming any field
     * here changes the schema, which needs the version in AppDatabase raised with a migration.
     */
    public String cardType = "";

    public final String getCardType() {
        return this.cardType;
    }

    public final void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Holds no members; it only mirrors the static Companion pattern used in AppDatabase.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
