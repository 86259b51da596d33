/*
 * Loads three lists from the repair repository: versions by brand and device type, colors by
 * version id, and faults by color id. Each loader follows the same pattern: it shows loading,
 * hides it in either callback, then sends the response to onSuccess, onMessage or onError.
 */
package com.gartevan.cd51repairclient.features.presenter

import com.gartevan.cd51repairclient.features.BaseView
import com.gartevan.cd51repairclient.features.account.RepairRepository

class ProductPresenter(var baseView: BaseView) {
    private val repository: RepairRepository = RepairRepository()

    fun loadVersions(brandId: String, deviceTypeId: String) {
        baseView.showLoading()
        repository.fetchBrandVersions(brandId, deviceTypeId).subscribe({
            baseView.hideLoading()
            if (it.result.isNetResultCodeOk()) {
                // All three loaders report to the same onSuccess, so the view itself has to tell
                // the response kinds apart, for instance by their type.
                baseView.onSuccess(it)
            } else {
                baseView.onMessage(it.result.info)
            }
        }, {
            baseView.hideLoading()
            baseView.onError(it)
        })
    }

    fun loadColors(versionId: String) {
        baseView.showLoading()
        repository.fetchVersionColors(versionId).subscribe({
            baseView.hideLoading()
            if (it.result.isNetResultCodeOk()) {
                baseView.onSuccess(it)
            } else {
                baseView.onMessage(it.result.info)
            }
        }, {
            baseView.hideLoading()
            baseView.onError(it)
        })
    }

    fun loadFaults(colorId: String) {
        baseView.showLoading()
        // Faults are requested per color id, not per version id.
        repository.fetchRepairFaults(colorId).subscribe({
            baseView.hideLoading()
            if (it.result.isNetResultCodeOk()) {
                baseView.onSuccess(it)
            } else {
                baseView.onMessage(it.result.info)
            }
        }, {
            baseView.hideLoading()
            baseView.onError(it)
        })
    }

}
