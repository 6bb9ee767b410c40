// Stand-in for VGS Collect's VGSCollect (com.verygoodsecurity.vgscollect, not served). It follows its
// bound fields and reports their states; a submit is refused, as no vault is reachable from this build,
// and the fields' content never leaves them.
package com.verygoodsecurity.vgscollect.core

import android.content.Context
import com.verygoodsecurity.vgscollect.core.model.network.VGSRequest
import com.verygoodsecurity.vgscollect.core.model.network.VGSResponse
import com.verygoodsecurity.vgscollect.core.model.state.FieldState
import com.verygoodsecurity.vgscollect.core.storage.OnFieldStateChangeListener
import com.verygoodsecurity.vgscollect.view.InputFieldView

class VGSCollect(
    context: Context,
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

    fun submit(request: VGSRequest): VGSResponse =
        VGSResponse.ErrorResponse("No vault is reachable from this build: ${request.path} was not sent")

    fun onDestroy() {
        fields.forEach { it.setOnStateChangedListener(null) }
        fields.clear()
        stateListeners.clear()
    }
}
