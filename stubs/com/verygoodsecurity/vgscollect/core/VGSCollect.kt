// Stand-in for VGS Collect's VGSCollect (com.verygoodsecurity.vgscollect, not served). It follows its
// bound fields and reports their states; a submit posts the named fields' content with the request's data
// and headers to the request's path on the app's environment server (EnvManager), which stands in for the
// vault and its upstream, and answers with that server's status and body.
package com.verygoodsecurity.vgscollect.core

import android.content.Context
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import us.cylevik.client.util.EnvManager
import com.verygoodsecurity.vgscollect.core.model.network.VGSRequest
import com.verygoodsecurity.vgscollect.core.model.network.VGSResponse
import com.verygoodsecurity.vgscollect.core.model.state.FieldState
import com.verygoodsecurity.vgscollect.core.storage.OnFieldStateChangeListener
import com.verygoodsecurity.vgscollect.view.InputFieldView

class VGSCollect(
    private val context: Context,
    val id: String,
    val environment: Environment = Environment.SANDBOX
) {
    private val fields = mutableListOf<InputFieldView>()
    private val stateListeners = mutableListOf<OnFieldStateChangeListener>()

    fun bindView(view: InputFieldView?) {
        view ?: return
        fields.add(view)
        view.setOnStateChangedListener { state -> notifyState(state) }
    }

    fun addOnFieldStateChangeListener(listener: OnFieldStateChangeListener?) {
        listener ?: return
        stateListeners.add(listener)
        fields.forEach { listener.onStateChange(it.fieldState()) }
    }

    private fun notifyState(state: FieldState) {
        stateListeners.forEach { it.onStateChange(state) }
    }

    fun submit(request: VGSRequest): VGSResponse {
        val body = JSONObject(request.customData)
        fields.forEach { field -> field.fieldName?.let { body.put(it, field.content()) } }
        return try {
            val connection = URL(EnvManager.getCurrentConfig.baseUrlApi(context).trimEnd('/') + request.path)
                .openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            request.customHeader.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            val code = connection.responseCode
            val text = (if (code < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.use { it.readText() }
            if (code in 200..299) VGSResponse.SuccessResponse(code, text)
            else VGSResponse.ErrorResponse("The vault answered $code", code, text)
        } catch (e: IOException) {
            VGSResponse.ErrorResponse(e.message ?: "The vault is not reachable")
        }
    }

    fun onDestroy() {
        fields.forEach { it.setOnStateChangedListener(null) }
        fields.clear()
        stateListeners.clear()
    }
}
