/*
 * Room data-access calls for the file table: insert, delete, update, and lookups by id, by exact
 * title or of all rows, all suspending so callers run them in a coroutine.
 */
package com.wx.scan.fingertip.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface FileDao {

    /**
     * A conflicting row is skipped, not replaced; Room then returns -1 instead of the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFile(fileDaoBean: FileDaoBean): Long

    /**
     * Returns the number of rows deleted.
     */
    @Delete
    suspend fun deleteFile(fileDaoBean: FileDaoBean): Int

    @Update
    suspend fun updateFile(fileDaoBean: FileDaoBean)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM file WHERE id = :id")
    suspend fun queryFile(id: Int): FileDaoBean?


    @Query("SELECT * FROM file WHERE title = :title")
    suspend fun queryFileTile(title: String): List<FileDaoBean>

    @Query("SELECT * FROM file")
    suspend fun queryFileAll(): List<FileDaoBean>
}
