/*
 * Collects the contact and address details for one recycle item passed in through the intent, and
 * submits them as an order through the presenter. onCreate injects the presenter, requests an area
 * list with an empty code, wires the listeners and fills the price labels. Presenter results come
 * back through onSuccess and are sorted by type and tag. A city reply sets up a picker whose
 * choice either clears the submit type, marks a post submission, or requests that city's counties,
 * and a county reply sets countryCode and the local submit type. submitType then gates the submit
 * click and chooses which success screen the submit result opens.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import android.view.View
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.AreaData
import com.gartevan.cd51repairclient.beans.AreaData.AreaBean
import com.gartevan.cd51repairclient.beans.RecycleItemSubmitBean
import com.gartevan.cd51repairclient.beans.RecycleSubmitResultData
import com.gartevan.cd51repairclient.data.CommonUtils
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.data.ToastUtil
import com.gartevan.cd51repairclient.di.component.DaggerActivityComponent
import com.gartevan.cd51repairclient.di.module.PresenterFactory
import com.gartevan.cd51repairclient.features.BaseActivity
import com.gartevan.cd51repairclient.features.presenter.RecyclePresenter
import com.gartevan.cd51repairclient.view.dialog.AreaPickerDialog
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_recycle_order.*

class RecycleOrderActivity : BaseActivity() {


    // Filled by injectDependencies, so no presenter call may come before that in onCreate.
    @Inject
    lateinit var presenter: RecyclePresenter

    //省级的
    lateinit var cityList: List<AreaBean>


    //地级的
    lateinit var countryList: List<AreaBean>


    // Code of the city currently shown, taken from the first entry of the city reply and then from
    // each pick.
    lateinit var cityCode: String
    // Area code sent with the order: the chosen county's code, or "-2" when the post option is
    // picked.
    var countryCode = ""

    // Empty means no usable area yet, and the submit click refuses while it is empty. It is set to
    // the post type on a "-2" city and to the local type when a county list arrives.
    var submitType = ""

    // Picker positions, restored each time the matching dialog is reopened.
    var cityIndex = 0
    var countryIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recycle_order)
        // Must run before the presenter is used on the next lines.
        injectDependencies()
        val itemSubmitBean = intent.getParcelableExtra<RecycleItemSubmitBean>(IntentKeys().recycleItemKey())
        // An empty code is passed here, while the city picker later passes the chosen city's code.
        presenter.loadAreas("")
        setupListeners(itemSubmitBean)
        bindBean(itemSubmitBean)
    }

    private fun bindBean(itemSubmitBean: RecycleItemSubmitBean) {
        // The order carries a single item, so the total and the unit price show the same formatted
        // value.
        UITvTotalPrice.text = getString(R.string.label_price_money, CommonUtils().formatPrice(itemSubmitBean.price.toFloat()))
        tvPhoneVersion.text = itemSubmitBean.name
        UITvPrice.text = getString(R.string.label_price_money, CommonUtils().formatPrice(itemSubmitBean.price.toFloat()))
    }

    private fun setupListeners(itemSubmitBean: RecycleItemSubmitBean) {
        setupBackButton()
        // Skipping the initial value means only user toggles change the button's enabled state;
        // until then the state comes from the layout.
        val agreeChecked = RxCompoundButton.checkedChanges(UICbAgree).skipInitialValue()
        agreeChecked.subscribeBy(onNext = {
            RxView.enabled(UIBtnSubmit).accept(it)
        })
        UIBtnSubmit.setOnClickListener {
            // The checks run in order, and the first one that fails shows its toast and stops the
            // submit.
            if (submitType.isEmpty()) {
                ToastUtil().showToast(this, getString(R.string.toast_select_area))
                return@setOnClickListener
            }
            if (UIEtAddress.text.isEmpty()) {
                ToastUtil().showToast(this, getString(R.string.toast_input_address_detail))
                return@setOnClickListener
            }
            if (UIEtName.text.isEmpty()) {
                ToastUtil().showToast(this, getString(R.string.toast_input_contact))
                return@setOnClickListener
            }
            // The phone must be non-empty and must also pass isPhoneNumber.
            if (UIEtPhone.text.isEmpty() || !CommonUtils().isPhoneNumber(UIEtPhone.text.toString())) {
                ToastUtil().showToast(this, getString(R.string.toast_input_correct_phone))
                return@setOnClickListener
            }
            // The presenter takes a list, and here it holds only the item from the intent.
            val list = mutableListOf<RecycleItemSubmitBean>()
            list.add(itemSubmitBean)
            presenter.submitRecycleOrder("0",
                    UIEtPhone.text.toString(), UIEtName.text.toString(), countryCode, UIEtAddress.text.toString(), list,
                    submitType, UIEtRemark.text.toString())
        }
        UITvRecycleTerm.setOnClickListener {
            Navigator().startUserTermAlternate(this)
        }
    }

    // Every presenter result arrives here, and the branches below are chosen by its runtime type.
    override fun onSuccess(successObj: Any) {
        super.onSuccess(successObj)
        if (successObj is AreaData) {
            if (successObj.tag == IntentKeys().cityTag()) {
                // The first city is shown and used until the user picks another.
                UITvCity.text = successObj.areaList[0].area
                cityCode = successObj.areaList[0].code
                cityList = successObj.areaList
                // Each city reply replaces this listener, and the dialog reads cityList as it
                // stands when clicked.
                UITvCity.setOnClickListener {
                    val dialog = AreaPickerDialog(this, cityList)
                    dialog.setAreaListener { index: Int, area: String, code: String ->
                        cityIndex = index
                        UITvCity.text = area
                        cityCode = code
                        // Example: a pick with code "-2" hides the county view, sets the post type
                        // and sends "-2" as the area; a pick with "-1" leaves submitType empty, so
                        // submit is refused.
                        if (code == "-1") {
                            UITvCountry.visibility = View.VISIBLE
                            submitType = ""
                        } else if (code == "-2") {
                            UITvCountry.visibility = View.INVISIBLE
                            submitType = IntentKeys().postSubmitType()
                            countryCode = "-2"
                        } else {
                            UITvCountry.visibility = View.VISIBLE
                            presenter.loadAreas(code)
                            // Set when the county list arrives, so the previous city's county
                            // cannot be sent in between.
                            submitType = ""
                        }
                    }
                    dialog.show()
                    // Reopens the picker on the previously chosen city.
                    dialog.setSelectedIndex(cityIndex)
                }
            }
            // Each new county reply resets the shown county and countryIndex to its first entry.
            if (successObj.tag == IntentKeys().countryTag()) {
                UITvCountry.text = successObj.areaList[0].area
                countryCode = successObj.areaList[0].code
                countryList = successObj.areaList
                countryIndex = 0
                // A county list arriving is what makes the order submittable as a local order.
                submitType = IntentKeys().localSubmitType()
                UITvCountry.setOnClickListener {
                    val dialog = AreaPickerDialog(this, countryList)
                    dialog.setAreaListener { index: Int, area: String, code: String ->
                        UITvCountry.text = area
                        countryCode = code
                        countryIndex = index
                    }
                    dialog.show()
                    dialog.setSelectedIndex(countryIndex)
                }
            }
        }
        // The post route receives the whole result and the local route only its orderId; with an
        // empty submitType, neither navigation happens.
        if (successObj is RecycleSubmitResultData) {
            if (submitType == IntentKeys().postSubmitType()) {
                Navigator().startRecyclePostOrderSubmitSuccess(this, successObj)
            }
            if (submitType == IntentKeys().localSubmitType()) {
                Navigator().startRecycleOrderSubmitSuccess(this, successObj.orderId)
            }

        }
    }

    // The component is built with a PresenterFactory bound to this activity, which then injects
    // the presenter field.
    fun injectDependencies() {
        DaggerActivityComponent.builder().presenterFactory(PresenterFactory(this)).build()
                .injectRecycleOrderActivity(this)
    }
}
