/*
 * Builds the Init action map; as a data class, equal form values mean equal actions.
 */
package app.form.action

data class InitAction(private val params: FormInputMap) : FormAction {
    override fun toMap(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            putAll(params)
            put("type", "Init")
        }
    }
}
