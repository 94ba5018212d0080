// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions:rxpermissions, RxJava 1), not that library's code.
package com.tbruyelle.rxpermissions

import android.app.Activity
import android.app.Fragment
import android.content.pm.PackageManager
import rx.Observable
import rx.subjects.PublishSubject

/**
 * Asks for runtime permissions through a headless fragment added to the activity and emits
 * whether all of them were granted.
 */
class RxPermissions(private val activity: Activity) {

    fun request(vararg permissions: String): Observable<Boolean> {
        // Calls checkSelfPermission on every API level, whereas RxPermissions treats every
        // permission as granted before Android 6.0 (API 23).
        if (permissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            return Observable.just(true)
        }
        return Observable.defer {
            val fragment = permissionsFragment()
            fragment.request(arrayOf(*permissions))
        }
    }

    @Suppress("DEPRECATION")
    private fun permissionsFragment(): PermissionsFragment {
        val manager = activity.fragmentManager
        (manager.findFragmentByTag(TAG) as? PermissionsFragment)?.let { return it }
        val fragment = PermissionsFragment()
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        manager.executePendingTransactions()
        return fragment
    }

    @Suppress("DEPRECATION")
    class PermissionsFragment : Fragment() {
        private val results = mutableMapOf<Int, PublishSubject<Boolean>>()
        private var nextRequestCode = 1

        internal fun request(permissions: Array<String>): Observable<Boolean> {
            val requestCode = nextRequestCode++
            val subject = PublishSubject.create<Boolean>()
            results[requestCode] = subject
            requestPermissions(permissions, requestCode)
            return subject
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            val subject = results.remove(requestCode) ?: return
            subject.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            subject.onCompleted()
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}
