/*
 * Simple dialog that shows the tip text passed at construction, with one OK button that dismisses
 * it.
 */
package com.gartevan.cd51repairclient.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.gartevan.cd51repairclient.R

/**
 * 提示弹窗
 */
class TipDialog(context: Context, private val tip: String): Dialog(context,R.style.baseDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_tip)

        val tvTip = findViewById<TextView>(R.id.UITvTip)
        // The text is set in onCreate, after setContentView, because the TextView exists only once
        // the layout is inflated.
        tvTip.text = tip
        findViewById<Button>(R.id.UIBtnOk).setOnClickListener {
            dismiss()
        }

    }
}
