/*
 * A Koin module of two singletons that initShared loads. One of them is built from
 * SharedPreferences.
 */
package io.refiner.shared

import android.content.SharedPreferences
import org.koin.dsl.module

val platformModule = module {
    single<nw.b_2> {
        nw.a_2(get<SharedPreferences>())
    }

    single<yy.b_2> {
        zy.a_2.a()
    }
}
