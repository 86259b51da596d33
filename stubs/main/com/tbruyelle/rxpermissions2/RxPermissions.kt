// Stand-in for the RxPermissions library (not served here): asks the system for runtime
// permissions and emits whether all of them were granted.
package com.tbruyelle.rxpermissions2

import android.app.Activity
import android.app.Fragment
import android.content.pm.PackageManager
import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissions(private val activity: Activity) {

    /** true at once when every permission is granted; otherwise the user's answer, when it comes. */
    fun request(vararg permissions: String): Observable<Boolean> {
        if (permissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            return Observable.just(true)
        }
        // The request starts here, not on subscribe as in the library; an answer before
        // subscribing is lost.
        val fragment = RequestFragment()
        fragment.arguments = Bundle().apply { putStringArray(PERMISSIONS, permissions) }
        activity.fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        return fragment.answer
    }

    /** A headless fragment that receives the system's answer. */
    class RequestFragment : Fragment() {
        val answer: PublishSubject<Boolean> = PublishSubject.create()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestPermissions(arguments.getStringArray(PERMISSIONS), REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            answer.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            answer.onComplete()
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val PERMISSIONS = "permissions"
        const val REQUEST_CODE = 42
    }
}
