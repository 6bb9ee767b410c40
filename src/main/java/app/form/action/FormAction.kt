package app.form.action

/**
 * Action sent with a form, such as init, submit, etc.
 * Its map holds the form values together with the action type.
 */
interface FormAction {
    /**
     * Each action shown writes "type" last, so it overrides any form value named "type".
     */
    fun toMap(): Map<String, Any>
}
