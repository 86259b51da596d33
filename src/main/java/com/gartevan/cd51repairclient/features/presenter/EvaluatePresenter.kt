/*
 * Submits a version id and detail ids to the recycle repository for an evaluation result and
 * reports that result to the view.
 */
package com.gartevan.cd51repairclient.features.presenter

import com.gartevan.cd51repairclient.features.BaseView
import com.gartevan.cd51repairclient.features.account.RecycleRepository

class EvaluatePresenter(private var baseView: BaseView) {
    private val repository: RecycleRepository = RecycleRepository()
    fun submitEvaluation(versionId: String, detailIds: String) {
        baseView.showLoading()
        // Both callbacks hide loading first, so the indicator clears whether the call answers or
        // fails.
        repository.getEvaluateResult(versionId, detailIds).subscribe({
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
