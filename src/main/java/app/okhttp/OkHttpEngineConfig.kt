/*
 * Mutable engine settings: optional client and request builder, a builder-configuration block, and
 * a timeout defaulting to 10.
 */
package app.okhttp

import o50.h0_2
import o50.z_2
import yy.g_2

class OkHttpEngineConfig : g_2() {

    var client: z_2? = null
    var requestBuilder: h0_2.a_2? = null
    var configure: z_2.a_2.() -> Unit = {
        l(false)
        m(false)
        X(true)
    }
    var timeout = 10
}
