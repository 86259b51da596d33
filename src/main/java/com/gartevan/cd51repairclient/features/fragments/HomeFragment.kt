/*
 * Shows a grid of brands loaded through the injected presenter, next to a quick order form that
 * needs an SMS code. onCreateView injects the presenter, asks it for brands, then wires up the
 * grid and the form. Results come back through onSuccess, onMessage and onError. Brand data fills
 * the adapter and hides the network error layout, and a posted order clears the form and shows the
 * returned message. An error shows the error layout, whose refresh button asks for brands again.
 * The code button opens a dialog for the entered phone and starts its countdown only when the
 * dialog reports success.
 */
package com.gartevan.cd51repairclient.features.fragments

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.adapter.BrandAdapter
import com.gartevan.cd51repairclient.beans.BrandInfoData
import com.gartevan.cd51repairclient.beans.QuickPostOrderData
import com.gartevan.cd51repairclient.data.CommonUtils
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.data.ToastUtil
import com.gartevan.cd51repairclient.di.component.DaggerActivityComponent
import com.gartevan.cd51repairclient.di.module.PresenterFactory
import com.gartevan.cd51repairclient.features.BaseFragment
import com.gartevan.cd51repairclient.features.activity.MainActivity
import com.gartevan.cd51repairclient.features.presenter.RepairOrderPresenter
import com.gartevan.cd51repairclient.view.CustomRecyclerView
import com.gartevan.cd51repairclient.view.VerifyCodeView
import com.gartevan.cd51repairclient.view.dialog.TipDialog
import com.gartevan.cd51repairclient.view.dialog.VerifyCodeDialog
import javax.inject.Inject

class HomeFragment : BaseFragment() {

    @Inject
    lateinit var mHomePresenter: RepairOrderPresenter

    lateinit var mAdapter: BrandAdapter

    /**
     * Injection runs first because mHomePresenter is lateinit, and reading it before injection
     * would throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        injectDependencies()
        val homeView = inflater.inflate(R.layout.fragment_home, container, false)
        mHomePresenter.loadBrands()
        initBrandList(homeView)
        initOrderForm(homeView)
        return homeView
    }

    private fun initOrderForm(homeView: View) {
        // The callback receives whether the phone field holds a valid number; when it does not, a
        // toast is shown and no dialog opens.
        homeView.findViewById<VerifyCodeView>(R.id.UIVerCode).bindPhoneInput(homeView.findViewById<EditText>(R.id.UIEditPhone)) {
            isCorrect: Boolean ->
            if (!isCorrect) {
                ToastUtil().showToastRes(activity, R.string.toast_input_correct_phone)
                return@bindPhoneInput
            }
            VerifyCodeDialog(activity, view.findViewById<EditText>(R.id.UIEditPhone).text.toString())
                    .also {
                        it.show()
                    }
                    .also {
                        // The countdown starts only on a true result; on false the code button is
                        // left alone so the user can ask again.
                        it.setResultListener {
                            if (it) homeView.findViewById<VerifyCodeView>(R.id.UIVerCode).startCountDown()
                        }
                    }
        }
        homeView.findViewById<Button>(R.id.UIBtnOrderNow).setOnClickListener {
            // The checks run top down and stop at the first failure: empty name, then the phone
            // format, then an empty code. For example, a filled name with a phone that
            // isPhoneNumber rejects shows only the phone toast. Only when all three pass are the
            // raw field texts sent to quickPostOrder.
            when {
                view.findViewById<EditText>(R.id.UIEditName).text.isEmpty() ->
                    ToastUtil().showToastRes(activity, R.string.toast_input_contact)
                !CommonUtils().isPhoneNumber(view.findViewById<EditText>(R.id.UIEditPhone).text.toString()) ->
                    ToastUtil().showToastRes(activity, R.string.toast_input_correct_phone)
                view.findViewById<EditText>(R.id.UIEditVerCode).text.isEmpty() ->
                    ToastUtil().showToastRes(activity, R.string.toast_input_sms_code)
                else -> {
                    mHomePresenter.quickPostOrder(
                            view.findViewById<EditText>(R.id.UIEditName).text.toString(),
                            view.findViewById<EditText>(R.id.UIEditPhone).text.toString(),
                            view.findViewById<EditText>(R.id.UIEditVerCode).text.toString())
                }

            }
        }
    }

    private fun initBrandList(homeView: View) {
        // The adapter is handed the same recycler view that the next lines configure.
        mAdapter = BrandAdapter(homeView.findViewById(R.id.UIRecyclerBrand))
        homeView.findViewById<CustomRecyclerView>(R.id.UIRecyclerBrand).also {
            // A span count of 4 lays the brands out four to a row.
            it.layoutManager = GridLayoutManager(activity, 4)
        }.also {
            it.adapter = mAdapter
        }
        mAdapter.setOnItemChildClickListener(
                object : BGAOnItemChildClickListener {
                    override fun onItemChildClick(parent: ViewGroup?, childView: View?, position: Int) {
                        // The eighth grid cell opens the repair tab instead of a brand
                        if (position != 7) Navigator().startRepairOption(activity, mAdapter.getItem(position))
                        else {
                            // The cast assumes the host is MainActivity; any other host activity
                            // would throw ClassCastException here.
                            val mainActivity = activity as MainActivity
                            mainActivity.showRepairTab()
                        }
                    }
                })
    }

    override fun onSuccess(successObj: Any) {
        // Result types other than these two are ignored.
        when (successObj) {
            is BrandInfoData -> {
                view.findViewById<View>(R.id.UILayoutNetErr).visibility = View.GONE
                // Shows at most the first eight brands, so the grid fills at most two rows of four;
                // the eighth cell opens the repair tab instead of a brand.
                mAdapter.setData(successObj.brandInfo.take(8))
            }
            is QuickPostOrderData -> {
                // All three fields are emptied once the order is accepted, so the form starts
                // blank for the next order.
                view.findViewById<EditText>(R.id.UIEditName).text.clear()
                view.findViewById<EditText>(R.id.UIEditPhone).text.clear()
                view.findViewById<EditText>(R.id.UIEditVerCode).text.clear()
                TipDialog(activity, successObj.msg).show()
            }
        }

    }

    override fun onMessage(msg: String) {
        // The base handling runs first, then the message is also shown as a toast.
        super.onMessage(msg)
        ToastUtil().showToast(activity, msg)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        view.findViewById<View>(R.id.UILayoutNetErr).visibility = View.VISIBLE
        // The listener is replaced on each error, so the button keeps a single handler; a later
        // brand success hides this layout again.
        view.findViewById<Button>(R.id.UIBtnRefresh).setOnClickListener {
            mHomePresenter.loadBrands()
        }
    }

    override fun showLoading() {
        super.showLoading()
    }

    /**
     * Passes this fragment into PresenterFactory and injects mHomePresenter; this must happen
     * before any presenter call.
     */
    fun injectDependencies() {
        DaggerActivityComponent.builder()
                .presenterFactory(PresenterFactory(this))
                .build()
                .injectHomeFragment(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
