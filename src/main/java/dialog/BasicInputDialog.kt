/*
 * Shows a dialog as wide as the screen, with a title and a text field, and reports the typed text
 * through a callback when it closes. getInput wraps this for coroutines: it builds the dialog on
 * the main dispatcher and suspends until the callback resumes it. The OK button stores the text
 * before dismissing, and dismiss itself delivers the result.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.assets.ViewHelper
import app.callbacks3.Callback
import app.extensions2.emptyToNull
import app.resources.LayoutIds
import app.resources.ViewIds
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BasicInputDialog(activity: Activity, title: String, private val callback: Callback<String>)  : Dialog(activity) {
    private var enteredText: String? = null

    companion object {
        /**
         * Suspends the caller until the dialog is dismissed, then returns the entered text after
         * passing it through emptyToNull.
         */
        suspend fun getInput(activity: Activity, title: String): String? = withContext(Dispatchers.Main) {
            suspendCoroutine<String?> { cont ->
                BasicInputDialog(activity, title) { result: String ->
                    cont.resume(result.emptyToNull())
                }.show()
            }
        }
    }

    init {
        setContentView(LayoutIds.basic_input_dialog)
        findViewById<TextView>(ViewIds.title)!!.text = title
        val width = ViewHelper.getScreenSize(context).x
        val layoutParams = window?.attributes
        layoutParams?.width = width;
        window?.attributes = layoutParams;

        findViewById<Button>(ViewIds.okButton)!!.setOnClickListener { onOkClicked(it) }
    }

    private fun onOkClicked(view: View) {
        val inputText = findViewById<EditText>(ViewIds.inputTextEt)!!
        enteredText = inputText.text.toString()
        dismiss()
    }

    /**
     * Any close path reports here; if OK was never pressed, enteredText is still null and the
     * callback gets "".
     */
    override fun dismiss() {
        callback.onResult(enteredText ?: "")
        super.dismiss()
    }
}
