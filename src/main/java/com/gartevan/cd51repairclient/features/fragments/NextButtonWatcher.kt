package com.gartevan.cd51repairclient.features.fragments

import android.view.View
import android.widget.Button
import com.gartevan.cd51repairclient.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer

/**
 * 根据价格文本是否为空更新下一步按钮的状态
 *
 * @param view 片段的根视图
 */
class NextButtonWatcher(private val view: View) :
        Consumer<CharSequence> {
    /**
     * 根据文本框内是否有内容更新下一步按钮
     * @param it 即onTextChanges订阅的对象CharSequence
     */
    override fun accept(it: CharSequence) =
            RxView.enabled(view.findViewById<Button>(R.id.UIBtnNext)).accept(it.isNotEmpty())
}
