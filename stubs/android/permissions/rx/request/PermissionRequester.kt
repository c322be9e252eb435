// Stand-in for an RxJava permission library (not served): asks the system for the permissions not
// yet granted and emits one DispatchHolder telling whether all of them are granted.
package permissions.rx.request

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.Observable

class DispatchHolder(val granted: Boolean)

class PermissionRequester(private val activity: ComponentActivity) {

    fun request(vararg permissions: String): Observable<DispatchHolder> = Observable.create { emitter ->
        val missing = permissions.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            emitter.onNext(DispatchHolder(true))
            emitter.onComplete()
            return@create
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "PermissionRequester#${System.nanoTime()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            emitter.onNext(DispatchHolder(result.isNotEmpty() && result.values.all { it }))
            emitter.onComplete()
        }
        launcher.launch(missing.toTypedArray())
    }
}
