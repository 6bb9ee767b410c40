/*
 * Asks whether the user wants to leave signup, logs an analytics event when its view is built, and
 * passes the button the user taps to a TripListener before dismissing itself. The companion show
 * reuses any dialog already registered under the class simple name, so the listener must be
 * supplied through show or setListener before any button is tapped.
 */
package com.teltanix.driver.signUp.exitDialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.teltanix.driver.R
import app.analytics.events3.CloseSignUpPopUp
import app.listeners.TripListener
import app.binding.DialogConfirmSignUpExitBinding
import extensions.analytics
import app.extensions2.setWidthFraction
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

/**
 * A fragment shown as a dialog and used to confirm whether the user would like to exit the Signup process
 */
class ConfirmSignUpExitDialog : DialogFragment(R.layout.dialog_confirm_sign_up_exit) {

    private val bindingDelegate = viewBinding(DialogConfirmSignUpExitBinding::bind)
    private val binding by bindingDelegate

    /**
     * Held only in memory, so after the fragment is recreated it stays null until setListener runs
     * again, and button taps then only dismiss.
     */
    private var listener: TripListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        requireContext().analytics.track(CloseSignUpPopUp())
        val width = 0.8f
        setWidthFraction(width)

        // Each control calls a different listener callback and then dismisses: not-interested
        // calls onUnsubscribed, refer-friend calls onSubscribed, and the exit text calls onError.
        binding.notInterestedButton.setOnClickListener { cancelExit() }
        binding.referFriendButton.setOnClickListener { continueSignUp() }
        binding.exitText.setOnClickListener { confirmExit() }
    }

    private fun cancelExit(){
        listener?.onUnsubscribed()
        dismiss()
    }

    private fun confirmExit(){
        listener?.onError()
        dismiss()
    }


    private fun continueSignUp(){
        listener?.onSubscribed()
        dismiss()
    }

    companion object {
        /**
         * Convenience method for safely creating and showing this dialog without ever allowing it to be added twice
         */
        fun show(activity: AppCompatActivity, listener: TripListener?) {
            val fragment = activity.supportFragmentManager.findFragmentByTag(ConfirmSignUpExitDialog::class.java.simpleName)
            val dialog = fragment as? ConfirmSignUpExitDialog ?: ConfirmSignUpExitDialog()
            // An already added dialog returns early, so a second show call neither shows it again
            // nor replaces its listener.
            if (dialog.isAdded) return
            dialog.setListener(listener)
                .show(activity.supportFragmentManager, ConfirmSignUpExitDialog::class.java.simpleName)
        }
    }

    fun setListener(newListener : TripListener?) : ConfirmSignUpExitDialog{
        this.listener = newListener
        return this

    }
}
