/*
 * Builds an OkHttpEngine from a fresh config after applying the caller's block.
 */
package app.okhttp

import yy.b_2
import yy.h_2

object OkHttpEngineFactory : h_2<OkHttpEngineConfig> {
  override fun a(block: OkHttpEngineConfig.() -> Unit): b_2 {
    return OkHttpEngine(OkHttpEngineConfig().apply(block))
  }
}
