package security

import android.content.Context
import android.os.Build
import android.os.Debug
import app.signature.AppSignature
import com.teltanix.driver.R

object DeviceSecurity {
    @JvmStatic
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.startsWith("unknown") ||
            Build.MODEL.contains("google_sdk") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            Build.PRODUCT == "google_sdk" ||
            Build.HARDWARE == "goldfish" ||
            Build.HARDWARE == "ranchu"

    /**
     * The signing certificate hashes of the release build come from the release_signature_hashes
     * resource; a hash that is not among them, or none at all, counts as tampered.
     */
    @JvmStatic
    fun isSignatureTampered(context: Context): Boolean {
        val hash = AppSignature.computeSignatureHash(context)
        val known = context.resources.getStringArray(R.array.release_signature_hashes)
        return hash.isEmpty() || hash !in known
    }

    @JvmStatic
    fun isDebuggerAttached(): Boolean = Debug.isDebuggerConnected() || Debug.waitingForDebugger()
}
