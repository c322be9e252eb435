package com.wx.scan.fingertip

import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import com.wx.scan.fingertip.dao.AppDatabase
import com.wx.scan.fingertip.ui.zsscan.OcrUtilSup
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Starts the stub server on the port of the app's setting; cleans the app's statics after each test. */
abstract class AppTestBase {
    lateinit var server: StubServer
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StubServer(Uri.parse(app.getString(R.string.base_url)).port, app.getString(R.string.api_key), app.getString(R.string.secret_key))
        server.start()
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        OcrUtilSup.accessToken = null
        // FileProvider keeps the roots it read in a static cache, but each test has its own files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** Runs the main looper until [done] holds (server and database answer on other threads). */
    fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** A real PNG file of the given size. */
    fun png(file: File, width: Int = 40, height: Int = 30): File {
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file)
        return file
    }
}
