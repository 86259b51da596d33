package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.features.BaseActivity
import com.gartevan.cd51repairclient.features.fragments.RepairOptionDetailFragment

class RepairOptionDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repair_option_detail)

        // The intent extras become the fragment's arguments, so the caller's data reaches
        // RepairOptionDetailFragment without being copied field by field.
        // A recreated activity keeps the fragment that the system restores.
        if (savedInstanceState == null) RepairOptionDetailFragment().let {
            it.arguments = intent.extras
            fragmentManager.beginTransaction().add(R.id.UIContainer, it).commit()
        }
        // The back button is set up after the fragment is added to UIContainer.
        setupBackButton()
    }
}
