/*
 * Wraps three session-bound remote calls about device evaluations: loading the label list, loading
 * a user's latest evaluation of a device, and submitting an evaluation. Each method builds an
 * ApiParams with an API name and version "1.0", marks it as needing a session, and adds post data.
 * It then hands the request to an inherited Business async helper, together with the class used to
 * parse the reply. The methods return nothing, so results and errors reach callers only through
 * the listener passed in.
 */
package evaluation

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.evaluation.bean.EvaluationLabelBean
import com.calverex.smart.device.evaluation.bean.UserEvaluationBean

/**
 * Evaluation API adapter
 *
 */
class EvaluationApi : Business() {

    private val labelsQueryApi = "thing.app.bach.evaluation.labels.query"
    private val updateApi = "thing.m.app.dev.evaluate.update"
    private val lastEvaluationApi = "thing.app.bach.evaluation.query"

    /**
     * Get the evaluation label list
     */
    fun queryEvaluationLabels(listener: ResultListener<ArrayList<EvaluationLabelBean?>?>) {

        // The bizSpace value comes from a string replacement at call time rather than a literal,
        // and queryLastEvaluation repeats the same derivation, so the two must be changed
        // together.
        val bizSpace = "thing_app".replace("hing", "uya")

        val apiParams = ApiParams(labelsQueryApi, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("bizSpace", bizSpace)
        // asyncArrayList parses the reply as a list of EvaluationLabelBean, whereas the other two
        // methods use asyncRequest for a single object.
        asyncArrayList(apiParams, EvaluationLabelBean::class.java, listener)
    }

    /**
     * Get user evaluations for equipment
     */
    fun queryLastEvaluation(
        uid: String,
        devId: String,
        listener: ResultListener<UserEvaluationBean?>
    ) {

        val bizSpace = "thing_app".replace("hing", "uya")

        val apiParams = ApiParams(lastEvaluationApi, "1.0")
        // These fields are serialized into one JSON string and sent under the single key
        // "inputJson", unlike the label query, which posts bizSpace as its own field.
        val params: MutableMap<String, String?> = HashMap()
        params["bizSpace"] = bizSpace
        params["uid"] = uid
        params["targetId"] = devId
        // The target type is fixed, so devId is always sent as a device id.
        params["targetType"] = "device"
        val inputJson = JSON.toJSONString(params)
        apiParams.setSessionRequire(true)
        apiParams.putPostData("inputJson", inputJson)
        asyncRequest(apiParams, UserEvaluationBean::class.java, listener)
    }

    /**
     * Update evaluation
     */
    fun updateEvaluation(
        productId: String,
        devId: String,
        score: Int,
        labels: List<String>,
        recommend: Int,
        listener: ResultListener<Any>
    ) {
        val apiParams = ApiParams(updateApi, "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("productId", productId)
        apiParams.putPostData("devId", devId)
        apiParams.putPostData("score", score)
        apiParams.putPostData("labels", labels)
        apiParams.putPostData("recommend", recommend)
        // Passing Any::class.java means the reply is not parsed into a specific bean type.
        asyncRequest(apiParams, Any::class.java, listener)
    }

}
