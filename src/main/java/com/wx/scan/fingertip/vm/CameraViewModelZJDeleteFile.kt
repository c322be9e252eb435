/*
 * Deletes a file record through the camera repository in a coroutine, then posts the key event to
 * a new status LiveData.
 */
package com.wx.scan.fingertip.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.wx.scan.fingertip.dao.FileDaoBean
import kotlinx.coroutines.launch

fun CameraViewModelZJ.deleteFile(photoDaoBean: FileDaoBean, keyEvent: String) {
    viewModelScope.launch {
        // A new object is created on every call, so observers still attached to the previous
        // status object never receive this event.
        status = MutableLiveData<String>()
        viewModelScope.launch {
            cameraRepository.deleteFile(photoDaoBean)
            status.value = keyEvent
        }
    }
}
