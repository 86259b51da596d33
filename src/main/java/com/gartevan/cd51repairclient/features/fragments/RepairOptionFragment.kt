/*
 * Drives a three-level repair picker: the brand passed in the arguments loads its model list, the
 * first model's colors are requested next, and the first color's repair plans then fill the bottom
 * list. Each presenter reply arrives in onSuccess, which picks the first entry and requests the
 * next level, so one loadVersions call cascades through all three lists. Clicking a model or a
 * color restarts the cascade from that level and wipes the current selection. Checking repair
 * options updates a shared count, running price and item list, which the Next button hands to the
 * order page; onError swaps the content for a retry screen.
 */
package com.gartevan.cd51repairclient.features.fragments

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener

import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.adapter.BrandVersionAdapter
import com.gartevan.cd51repairclient.adapter.FaultPartAdapter
import com.gartevan.cd51repairclient.adapter.VersionColorAdapter
import com.gartevan.cd51repairclient.beans.BrandInfoData
import com.gartevan.cd51repairclient.beans.BrandVersionData
import com.gartevan.cd51repairclient.beans.RepairFaultData
import com.gartevan.cd51repairclient.beans.RepairItemSubmitBean
import com.gartevan.cd51repairclient.beans.VersionColorData
import com.gartevan.cd51repairclient.data.IntentKeys
import com.gartevan.cd51repairclient.data.Navigator
import com.gartevan.cd51repairclient.di.component.DaggerActivityComponent
import com.gartevan.cd51repairclient.di.module.PresenterFactory
import com.gartevan.cd51repairclient.features.BaseFragment
import com.gartevan.cd51repairclient.features.presenter.ProductPresenter
import com.gartevan.cd51repairclient.view.CartView
import com.gartevan.cd51repairclient.view.CustomRecyclerView
import com.gartevan.cd51repairclient.view.FaultDividerDecoration
import com.jakewharton.rxbinding2.view.RxView

class RepairOptionFragment : BaseFragment() {

    lateinit var mBrandInfo: BrandInfoData.BrandInfoBean
    lateinit var mRepairPresenter: ProductPresenter  //依赖注入这里是coding  ， MVP
    lateinit var mVersionAdapter: BrandVersionAdapter
    lateinit var mColorAdapter: VersionColorAdapter
    lateinit var mRepairFaultAdapter: FaultPartAdapter

