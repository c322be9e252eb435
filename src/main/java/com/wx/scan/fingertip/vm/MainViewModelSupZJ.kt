/*
 * Holds LiveData streams for a screen and fetches the update record. getMainUpdate asks the
 * repository for it on the Default dispatcher. It then sets data to either the returned bean or a
 * fallback bean with status 0, so each completed call leaves observers with a value.
 */
package com.wx.scan.fingertip.vm

import androidx.lifecycle.MutableLiveData
import com.wx.scan.fingertip.bean.SupChannelResponse
import com.wx.scan.fingertip.bean.SupFloatResponse
import com.wx.scan.fingertip.bean.SupGetMineAResponse
import com.wx.scan.fingertip.bean.SupUseDayBean
import com.wx.scan.fingertip.bean.SupYhBean
import com.wx.scan.fingertip.bean.ZJSupUpdateBean
import com.wx.scan.fingertip.bean.ZJSupUpdateRequest
import com.wx.scan.fingertip.bean.base.ZJResultDataSup
import com.wx.scan.fingertip.repository.MainRepositoryZJ
import com.wx.scan.fingertip.vm.base.ZJBaseViewModel
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.withContext

class MainViewModelSupZJ(
    private val mainRepository: MainRepositoryZJ,
) : ZJBaseViewModel() {

    val a = MutableLiveData<SupChannelResponse>()
    val aFloat = MutableLiveData<ArrayList<SupGetMineAResponse>>()
    val data = MutableLiveData<ZJSupUpdateBean>()

    val callback = MutableLiveData<SupYhBean>()
    val daySup = MutableLiveData<SupUseDayBean>()
    val mineASup = MutableLiveData<ArrayList<SupGetMineAResponse>>()
    val homeInter = MutableLiveData<SupFloatResponse>()


    val wxShare = MutableLiveData<ArrayList<SupGetMineAResponse>>()


    //获取更新
    fun getMainUpdate(body: ZJSupUpdateRequest) = launchUI {
        // The repository call runs on the Default dispatcher, and execution returns to the
        // launchUI context before data is assigned.
        val result = withContext(Default) {
            mainRepository.getUpdate(body)
        }
        if (result is ZJResultDataSup.Success) {
            data.value = result.data
        } else {
            // Any non-Success result still sets a value: a new default bean with status set to 0.
            data.value = ZJSupUpdateBean().apply {
                status = 0
            }
        }
    }

}
