/*
 * Confirms a repair order. It lists the repair items passed in the intent, lets the user pick a
 * city and then a country area, loads coupons once a valid phone number is typed, and submits
 * everything through the presenter. The presenter reports results to onSuccess, which acts on the
 * result type: area lists, coupon data or the submit result. The area pickers and the submit
 * button share state through cityCode, countryCode and submitType. An empty submitType blocks
 * submission, and its value decides which success screen opens.
 */
package com.gartevan.cd51repairclient.features.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.adapter.CouponAdapter
import com.gartevan.cd51repairclient.adapter.RepairItemAdapter
import com.gartevan.cd51repairclient.beans.AreaData
import com.gartevan.cd51repairclient.beans.CouponData
import com.gartevan.cd51repairclient.beans.RepairItemSubmitBean
import com.gartevan.cd51repairclient.beans.RepairSubmitResultData
import com.gartevan.cd51repairclient.data.CommonUtils
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.data.ToastUtil
import com.gartevan.cd51repairclient.di.component.DaggerActivityComponent
import com.gartevan.cd51repairclient.di.module.PresenterFactory
import com.gartevan.cd51repairclient.features.BaseActivity
import com.gartevan.cd51repairclient.features.presenter.RepairPresenter
import com.gartevan.cd51repairclient.view.DashedDividerDecoration
import com.gartevan.cd51repairclient.view.dialog.AreaPickerDialog
import com.gartevan.cd51repairclient.view.dialog.TipDialog
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.view.visibility
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent

import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.activity_repair_order.*
import javax.inject.Inject

