/*
 * Hashes each signing certificate of the app with SHA-1 and joins the Base64 digests with colons.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignature {
    @JvmStatic
    fun computeSignatureHash(ctx: Context): String {
        // Either lookup failure returns an empty string instead of throwing.
        return try {
            val info = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
            val signatures = info.signatures
            val builder = StringBuilder()
            val md = MessageDigest.getInstance("SHA1")
            for (signature in signatures.orEmpty()) {
                md.update(signature.toByteArray())
                // digest() also resets md, so each signature is hashed on its own rather than
                // cumulatively.
                builder.append(Base64.encodeToString(md.digest(), Base64.DEFAULT)).append(":")
            }
            if (builder.isNotEmpty()) {
                // Drops the trailing colon left after the last digest; with no signatures the
                // result stays empty.
                builder.setLength(builder.length - 1)
            }
            builder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}
