/*
 * Extensions giving any object a class-and-hashCode label and a d_2.
 */
package app.koin

import typekey.d_2
import app.reflect.a_2

fun <T : Any> T.describe(): String = a_2.a(this::class) + "@" + this.hashCode()
fun <T : Any> T.classRef(): d_2 = d_2(this::class)
