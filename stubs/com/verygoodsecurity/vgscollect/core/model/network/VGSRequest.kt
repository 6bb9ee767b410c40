// Stand-in for VGS Collect's VGSRequest (com.verygoodsecurity.vgscollect, not served).
package com.verygoodsecurity.vgscollect.core.model.network

class VGSRequest private constructor(
    val path: String,
    val customHeader: Map<String, String>,
    val customData: Map<String, Any>
) {
    class VGSRequestBuilder {
        private var path = ""
        private var customHeader: Map<String, String> = emptyMap()
        private var customData: Map<String, Any> = emptyMap()

        fun setPath(path: String) = apply { this.path = path }

        fun setCustomHeader(customHeader: Map<String, String>) = apply { this.customHeader = customHeader }

        fun setCustomData(customData: Map<String, Any>) = apply { this.customData = customData }

        fun build() = VGSRequest(path, customHeader, customData)
    }
}
