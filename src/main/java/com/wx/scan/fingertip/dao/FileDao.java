package com.wx.scan.fingertip.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface FileDao {

    /**
     * A row whose id already exists is skipped, and the returned row id is then -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract java.lang.Object insertFile(FileDaoBean fileDaoBean, Continuation<? super Long> continuation);

    @Delete
    Object deleteFile(FileDaoBean fileDaoBean,Continuation<? super Unit> continuation);

    @Update
    Object updateFile(FileDaoBean fileDaoBean,Continuation<? super Unit> continuation );

    /**
     * Resumes with null when no row has this id.
     */
    @Query("SELECT * FROM file WHERE id = :id")
    public abstract java.lang.Object queryFile(int id, Continuation<? super FileDaoBean> continuation);


    /**
     * Exact match, so several rows may come back, or an empty list.
     */
    @Query("SELECT * FROM file WHERE title = :title")
    public abstract java.lang.Object queryFileTile(String title, Continuation<? super List<FileDaoBean>> continuation);

    @Query("SELECT * FROM file")
    public abstract java.lang.Object queryFileAll(Continuation<? super List<FileDaoBean>> continuation);
}
