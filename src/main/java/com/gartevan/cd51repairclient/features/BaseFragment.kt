/*
 * Fragment base with the same lazy view cache as BaseActivity, cleared when the fragment's view is
 * destroyed, plus no-op BaseView callbacks.
 */
package com.gartevan.cd51repairclient.features

import android.app.Fragment
import android.view.View

/**
 * 通用的片段模板
 * 提供从模板中取元素的方法，同时缓存取得的元素
 */
open class BaseFragment : Fragment(), BaseView {

    private lateinit var viewCache: HashMap<Int, View?>

    open fun findView(id: Int): View? {
        if (!::viewCache.isInitialized) {
            viewCache = HashMap()
        }
        var view = viewCache[id]
        if (view == null) {
            // Before the view exists getView() is null, so the lookup yields null and is retried
            // later.
            view = getView()?.findViewById(id)
            viewCache[id] = view
        }
        return view
    }

    open fun clearViewCache() {
        if (::viewCache.isInitialized) {
            viewCache.clear()
        }
    }

    override fun onSuccess(successObj: Any) {}

    override fun onMessage(msg: String) {}

    override fun onError(e: Throwable) {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops a recreated view from being served views of the destroyed one.
        clearViewCache()
    }
}
