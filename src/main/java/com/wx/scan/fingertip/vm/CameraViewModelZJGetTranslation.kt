/*
 * Requests image text recognition from the camera repository on the IO dispatcher, then publishes
 * the data to translation on success or sets tanslationsError on an error message.
 */
package com.wx.scan.fingertip.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.wx.scan.fingertip.bean.base.ZJResultDataSup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.util.HashMap

// 获取图像文字内容
fun CameraViewModelZJ.getTranslation(accessToken: String, mRequstBody: HashMap<String, RequestBody>, requestImgPart: MultipartBody.Part) {
    viewModelScope.launch {
        // The network call runs off the main thread, and the result comes back to the
        // viewModelScope coroutine for the LiveData updates.
        val repo = withContext(Dispatchers.IO) {
            cameraRepository.getTranslation(
                accessToken,
                mRequstBody,
                requestImgPart
            )
        }
        when (repo) {
            is ZJResultDataSup.Success -> {
                (translation as MutableLiveData).value = repo.data
            }
            is ZJResultDataSup.ErrorMessage -> {
                // Setting value directly works because execution is back on the main thread once
                // withContext returns.
                tanslationsError.value = true
            }
        }
    }
}
