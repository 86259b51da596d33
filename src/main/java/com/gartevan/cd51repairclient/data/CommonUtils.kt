/*
 * Holds stateless helpers that validate phone numbers, format percents, prices and timestamps, map
 * order state codes to labels, place calls behind a runtime permission request, and read the app
 * version and login state.
 */
package com.gartevan.cd51repairclient.data

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.gartevan.cd51repairclient.R
import com.tbruyelle.rxpermissions2.RxPermissions
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class CommonUtils {
    /**
     * 检测字符串是否符合手机号规则
     */
    fun isPhoneNumber(from: String): Boolean {
        // The whole input must be exactly 11 digits starting with an allowed three-digit prefix,
        // so 13812345678 passes while spaces or a +86 prefix fail.
        val regex = "^(13[0-9]|14[579]|15[012356789]|17[0135678]|18[0-9])[0-9]{8}$"
        val pattern: Pattern = Pattern.compile(regex)
        val matcher: Matcher = pattern.matcher(from)
        return matcher.matches()
    }

    /**
     * 将小数转为百分比表示（0.8 => 80%）
     */
    fun formatPercent(from: Float): String {
        // The percent pattern multiplies by 100 and keeps no fraction digits, so 0.256 becomes
        // 26%.
        return DecimalFormat("#%").format(from)
    }

    /**
     * 格式化价格字符串（：1 => 1.00）
     */
    fun formatPrice(from: Float): String {
        // There are always two decimals and no minimum integer digit, so 1 gives 1.00 but 0.5
        // gives .50.
        return DecimalFormat(".00").format(from)
    }

    /**
     * 长整形转为预定的时间格式字符串
     */
    fun formatTime(time: Long): String {
        // The Long is read as epoch milliseconds, and a new formatter is built for each call.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(time)
    }

    /**
     * 根据订单状态码返回对应的状态文字
     */
    fun getOrderStateLabel(context: Context, state: Int): String {
        // Codes outside -1 to 7 fall through to an empty label.
        return when (state) {
            -1 -> {
                context.getString(R.string.label_state_new_order)
            }
            0 -> {
                context.getString(R.string.label_state_submit)
            }
            1 -> {
                context.getString(R.string.label_state_unassign)
            }
            2 -> {
                context.getString(R.string.label_state_unfix)
            }
            3 -> {
                context.getString(R.string.label_state_fixing)
            }
            4 -> {
                context.getString(R.string.label_state_fixed)
            }
            5 -> {
                context.getString(R.string.label_state_payed)
            }
            6 -> {
                context.getString(R.string.label_state_cancel)
            }
            7 -> {
                context.getString(R.string.label_state_complete)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 拨打电话
     */
    fun callPhone(context: Context, phone: String) {
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone))
        // The context must be an Activity or the cast throws; the call intent starts later, and
        // only if the grant arrives.
        RxPermissions(context as Activity)
            .request(Manifest.permission.CALL_PHONE)
            .subscribe(CallPermissionListener(context, intent))
    }

    fun getVersionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    /**
     * Logged in means a non-empty phone was saved, because a missing one reads back as the empty
     * default.
     */
    fun isLoggedIn(context: Context): Boolean = PreferenceStore().getPhone(context) != ""
}