class RepairOrderActivity:BaseActivity(){
    lateinit var orderInfoAdapter: RepairItemAdapter
    @Inject lateinit var presenter:RepairPresenter
    lateinit var cityCode:String
    /**
     * Sent as the area code on submit. It stays empty until a country list arrives or a picker
     * sets it, and it is cleared for city code "-2".
     */
    var countryCode=""
    /**
     * Empty means no area choice allows submission yet. Otherwise it holds repairSubmitType or
     * orderSubmitType, and onSuccess compares it with those to choose the next screen.
     */
    var submitType=""
    lateinit var cityList: List<AreaData.AreaBean>
    /**
     * Remembered so that reopening a picker highlights the last chosen row.
     */
    var cityPosition=0
    var countryPosition=0
    lateinit var countryList: List<AreaData.AreaBean>
    lateinit var couponAdapter:CouponAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repair_order)
        // Must run before loadAreas, since presenter is lateinit and reading it uninjected throws.
        injectDependencies()
        presenter.loadAreas("")
        // Null if the extra is missing; it is handed to setData unchanged.
        var repairItems=intent.getParcelableArrayListExtra<RepairItemSubmitBean>(IntentKeys().repairListKey())
        setupRepairList(repairItems)
        // Must follow setupRepairList, because the listeners read orderInfoAdapter.planIds and
        // totalPrice.
        bindListeners(orderInfoAdapter)
        refreshPriceViews()
    }

    private fun refreshPriceViews() {
        // Both labels start at the full total; only UITShouldPay is lowered later by coupon
        // selections.
        UITvTotalPrice.text=getString(R.string.label_price_money, CommonUtils().formatPrice(orderInfoAdapter.totalPrice))
        UITShouldPay.text=getString(R.string.label_price_money, CommonUtils().formatPrice(orderInfoAdapter.totalPrice))
    }

    private fun setupRepairList(repairItems: java.util.ArrayList<RepairItemSubmitBean>?) {
        orderInfoAdapter= RepairItemAdapter(UIRecyclerRepairInfo)
        orderInfoAdapter.setData(repairItems)
        UIRecyclerRepairInfo.layoutManager= LinearLayoutManager(this)
        UIRecyclerRepairInfo.adapter=orderInfoAdapter
    }

    private fun bindListeners(adapter: RepairItemAdapter) {

        initView()
        // skipInitialValue ignores the text present at subscription, so only user edits count.
        // Every edit that forms a valid number reloads coupons, even for a number already loaded.
        RxTextView.textChangeEvents(UIEtPhone)
            .skipInitialValue()
            .subscribe(object :Consumer<TextViewTextChangeEvent>{
                override fun accept(t: TextViewTextChangeEvent) {
                    var phoneNum=t.view().text.toString()
                    if(CommonUtils().isPhoneNumber(phoneNum)){
                        presenter.loadCoupons(UIEtPhone.text.toString(),adapter.planIds)
                    }
                }
            })
        // Submit enablement follows the agreement box. Until the box first toggles, the button
        // keeps its layout state.
        RxCompoundButton.checkedChanges(UICbAgree).skipInitialValue().subscribeBy(onNext = { checked ->
            RxView.enabled(UIBtnSubmit).accept(checked)
        })
        UIBtnSubmit.setOnClickListener{
            //检验
            if(submitType.isEmpty()){
                // Checks run in order and stop at the first failure with a toast. An empty
                // submitType here means code "-1" was picked or a country list has not arrived
                // yet.
                ToastUtil().showToast(this,getString(R.string.toast_select_area))

                return@setOnClickListener
            }
            if(UIEtAddress.text.isEmpty()){
                ToastUtil().showToast(this,getString(R.string.toast_input_address_detail))

                return@setOnClickListener
            }
            if(UIEtName.text.isEmpty()){
                ToastUtil().showToast(this,getString(R.string.toast_input_contact))
                return@setOnClickListener
            }
            // The empty check comes first, so isPhoneNumber only sees non-empty text.
            if(UIEtPhone.text.isEmpty()||!CommonUtils().isPhoneNumber(UIEtPhone.text.toString())){
                ToastUtil().showToast(this,getString(R.string.toast_input_correct_phone))
                return@setOnClickListener
            }


            // Coupon ids come from whichever couponAdapter is current: the empty one from initView
            // or the latest loaded one. countryCode is empty after choosing city code "-2".
            presenter.submitRepair(
                adapter.planIds,
                countryCode,
                UIEtAddress.text.toString(),
                UIEtName.text.toString(),
                UIEtPhone.text.toString(),
                UIEtRemark.text.toString(),
                submitType,
                couponAdapter.joinSelectedIds())

        }

        UITvrepairTerm.setOnClickListener { Navigator().startUserTerm(this) }
    }

    /**
     * An empty coupon adapter until coupons load (the coupon list is hidden till then), so an
     * order can be submitted without coupons.
     */
    private fun initView() {
        couponAdapter = CouponAdapter(UIRecyclerCoupon)
    }

    /**
     * A single callback for every presenter result, distinguished by runtime type and, for areas,
     * by tag.
     */
    override fun onSuccess(successObj: Any) {
        super.onSuccess(successObj)
        if(successObj is AreaData){
            // The first city is preselected, so areaList must be non-empty or get(0) throws. Each
            // city result replaces the click listener, which reads cityList when clicked.
            if(successObj.tag.equals(IntentKeys().cityTag())){
                UITvCity.text=successObj.areaList.get(0).area
                cityCode=successObj.areaList.get(0).code
                cityList=successObj.areaList
                //城市列表
                UITvCity.setOnClickListener {
                    var cityDialog= AreaPickerDialog(this,cityList)
                    cityDialog.setAreaListener { position, area, code ->
                            cityPosition=position
                            UITvCity.text=area
                            cityCode=code
                            // Code "-1" keeps submit blocked. Code "-2" hides the country view and
                            // allows a repair-type submit at once. Any other code loads its
                            // country list.
                            if(code.equals("-1")){
                                UITvCountry.visibility=View.VISIBLE
                                submitType=""
                            }else if(code.equals("-2")){
                                UITvCountry.visibility=View.INVISIBLE
                                submitType=IntentKeys().repairSubmitType()
                                countryCode=""
                            }else{
                                UITvCountry.visibility=View.VISIBLE
                                // Any other city code loads its country list. submitType is set
                                // only when that list arrives, so the previous city's countryCode
                                // cannot be sent in between.
                                presenter.loadAreas(code)
                                submitType=""
                            }
                    }
                    cityDialog.show()
                    cityDialog.setSelectedIndex(cityPosition)
                }

            }
            // A new country list preselects its first entry, resets countryPosition to 0 to match,
            // and sets the order submit type, which enables submission.
            if(successObj.tag.equals(IntentKeys().countryTag())){
                    UITvCountry.text=successObj.areaList.get(0).area
                    countryCode=successObj.areaList.get(0).code
                    countryList=successObj.areaList
                    countryPosition=0
                    submitType=IntentKeys().orderSubmitType()

                UITvCountry.setOnClickListener {
                    var countryDialog= AreaPickerDialog(this,countryList)
                    // Only the code, label and position change here; submitType keeps the order
                    // type set when the list arrived.
                    countryDialog.setAreaListener { position, area, code ->
                            UITvCountry.text=area
                            countryCode=code
                            countryPosition=position
                    }
                    countryDialog.show()
                    countryDialog.setSelectedIndex(countryPosition)
                }

            }

        }else if (successObj is RepairSubmitResultData){
            // The submitType at result time picks the success screen. Repair type passes the whole
            // result, order type passes only orderId.
            if(submitType.equals(IntentKeys().repairSubmitType())){
                Navigator().startRepairPostOrderSubmitSuccess(this,successObj)
            }
            if(submitType.equals(IntentKeys().orderSubmitType())){
                Navigator().startRepairOrderSubmitSuccess(this,successObj.orderId )
            }



        }else if(successObj is CouponData){
            // A new adapter is made for every coupon load; the divider is added only once.
            couponAdapter=CouponAdapter(UIRecyclerCoupon)
            // Any coupon selection from the previous adapter is dropped along with that adapter.
            UIRecyclerCoupon.adapter=couponAdapter
            UIRecyclerCoupon.layoutManager=LinearLayoutManager(this)
            if(UIRecyclerCoupon.itemDecorationCount==0) UIRecyclerCoupon.addItemDecoration(DashedDividerDecoration(this))
            // For example, a total of 100 with 30 in selected coupons shows 70 as the amount to
            // pay.
            couponAdapter.setOnSelectionListener { checked: Boolean, position: Int, model: CouponData.CouponBean, totalCouponPrice: Float ->

                    UITShouldPay.text=getString(R.string.label_price_money,CommonUtils().formatPrice(orderInfoAdapter.totalPrice-totalCouponPrice))
                    UITvTotalCouponPrice.text=getString(R.string.label_coupon_price, CommonUtils().formatPrice(totalCouponPrice))
                    // Shows the coupon total when it is non-zero, otherwise makes it INVISIBLE.
                    RxView.visibility(UITvTotalCouponPrice, View.INVISIBLE).accept(totalCouponPrice!=0.0f)
                    // An unchecked callback shows the first regulation's couponSum as the limit.
                    // If regulations is null or missing, desc is null and is formatted as such.
                    if(checked==false){
                        var desc=couponAdapter.regulations?.get(0)?.couponSum
                        var tip=getString(R.string.toast_coupon_limit, desc)
                        var tipDialog= TipDialog(this@RepairOrderActivity,tip)
                        tipDialog.show()
                    }

            }
            // Set before setData so that selection callbacks can read the regulations.
            couponAdapter.regulations = successObj.regulationList
            couponAdapter.setData(successObj.couponList)
            // The coupon section is shown only when coupons exist; otherwise RxView's default
            // hides it with GONE.
            RxView.visibility(UILinearCoupon).accept(!successObj.couponList.isEmpty())
            // Resets the pay amount to the full total and hides the coupon total, since the new
            // adapter starts from a fresh list.
            UITShouldPay.text=getString(R.string.label_price_money, CommonUtils().formatPrice(orderInfoAdapter.totalPrice))
            UITvTotalCouponPrice.visibility(View.INVISIBLE).accept(false)
        }
    }


    fun injectDependencies(){
        DaggerActivityComponent.builder().presenterFactory(PresenterFactory(this)).build()
            .injectRepairOrderActivity(this)
    }
}
