/*
 * Splash screen that stores the app version name in AppApplication.token, sets
 * AppApplication.session from the saved locale, applies that locale, and opens the main screen two
 * seconds later.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import com.gartevan.cd51repairclient.AppApplication
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.data.CommonUtils
import com.gartevan.cd51repairclient.data.Language
import com.gartevan.cd51repairclient.data.LocaleHelper
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.features.BaseActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

class LogoActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_logo)
        AppApplication.token = CommonUtils().getVersionName(this)
        // Only English maps to Language.EN; both Chinese locales and any other or missing saved
        // locale fall back to Language.CN.
        var locale = LocaleHelper().getSavedLocale(this)
        if (locale == Locale.SIMPLIFIED_CHINESE)
            AppApplication.session = Language.CN
        else if (locale == Locale.TRADITIONAL_CHINESE)
            AppApplication.session = Language.CN
        else if(locale == Locale.ENGLISH)
            AppApplication.session = Language.EN
        else AppApplication.session  = Language.CN

        LocaleHelper().applySavedLocale(this)
        // open the main screen after a two second delay
        Observable.timer(2,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    Navigator().startMain(this)
                }
    }

}