    /**
     * Kept equal to the number of checked options; every change also refreshes the cart badge and
     * the Next button's enabled state.
     */
    var selectedCount = 0  //代表选中的数量
    /**
     * Running sum of the prices of checked options, rounded to two decimals after every change.
     */
    var totalPrice: Float = 0f
    /**
     * Items handed to the order page; cleared whenever the model or the color changes.
     */
    val selectedItems = ArrayList<RepairItemSubmitBean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // Must run first, because the presenter field is only assigned by injection and is used a
        // few lines below.
        injectDependencies()
        val rootView = inflater.inflate(R.layout.fragment_repair_option, container, false)
        //获取品牌信息  ，获取这个里面的品牌id  型号id获取我们对应的型号列表
        mBrandInfo = arguments?.getParcelable<BrandInfoData.BrandInfoBean>(IntentKeys().brandKey())!!
        mRepairPresenter.loadVersions(mBrandInfo.brandId, mBrandInfo.typeId)
        initRecyclers(rootView)
        //下一步：跳转至下单页面
        rootView.findViewById<Button>(R.id.UIBtnNext).setOnClickListener {
            Navigator().startRepairOrder(activity, selectedItems)
        }
        // selectedCount is 0 here, so the button starts disabled until an option is checked.
        RxView.enabled(rootView.findViewById<Button>(R.id.UIBtnNext)).accept(selectedCount != 0)
        return rootView
    }

    private fun initRecyclers(rootView: View) {
        val recyclerVersion = rootView.findViewById<RecyclerView>(R.id.UIRecyclerVersion)
        mVersionAdapter = BrandVersionAdapter(recyclerVersion)

        val colorRecycler = rootView.findViewById<RecyclerView>(R.id.UIRecyclerColor)
        mColorAdapter = VersionColorAdapter(colorRecycler)

        val detailRecycler = rootView.findViewById<CustomRecyclerView>(R.id.UIRecyclerFault)
        mRepairFaultAdapter = FaultPartAdapter(detailRecycler)

        recyclerVersion.layoutManager = LinearLayoutManager(activity)
        // Colors are laid out two per row.
        colorRecycler.layoutManager = GridLayoutManager(activity, 2)
        detailRecycler.layoutManager = LinearLayoutManager(activity)

        recyclerVersion.adapter = mVersionAdapter
        colorRecycler.adapter = mColorAdapter
        detailRecycler.adapter = mRepairFaultAdapter

        detailRecycler.addItemDecoration(FaultDividerDecoration(activity))
//1.点击型号 重新加载颜色
//2.点击颜色 加载故障维修列表
//3.点击故障维修option 跳转到商品详情
//4.选中商品之后 点击去下单 跳转至下单页面

        //1.点击型号 重新加载颜色

        mVersionAdapter.listener = {
            val item = mVersionAdapter.getItem(it)
            mRepairPresenter.loadColors(item.id)
            clearSelection()
        }
//  请求颜色 之后  请求对应当前颜色的故障维修                                     //2.点击颜色 加载故障维修列表
        mColorAdapter.setListener {
            // Clicking a color requests only the fault list; the models and colors stay as they
            // are, while the selection is reset.
            val item = mColorAdapter.getItem(it)
            mRepairPresenter.loadFaults(item.id)
            clearSelection()
        }

        // 2.点击故障option 跳转到型号详情页
        mRepairFaultAdapter.setOnItemChildClickListener(BGAOnItemChildClickListener { parent, view, position ->
            when {
                // Only a tap on a plan's title row opens the detail page; other child clicks do
                // nothing.
                view?.id == R.id.UILinearTitle -> {
                    val detail = mRepairFaultAdapter.getItem(position)
                    for (bean in detail.planList) {
                        // Null part ids are replaced with empty strings before the plan is passed
                        // to the detail page.
                        if (bean.devicePartId == null) {
                            bean.devicePartId = ""
                        }
                    }
                    Navigator().startRepairOptionDetail(activity, detail)
                }
            }
        })
        //同样的所有故障维修型号的中的某个option 被点击了
        //1.获取新的价格，并更新详情页面
        //2.将商品加入购物车对应的列表中。更新购物车数量
        mRepairFaultAdapter.setFaultPartListener { openOption: RepairFaultData.OptionBean, isChecked: Boolean ->
            if (isChecked) {
                // Example: checking options priced 30 and 15.5 gives count 2 and price 45.5;
                // unchecking the 30 one then gives count 1 and price 15.5.
                selectedCount += 1
                totalPrice += openOption.price.toFloat()
                //将openOption转化为RepairItemSubmitBean
                selectedItems.add(openOption.castToRepairItemBean())
            } else {
                selectedCount -= 1
                totalPrice -= openOption.price.toFloat()
                // The entry to remove is found by comparing a newly built bean against the stored
                // ones.
                selectedItems.remove(openOption.castToRepairItemBean())
            }
            // Rounded to cents, so float sums show no rounding digits, such as 0.1 + 0.2.
            totalPrice = Math.round(totalPrice * 100) / 100f
            val cartView = rootView.findViewById<CartView>(R.id.UICartView)
            cartView.setSelectNumber("$selectedCount")
            val tvPrice = rootView.findViewById<TextView>(R.id.UITvPlanPrice)
            tvPrice.text = "${totalPrice}"
            //button的enable状态更改
            val btNext = rootView.findViewById<Button>(R.id.UIBtnNext)
            // Disabled again once the last option is unchecked.
            RxView.enabled(btNext).accept(selectedCount != 0)
        }
    }

    /**
     * view!! throws if the fragment has no view, so call this only after onCreateView has
     * returned.
     */
    private fun clearSelection() {
        //还原选中状态、还原详情框，以及价格
        selectedCount = 0
        totalPrice = 0f
        selectedItems.clear()   //切换颜色或型号 重置已选数据
        val cartView = view!!.findViewById<CartView>(R.id.UICartView)
        cartView.setSelectNumber("$selectedCount")
        val tvPrice = view!!.findViewById<TextView>(R.id.UITvPlanPrice)
        // The price label is blanked rather than set to 0, while the badge shows 0.
        tvPrice.text = ""
        val btNext = view!!.findViewById<Button>(R.id.UIBtnNext)
        RxView.enabled(btNext).accept(false)
    }

    override fun onSuccess(successObj: Any) {

        when (successObj) {
            is BrandVersionData -> {
                mVersionAdapter.data = successObj.versionInfo
                // With an empty model list the cascade stops here, and the color and fault lists
                // keep whatever they showed before.
                if (mVersionAdapter.data.size == 0) {
                    return
                }
                // The first model is picked automatically, and its id feeds the colors request.
                val item = mVersionAdapter.getItem(0)  //取第一个型号
                mRepairPresenter.loadColors(item.id)  //接口请求结果 作为接口，的请求参数
            }
//最新的颜色返回
            is VersionColorData -> {
                mColorAdapter.clearSelection()  //选中状态从0开始
                mColorAdapter.data = successObj.colorList  //当前型号颜色列表
                // The same early stop applies to an empty color list; otherwise the first color's
                // faults are requested.
                if (mColorAdapter.data.size == 0) {
                    return
                }
                val data = mColorAdapter.getItem(0)
                mRepairPresenter.loadFaults(data.id)
            }
//获取              最新的维修                               最新故障
            is RepairFaultData -> {
                // A fault list is the last step of the cascade, so only here is the error layout
                // hidden and the content shown again.
                val netErrView = view!!.findViewById<View>(R.id.UILayoutNetErr)
                netErrView.visibility = View.GONE
                val scrollView = view!!.findViewById<ScrollView>(R.id.UIScrollContainer)
                scrollView.visibility = View.VISIBLE
                mRepairFaultAdapter.data = successObj.planList
            }
        }


    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // A failed request at any level replaces the content with the error layout.
        val netErrView = view!!.findViewById<View>(R.id.UILayoutNetErr)
        netErrView.visibility = View.VISIBLE
        val scrollView = view!!.findViewById<ScrollView>(R.id.UIScrollContainer)
        scrollView.visibility = View.GONE
        val btnReload = view!!.findViewById<Button>(R.id.UIBtnRefresh)
        // Retry restarts from the model list, so the whole cascade, with its first-item picks,
        // runs again.
        btnReload.setOnClickListener {
            //用户点击重新请求数据
            mRepairPresenter.loadVersions(mBrandInfo.brandId, mBrandInfo.typeId)
        }
    }


    fun injectDependencies() {
        // Builds the component with a presenter factory given this fragment, then injects into
        // this fragment, which fills the lateinit presenter field.
        val activityComponent = DaggerActivityComponent.builder()
            .presenterFactory(PresenterFactory(this)).build()
        activityComponent.injectRepairOptionFragment(this)
    }
}
