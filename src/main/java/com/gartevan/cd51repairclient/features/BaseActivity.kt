/*
 * Base screen that registers itself in ActivityStack for its lifetime, wires the header back
 * button, caches view lookups and supplies no-op BaseView callbacks for subclasses to override.
 */
package com.gartevan.cd51repairclient.features

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.LinearLayout
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.data.ActivityStack

/**
 * 通用的活动模板，其他活动继承此活动之后，
 * 会自动把自身加入到ActivityStack中
 */
open class BaseActivity : AppCompatActivity(), BaseView {

    private lateinit var viewCache: HashMap<Int, View?>

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Pushing after super.onCreate and removing in onDestroy keeps the stack matching the live
        // activities.
        ActivityStack.instance.pushActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.instance.removeActivity(this)
    }

    /**
     * 标准的标题栏返回按钮行为
     */
    fun setupBackButton() {
        (findView(R.id.UILinearHeaderBack) as LinearLayout).setOnClickListener { super.onBackPressed() }
    }

    /**
     * 尝试从已缓存的视图元素列表中取元素，如果有就使用这个元素；
     * 如果没有就在根视图里面查找，并把元素缓存下来下次直接使用
     */
    open fun findView(id: Int): View? {
        // The cache is created lazily on the first lookup; a null result is stored but retried
        // next time, because null is treated as a miss.
        if (!::viewCache.isInitialized) {
            viewCache = HashMap()
        }
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }

    override fun onSuccess(successObj: Any) {}

    override fun onMessage(msg: String) {}

    override fun onError(e: Throwable) {}

    override fun showLoading() {}

    override fun hideLoading() {}
}
