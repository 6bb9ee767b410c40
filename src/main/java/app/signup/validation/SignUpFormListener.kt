package app.signup.validation

/**
 * Callbacks from the sign-up form: submit a name and email, or cancel.
 */
interface SignUpFormListener {
    /**
     * @param name - Complete name of the driver
     * @param email - Email address provided by the driver
     */
    fun onSubmit(name: String, email: String)

    /**
     * Handle if user wants to exit the current Driver Sign Up
     */
    fun onCancel()
}
