/*
 * Shows a personal zone whose header and menu actions depend on CommonUtils().isLoggedIn.
 * onCreateView wires the click handlers once. onResume refreshes the header each time the fragment
 * comes back, so its name text, logout button and avatar reflect a login finished in another
 * screen. Logout removes the stored phone through PreferenceStore and resets the header at once,
 * without waiting for onResume.
 */
package com.gartevan.cd51repairclient.features.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.data.CommonUtils
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.data.PreferenceStore
import com.gartevan.cd51repairclient.features.BaseFragment
import com.gartevan.cd51repairclient.view.ZoneItemView
import com.gartevan.cd51repairclient.view.dialog.CustomServiceDialog

class PersonZoneFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        val personView = inflater.inflate(R.layout.fragment_person_zone, container, false)
        initMenuItems(personView)
        return personView
    }

    private fun initMenuItems(personView: View) {
        // My orders needs a login, so a logged-out user is sent to the login screen instead.
        personView.findViewById<ZoneItemView>(R.id.UIItemMyOrder).setOnClickListener {
            if (CommonUtils().isLoggedIn(activity)) Navigator().startMyOrder(activity)
            else Navigator().startLogin(activity)
        }
        personView.findViewById<ZoneItemView>(R.id.UIItemCustomService).setOnClickListener {
            CustomServiceDialog(activity).show()
        }
        personView.findViewById<ZoneItemView>(R.id.UIItemChangeLang).setOnClickListener {
            Navigator().startSwitchLang(activity)
        }
        personView.findViewById<LinearLayout>(R.id.UILinearUser).setOnClickListener {
            // The user area acts only when logged out; tapping it while logged in does nothing.
            if (!CommonUtils().isLoggedIn(activity)) Navigator().startLogin(activity)
        }
        personView.findViewById<Button>(R.id.UIBtnLogout).setOnClickListener {
            // These steps give the header the same state as the logged-out branch of onResume,
            // because onResume will not run again until the fragment is resumed.
            view.findViewById<Button>(R.id.UIBtnLogout).visibility = View.GONE
            PreferenceStore().removePhone(activity)
            view.findViewById<TextView>(R.id.UITvName).text = getString(R.string.login_now)
            loadHeadImage(R.mipmap.ico_logout)
        }
    }

    /**
     * Loads the given drawable resource into the head image, using options built from CircleCrop().
     */
    private fun loadHeadImage(resId: Int) {
            val options = RequestOptions.bitmapTransform(CircleCrop())
        Glide.with(this)
                        .load(resId)
                        .apply(options)
                        .into(view.findViewById<ImageView>(R.id.UIIvHeadImage))

    }

    override fun onResume() {
        super.onResume()
        // When logged in, the name line shows the stored phone and the login avatar; otherwise it
        // shows the login prompt and the logout avatar, with the logout button hidden.
        if (CommonUtils().isLoggedIn(activity)) {
            view.findViewById<TextView>(R.id.UITvName).text = PreferenceStore().getPhone(activity)
            view.findViewById<Button>(R.id.UIBtnLogout).visibility = View.VISIBLE
            loadHeadImage(R.mipmap.ico_login)
        } else {
            view.findViewById<TextView>(R.id.UITvName).text = getString(R.string.login_now)
            view.findViewById<Button>(R.id.UIBtnLogout).visibility = View.GONE
            loadHeadImage(R.mipmap.ico_logout)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
