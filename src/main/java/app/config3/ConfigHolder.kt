package app.config3

object ConfigHolder {

    val config: e4.a_2 = e4.a_2
        .a_3()
        .g(true)
        .f(true)
        .e(true)
        .d(true)
        .a()

}
