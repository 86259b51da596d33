/*
 * Shows a terms page in a WebView, with the header title chosen by the term type extra.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.features.BaseActivity
import kotlinx.android.synthetic.main.activity_user_term.*

class UserTermActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_term)
        setupBackButton()

        // A missing extra, or a value that matches neither the repair nor the recycle terms,
        // leaves the layout's default title; the page that is loaded is the same in every case.
        intent.getStringExtra(IntentKeys().termTypeKey()).let {
            if (it == IntentKeys().repairTermsValue()) {
                UITvHeadTitle.text = getString(R.string.label_repair_terms)
            }
            if (it == IntentKeys().recycleTermsValue()) {
                UITvHeadTitle.text = getString(R.string.label_recycle_terms)
            }
        }

        UIWebUserTerm.loadUrl("http://m.app.example/mi/yhxy")
    }
}
