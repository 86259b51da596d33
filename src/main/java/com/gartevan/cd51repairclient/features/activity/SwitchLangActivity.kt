/*
 * Lets the user pick Simplified Chinese, Traditional Chinese or English. Each choice calls
 * LocaleHelper to save and apply the matching Locale, records a Language value in
 * AppApplication.session, and then restarts the task at MainActivity. The steps run in that order
 * for all three choices.
 */
package com.gartevan.cd51repairclient.features.activity

import android.content.Intent
import android.os.Bundle
import com.gartevan.cd51repairclient.AppApplication
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.data.Language
import com.gartevan.cd51repairclient.data.LocaleHelper
import com.gartevan.cd51repairclient.features.BaseActivity
import kotlinx.android.synthetic.main.activity_switch_lang.*
import java.util.Locale

class SwitchLangActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_switch_lang)
        setupBackButton()
        UITvSimplifiedChinese.setOnClickListener { selectSimplifiedChinese() }
        UITvTraditionalChinese.setOnClickListener { selectTraditionalChinese() }
        UITvEnglish.setOnClickListener { selectEnglish() }
    }

    private fun navigateToMain() {
        Intent(this, MainActivity::class.java).let {
            // Using NEW_TASK together with CLEAR_TASK finishes every activity already in the task,
            // this one included, so MainActivity becomes the only screen on the back stack.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(it)
        }
    }

    private fun selectSimplifiedChinese() {
        LocaleHelper().saveLocale(this, Locale.SIMPLIFIED_CHINESE)
        LocaleHelper().applyLocale(this, Locale.SIMPLIFIED_CHINESE)
        saveLanguage(Language.CN)
        navigateToMain()
    }

    private fun selectTraditionalChinese() {
        LocaleHelper().saveLocale(this, Locale.TRADITIONAL_CHINESE)
        LocaleHelper().applyLocale(this, Locale.TRADITIONAL_CHINESE)
        // Both Chinese choices store Language.CN, so only the saved Locale tells Simplified and
        // Traditional apart.
        saveLanguage(Language.CN)
        navigateToMain()
    }

    private fun selectEnglish() {
        LocaleHelper().saveLocale(this, Locale.ENGLISH)
        LocaleHelper().applyLocale(this, Locale.ENGLISH)
        saveLanguage(Language.EN)
        navigateToMain()
    }


    private fun saveLanguage(language : Language){
        AppApplication.session = language
    }

}
