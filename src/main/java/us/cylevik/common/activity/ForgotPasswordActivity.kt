/*
 * Lets a user request a password reset by entering an email address, which is checked locally and
 * then sent to the REST service. Both the keyboard's Next action and the submit button lead into
 * requestLink. It hides the keyboard, validates, shows progress on the button and runs the network
 * call in the lifecycle coroutine scope. On success the button plays its success state, then the
 * server's message appears as a toast and the screen finishes with RESULT_OK; on failure progress
 * is hidden and an error dialog is shown.
 */
package us.cylevik.common.activity

import com.teltanix.driver.R

import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.MenuItem
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import app.assets.EmailValidator
import app.assets.TypefaceProvider
import app.assets.ViewHelper
import app.extensions2.getUserMessage
import app.extensions2.hideKeyboard as hideDelayed
import app.extensions2.showLongToast

import app.resources.DrawableIds
import app.resources.StringIds
import app.rest.V2RestService
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import app.validation.ValidationResult

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import us.cylevik.client.request.UserUpdateRequest
import us.cylevik.client.response.UserResponse
import app.binding.ForgotPasswordBinding
import us.cylevik.common.view.ButtonWithProgressView

class ForgotPasswordActivity : BaseToolbarActivity(), ButtonWithProgressView.Listener {
    /**
     * Built on first access without locking, which fits because only main-thread code in this
     * activity touches it, starting with setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ForgotPasswordBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out)

        //hides keyboard at first load until user taps on edit text
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        createStyledTextView(StringIds.forgot_password_title, 4)
        binding.titleText.typeface = TypefaceProvider.getProximaNovaRegular(this)

        // Plain text input, so the field accepts any characters and leaves the email check to
        // validateInput.
        binding.phoneFormBoxEditTextView.editText?.inputType = InputType.TYPE_CLASS_TEXT
        binding.phoneFormBoxEditTextView.editText?.setOnEditorActionListener { view, actionId, keyEvent ->
            handleEditorAction(view, actionId, keyEvent)
        }
        binding.submitButton.setListener(this)
        binding.submitButton.setProgressText(StringIds.forgot_password_progress)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Only the Next key submits; returning false for every other action lets the field handle
        // it as usual.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            requestLink()
            return true
        }
        return false
    }

    private fun requestLink() {
        binding.phoneFormBoxEditTextView.hideDelayed()
        if (validateInput()) {
            binding.submitButton.setProgressVisible(true)
            val request = UserUpdateRequest(binding.phoneFormBoxEditTextView.getText())
            // The launched call is cancelled when the activity's lifecycle ends, so a closed
            // screen never receives the result.
            lifecycleScope.launch {
                try {
                    val service = V2RestService.getOrCreate(applicationContext)?.service
                    val response = service?.resetPassword(request)
                    binding.submitButton.showSuccess {
                        showMessageAndFinish(response)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Progress is turned off before the dialog so the button no longer shows the
                    // request as running.
                    binding.submitButton.setProgressVisible(false)
                    showErrorDialog(e.getUserMessage(applicationContext))
                }
            }
        }
    }

    /**
     * RESULT_OK tells the calling activity the reset request went through; ViewHelper builds the
     * toast text from the server response.
     */
    private fun showMessageAndFinish(response: UserResponse?) {
        val message = ViewHelper.getUserMessagesSring(applicationContext, response)
        showLongToast(message)
        setResult(RESULT_OK)
        finish()
    }

    private fun showErrorDialog(message: String) {
        val error = ContextCompat.getColor(applicationContext, R.color.derby)
        val title = getString(StringIds.oops)
        val dismiss = getString(StringIds.ok)
        val dialogModel = DialogModel(
            headerText = title,
            actionButtonText = dismiss,
            bodyText = message,
            iconRes = DrawableIds.x_orange,
            iconBackgroundColor = error
        )
        val errorDialog = GenericDialog(this).withModel(dialogModel)
        errorDialog.show()
    }

    /**
     * Treats the field's text as an email address; on a validation error the validator's message
     * is shown in a short toast and nothing is sent.
     */
    private fun validateInput(): Boolean {
        val email = binding.phoneFormBoxEditTextView.getText()
        val result = EmailValidator.validateEmail(email, applicationContext)
        if (result is ValidationResult.Error) {
            Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    override fun onActionClick(view: ButtonWithProgressView) = requestLink()

    /**
     * Pairs with the slide-in set in onCreate: this screen slides back out to the right while the
     * previous one fades in.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right)
    }
}
