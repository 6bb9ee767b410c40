package rider2

// models
class RiderInfo(val header: String? = null,
                val name: String = "",
                val riderUuid: String = "",
                val number: String? = null,
                val viewType: Int = 1 ) { companion object }
