/*
 * Implements IDeviceEvaluationManager by delegating every method to one EvaluationApi created in
 * the constructor, passing arguments and listeners through unchanged. getEvaluationLabels and
 * getLastEvaluation map to queryEvaluationLabels and queryLastEvaluation.
 */
package evaluation

import com.calverex.smart.android.network.Business.ResultListener
import com.calverex.smart.device.evaluation.IDeviceEvaluationManager
import com.calverex.smart.device.evaluation.bean.EvaluationLabelBean
import com.calverex.smart.device.evaluation.bean.UserEvaluationBean

class EvaluationManager: IDeviceEvaluationManager {

    /**
     * Each call uses ?., so if this field were null the call would do nothing and the listener
     * would get no callback.
     */
    private var evaluationApi: EvaluationApi? = null

    constructor() {
        evaluationApi = EvaluationApi()
    }


    override fun updateEvaluation(
        productId: String,
        devId: String,
        score: Int,
        labels: List<String>,
        recommend: Int,
        listener: ResultListener<Any>
    ) {
        evaluationApi?.updateEvaluation(productId, devId, score, labels, recommend, listener)
    }

    override fun getEvaluationLabels(listener: ResultListener<ArrayList<EvaluationLabelBean?>?>) {
        evaluationApi?.queryEvaluationLabels(listener)
    }

    override fun getLastEvaluation(
        uid: String,
        devId: String,
        listener: ResultListener<UserEvaluationBean?>
    ) {
        evaluationApi?.queryLastEvaluation(uid, devId, listener)
    }

    override fun onDestroy() {
        // The field is not cleared after teardown.
        evaluationApi?.onDestroy()
    }
}
