package models

/**
 * One row of the health check. status 1 is a criterion the driver confirms by checking it,
 * status 2 a row that opens the call-us action; any other status is a header. key names the
 * criterion in the submitted answers.
 */
class HealthCheckItem(
    val title: String,
    val subtitle: String? = null,
    val status: Int = 1,
    var isChecked: Boolean = false,
    val key: String? = null
)
