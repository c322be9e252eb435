/*
 * Wraps the local file table and two remote calls used by camera features. Each file method
 * reaches the DAO through getInstance() on every access and passes the bean or id straight
 * through. The two network methods run the data source call inside safeApiCall and keep the data
 * only when the result is a Success, so callers get null for any other outcome.
 */
package com.wx.scan.fingertip.repository

import com.wx.scan.fingertip.bean.StretchRestoreResponse
import com.wx.scan.fingertip.bean.TranslationResponse
import com.wx.scan.fingertip.bean.base.ZJResultDataSup
import com.wx.scan.fingertip.dao.AppDatabase
import com.wx.scan.fingertip.dao.FileDaoBean
import com.wx.scan.fingertip.repository.datasource.RemoteDataSourceZJ
import com.wx.scan.fingertip.util.safeApiCall
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CameraRepositor(private val remoteDataSource: RemoteDataSourceZJ) {

    // AppDatabase's static field Companion; in a call chain Kotlin would read the nested class.
    private val database: AppDatabase.Companion = AppDatabase.Companion

    /**
     * A getter, not a stored value: getInstance() and FileDao() run again on every DAO use.
     */
    private val fileDao get() = database.getInstance().FileDao()

    suspend fun queryFileList() = fileDao.queryFileAll()

    suspend fun queryFile(id: Int) = fileDao.queryFile(id)

    suspend fun insertFile(keyEvent: String, bean: FileDaoBean) = fileDao.insertFile(bean)

    suspend fun updateFile(bean: FileDaoBean, keyEvent: String) = fileDao.updateFile(bean)

    suspend fun deleteFile(bean: FileDaoBean, keyEvent: String) = fileDao.deleteFile(bean)

    /** The server's response, or null when the call fails. */
    suspend fun stretchRestore(token: String, body: HashMap<String, String>): StretchRestoreResponse? =
        (safeApiCall { remoteDataSource.stretchRestore(token, body) } as? ZJResultDataSup.Success)?.data

    /** The translation of a successful call, else null. */
    suspend fun getTranslation(
        token: String,
        parts: HashMap<String, RequestBody>,
        image: MultipartBody.Part
    ): TranslationResponse? =
        (safeApiCall { remoteDataSource.getTranslation(token, parts, image) } as? ZJResultDataSup.Success)?.data
}
