// Stand-in for VGS Collect's Environment (com.verygoodsecurity.vgscollect, not served).
package com.verygoodsecurity.vgscollect.core

enum class Environment(val rawValue: String) {
    LIVE("live"),
    SANDBOX("sandbox")
}
