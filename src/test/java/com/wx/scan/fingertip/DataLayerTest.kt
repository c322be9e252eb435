/*
 * Drives the view models and the remote data source, as resolved from Koin, against the stub
 * server and the app database. Each test checks what the LiveData fields end up holding. Work
 * finishes on other threads, so each test starts a call and then uses waitFor to pump the main
 * looper until the value lands. Failures come from a bad token or from stopping the server. The
 * tests check either that the previous value survives or that a fallback value is posted.
 */
package com.wx.scan.fingertip

import com.wx.scan.fingertip.bean.ZJSupFeedbackBean
import com.wx.scan.fingertip.bean.ZJSupUpdateRequest
import com.wx.scan.fingertip.bean.base.ZJResultDataSup
import com.wx.scan.fingertip.dao.FileDaoBean
import com.wx.scan.fingertip.repository.datasource.RemoteDataSourceZJ
import com.wx.scan.fingertip.ui.zsscan.OcrUtilSup
import com.wx.scan.fingertip.vm.CameraViewModelZJ
import com.wx.scan.fingertip.vm.MainViewModelSupZJ
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class DataLayerTest : AppTestBase() {

    /**
     * Fetched from the global Koin context. tearDown stops Koin after each test.
     */
    private fun cameraVm() = GlobalContext.get().get<CameraViewModelZJ>()

    /**
     * Gets a real token from the stub server through OcrUtilSup's listener. The test fails if none
     * arrives within waitFor's ten seconds.
     */
    private fun token(): String {
        var token: String? = null
        OcrUtilSup.initOcr(app, null, object : OcrUtilSup.TokenListener {
            override fun onResult(result: String?) { token = result }
        })
        assertTrue(waitFor { token != null })
        return token!!
    }

    @Test
    fun documentsAreStoredUpdatedAndDeleted() {
        val vm = cameraVm()
        // The second argument is a tag string that the view model echoes. The new row id is read
        // from the id LiveData and converted with toInt for the queries below.
        vm.insertFile(FileDaoBean().apply { title = "合同"; type = 4 }, "insert")
        assertTrue(waitFor { vm.id.value != null })
        val id = vm.id.value!!.toInt()
        vm.queryFile(id)
        assertTrue(waitFor { vm.fileBean.value != null })
        val bean = vm.fileBean.value!!
        assertEquals("合同", bean.title)
        // A list of exactly one row shows that the insert added a single document.
        vm.queryFileList()
        assertTrue(waitFor { vm.fileList.value?.size == 1 })

        // The same bean is changed and passed back. Completion is detected only through status
        // turning into the tag given to updateFile.
        bean.title = "新合同"
        vm.updateFile(bean, "update")
        assertTrue(waitFor { vm.status.value == "update" })
        vm.queryFile(id)
        assertTrue(waitFor { vm.fileBean.value?.title == "新合同" })

        // Deletion is confirmed the same way, through its tag, and then by the list coming back
        // empty.
        vm.deleteFile(bean, "delete")
        assertTrue(waitFor { vm.status.value == "delete" })
        vm.queryFileList()
        assertTrue(waitFor { vm.fileList.value?.isEmpty() == true })
    }

    @Test
    fun stretchRestoreNeedsAValidToken() {
        val vm = cameraVm()
        val image = Base64.getEncoder().encodeToString(png(File(app.cacheDir, "in.png"), 50, 20).readBytes())
        // With a valid token the restored image comes back Base64-encoded with the original
        // 50-pixel width.
        vm.stretchRestore(token(), hashMapOf("image" to image))
        assertTrue(waitFor { vm.stretchRestoreData.value != null })
        val restored = javax.imageio.ImageIO.read(Base64.getDecoder().decode(vm.stretchRestoreData.value!!.image).inputStream())
        assertEquals(50, restored.width)

        // Cleared first so that waitFor sees the second answer rather than the first.
        vm.stretchRestoreData.value = null
        // A bad token still posts a bean, but its image is null.
        vm.stretchRestore("bad-token", hashMapOf("image" to image))
        assertTrue(waitFor { vm.stretchRestoreData.value != null })
        assertNull(vm.stretchRestoreData.value!!.image)
    }

    @Test
    fun translationKeepsTheLastResultOnFailure() {
        val vm = cameraVm()
        val text = MediaType.parse("text/plain")
        val parts = hashMapOf("from" to RequestBody.create(text, "zh"), "to" to RequestBody.create(text, "en"))
        val image = MultipartBody.Part.createFormData("image", "a.png",
            RequestBody.create(MediaType.parse("image/png"), png(File(app.cacheDir, "t.png"), 64, 48)))
        // first.to echoes the requested target language, and sumSrc carries the size the server
        // read from the PNG, 64x48.
        vm.getTranslation(token(), parts, image)
        assertTrue(waitFor { vm.translation.value != null })
        val first = vm.translation.value!!
        assertEquals("en", first.to)
        assertEquals("64x48", first.sumSrc)

        // getTranslation returns its Job. A failure posts nothing, so the test waits for the Job
        // to complete and then checks that translation still holds the first result.
        val failing = vm.getTranslation("bad-token", parts, image)
        assertTrue(waitFor { failing.isCompleted })
        assertEquals(first, vm.translation.value)
    }

    @Test
    fun updateCheckPostsTheServersBeanOrStatusZero() {
        val vm = GlobalContext.get().get<MainViewModelSupZJ>()
        server.setVersion("2.0.0")
        // With the server up, data holds the server's bean: status 1, with the version inside the
        // configValue JSON text.
        vm.getMainUpdate(ZJSupUpdateRequest(""))
        assertTrue(waitFor { vm.data.value != null })
        assertEquals(1, vm.data.value!!.status)
        assertTrue(vm.data.value!!.configValue!!.contains("\"versionId\":\"2.0.0\""))

        // Stopping the server makes the call fail, and getMainUpdate then posts a fresh bean with
        // status 0 instead of leaving data empty.
        server.stop()
        vm.data.value = null
        vm.getMainUpdate(ZJSupUpdateRequest(""))
        assertTrue(waitFor { vm.data.value != null })
        assertEquals(0, vm.data.value!!.status)
    }

    @Test
    fun feedbackIsSuccessOnlyFor200() = runBlocking {
        // Called directly under runBlocking, with no view model. The stub records each feedback
        // text it accepts. Blank text comes back as an Error, and it is not recorded.
        val source = RemoteDataSourceZJ()
        assertTrue(source.feedback(ZJSupFeedbackBean("扫描很清楚")) is ZJResultDataSup.Success)
        assertEquals(listOf("扫描很清楚"), server.feedback)
        assertTrue(source.feedback(ZJSupFeedbackBean(" ")) is ZJResultDataSup.Error)
    }

    @Test
    fun listsThatTheViewModelBuilds() {
        val vm = cameraVm()
        vm.getCardType()
        // A screen that observes first still gets the list.
        var observed: List<com.wx.scan.fingertip.bean.TranslationBean>? = null
        vm.tanslations.observeForever { observed = it }
        vm.getTranslations()
        // With first argument 0 the full list of four functions is posted whatever the type. With
        // 1, only the entry for the given type is posted.
        vm.getFuncationData(0, 2)
        assertTrue(waitFor { vm.functions.value != null && vm.tanslations.value != null && vm.cardTypes.value != null })
        assertEquals(listOf("文档扫描", "证件扫描", "图片翻译", "二维码扫描"), vm.functions.value)
        assertEquals("银行卡", vm.cardTypes.value!![0].name)
        // Nine card types, and only the first starts chosen.
        assertEquals(listOf(true) + List(8) { false }, vm.cardTypes.value!!.map { it.isChoose })
        val languages = observed!!
        // 22 languages: index 1 has code auto, and the last has an empty code.
        assertEquals(22, languages.size)
        assertEquals("auto", languages[1].code)
        assertEquals("", languages[21].code)
        // Types 0 to 3 each give a one-entry list with their name; type 4 gives an empty list.
        listOf("文档扫描", "证件扫描", "图片翻译", "二维码扫描", null).forEachIndexed { type, name ->
            vm.functions.value = null
            vm.getFuncationData(1, type)
            assertTrue(waitFor { vm.functions.value != null })
            assertEquals(listOfNotNull(name), vm.functions.value)
        }
    }
}
