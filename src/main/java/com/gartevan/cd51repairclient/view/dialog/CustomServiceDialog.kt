/*
 * Dialog that offers to phone customer service. OK dismisses and then dials the number from the
 * contact_phone string resource through CommonUtils.callPhone. Cancel only dismisses.
 */
package com.gartevan.cd51repairclient.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.data.CommonUtils

/**
 * 联系客服提示窗
 */
class CustomServiceDialog(mContext: Context): Dialog(mContext, R.style.baseDialog) {

    /**
     * Kept as a property so the OK handler can use the constructor context for the string lookup
     * and the call.
     */
    val dialogContext: Context = mContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_custom_service)
        findViewById<Button>(R.id.UIBtnOk).setOnClickListener {
            dismiss()
            CommonUtils().callPhone(dialogContext, dialogContext.getString(R.string.contact_phone))
        }
        findViewById<Button>(R.id.UIBtnCancel).setOnClickListener {
            dismiss()
        }
    }
}
