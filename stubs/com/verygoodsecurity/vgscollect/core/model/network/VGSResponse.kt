// Stand-in for VGS Collect's VGSResponse (com.verygoodsecurity.vgscollect, not served).
package com.verygoodsecurity.vgscollect.core.model.network

sealed class VGSResponse(
    val code: Int = -1,
    val body: String? = null
) {
    class SuccessResponse(
        val successCode: Int = -1,
        val rawResponse: String? = null
    ) : VGSResponse(successCode, rawResponse)

    class ErrorResponse(
        val localizeMessage: String,
        val errorCode: Int = -1,
        val rawResponse: String? = null
    ) : VGSResponse(errorCode, rawResponse)
}
