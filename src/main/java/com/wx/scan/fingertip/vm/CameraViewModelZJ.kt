/*
 * Camera and scan ViewModel that publishes every result through its MutableLiveData fields instead
 * of return values. Each public method starts a launchUI block that either builds a fixed list in
 * place or awaits one CameraRepositor call, then writes the outcome into the matching field.
 * Observers pick up results only after that block finishes. The one field written by more than one
 * method is status: deleteFile and updateFile both post the caller's keyEvent there so observers
 * can tell which action completed.
 */
package com.wx.scan.fingertip.vm

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData

import com.wx.scan.fingertip.bean.StretchRestoreResponse
import com.wx.scan.fingertip.bean.TranslationBean
import com.wx.scan.fingertip.bean.TranslationResponse
import com.wx.scan.fingertip.bean.ZJCardTypeBean
import com.wx.scan.fingertip.dao.FileDaoBean
import com.wx.scan.fingertip.repository.CameraRepositor
import com.wx.scan.fingertip.vm.base.ZJBaseViewModel

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * All database and network work goes through cameraRepository; this class only forwards arguments
 * and publishes what comes back.
 */
class CameraViewModelZJ(private val cameraRepository: CameraRepositor) : ZJBaseViewModel() {
    var tanslations = MutableLiveData<List<TranslationBean>>()
    var functions = MutableLiveData<List<String>>()
    var fileList = MutableLiveData<List<FileDaoBean>>()
    var cardTypes = MutableLiveData<List<ZJCardTypeBean>>()
    var status = MutableLiveData<String>()
    /**
     * Holds whatever cameraRepository.insertFile returns for the last insert.
     */
    var id = MutableLiveData<Long>()
    var fileBean = MutableLiveData<FileDaoBean?>()
    var tanslationsError = MutableLiveData<Boolean>()
    val translation = MutableLiveData<TranslationResponse?>()
    val stretchRestoreData = MutableLiveData<StretchRestoreResponse?>()


    fun queryFileList(typeStr:String? = null) = launchUI {
        val queryFile = cameraRepository.queryFileList()
        fileList.value = queryFile
    }


    /**
     * status is posted with keyEvent only when the delete reports more than zero rows, so a
     * failed delete posts nothing.
     */
    fun deleteFile(photoDaoBean: FileDaoBean,keyEvent:String) = launchUI {
        val isSuccess = cameraRepository.deleteFile(photoDaoBean,keyEvent)
        if (isSuccess.toInt() > 0) {
            status.value = keyEvent
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun getCardType()=   launchUI {
        val list = arrayListOf<ZJCardTypeBean>()
        list.add(ZJCardTypeBean("银行卡", true))
        list.add(ZJCardTypeBean("身份证", false))
        list.add(ZJCardTypeBean("户口本", false))
        list.add(ZJCardTypeBean("户口本(双拼)", false))
        list.add(ZJCardTypeBean("护照", false))
        list.add(ZJCardTypeBean("驾驶证", false))
        list.add(ZJCardTypeBean("行驶证", false))
        list.add(ZJCardTypeBean("卡证", false))
        list.add(ZJCardTypeBean("卡证(双拼)", false))
            cardTypes.value = list
    }

    /**
     * When isagin is 0, all four labels are published; otherwise only the label at position
     * contentType is published, so contentType 2 yields just the third label and a value outside
     * 0..3 publishes an empty list.
     */
    fun getFuncationData(isagin:Int,contentType: Int  ) =
       launchUI {
           val list = arrayListOf<String>()
           if(isagin == 0) {
               list.add("文档扫描")
               list.add("证件扫描")
               list.add("图片翻译")
               list.add("二维码扫描")
           }else{
               when(contentType){
                   0 -> {
                       list.add("文档扫描")
                   }
                   1-> {
                       list.add("证件扫描")
                   }
                   2->{
                       list.add("图片翻译")
                   }
                   3->{
                       list.add("二维码扫描")
                   }
               }
           }
           functions.value = list
       }

    fun getTranslations() =
        launchUI {
            tanslations.value = arrayListOf()//清空数据 (in the same LiveData, which screens may already observe)
            val list = arrayListOf<TranslationBean>()
            // The blank entries at both ends give a 22-item list holding 20 real languages, each
            // paired with the code passed as the second argument.
            list.add(TranslationBean("",""))
            list.add(TranslationBean("自动检测","auto"))
            list.add(TranslationBean("英语","en"))
            list.add(TranslationBean("中文","zh"))
            list.add(TranslationBean("日语","jp"))
            list.add(TranslationBean("韩语","kor"))
            list.add(TranslationBean("葡萄牙语","pt"))
            list.add(TranslationBean("法语","fra"))
            list.add(TranslationBean("德语","de"))
            list.add(TranslationBean("意大利语","it"))
            list.add(TranslationBean("西班牙","spa"))
            list.add(TranslationBean("俄语","ru"))
            list.add(TranslationBean("荷兰语","nl"))
            list.add(TranslationBean("马来语","may"))
            list.add(TranslationBean("瑞典语","swe"))
            list.add(TranslationBean("印尼语","id"))
            list.add(TranslationBean("波兰语","pl"))
            list.add(TranslationBean("罗马尼亚语","rom"))
            list.add(TranslationBean("土耳其语","tr"))
            list.add(TranslationBean("希腊语","el"))
            list.add(TranslationBean("匈牙利语","hu"))
            list.add(TranslationBean("","" ))
            tanslations.value = list
        }

    fun insertFile(photoDaoBean: FileDaoBean,keyEvent:String) = launchUI {
        // keyEvent is passed to the repository before the bean, the reverse of this method's
        // parameter order.
        id.value = cameraRepository.insertFile(keyEvent, photoDaoBean)
    }

    fun queryFile(
            id: Int
    ) = launchUI {
        val photoDaoBean = cameraRepository.queryFile(id)
        // fileBean accepts null, so a lookup that finds nothing is posted as null.
        fileBean.value = photoDaoBean
    }

    fun stretchRestore(access_token: String, body: HashMap<String, String>) =
        launchUI {
            // The response is posted as returned, including null, so observers must handle an
            // empty result.
            stretchRestoreData.value =  cameraRepository.stretchRestore(access_token,body)
        }

    fun updateFile(
            photoDaoBean: FileDaoBean ,keyEvent:String
    ) = launchUI {

        cameraRepository.updateFile(photoDaoBean,keyEvent)
        // Unlike deleteFile, status is posted as soon as updateFile returns, with no check on its
        // result.
        status.value = keyEvent
    }

    fun getTranslation(access_token: String, mRequstBody: HashMap<String, RequestBody>, request_img_part: MultipartBody.Part) = launchUI {
        val result = cameraRepository.getTranslation(access_token, mRequstBody, request_img_part)
        // A null result is dropped, so translation keeps its previous value and observers receive
        // no new event; tanslationsError is not written here.
        if(result != null){
            translation.value =result
        }
    }

}
