package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.features.BaseActivity
import com.gartevan.cd51repairclient.features.fragments.RepairOptionFragment

class RepairOptionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repair_option)

        // The fragment gets this activity's extras as its arguments, so whatever the caller put in
        // the intent reaches RepairOptionFragment unchanged.
        // A recreated activity keeps the fragment that the system restores.
        if (savedInstanceState == null) RepairOptionFragment().let {
            it.arguments = intent.extras
            fragmentManager.beginTransaction().add(R.id.UIContainer, it).commit()
        }
        // The back button is set up after the fragment transaction is committed.
        setupBackButton()
    }
}
