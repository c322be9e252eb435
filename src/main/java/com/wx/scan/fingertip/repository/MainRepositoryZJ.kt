/*
 * Passes an update-check request straight to the remote data source and returns its result
 * unchanged.
 */
package com.wx.scan.fingertip.repository

import com.wx.scan.fingertip.bean.ZJSupUpdateRequest
import com.wx.scan.fingertip.repository.datasource.RemoteDataSourceZJ

class MainRepositoryZJ(private val remoteDataSource: RemoteDataSourceZJ) {

    suspend fun getUpdate(body: ZJSupUpdateRequest) = remoteDataSource.getUpdateStatu(body)
}
