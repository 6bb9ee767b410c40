// Stand-in for Mosby 3's MvpView (com.hannesdorfmann.mosby3:mvp is served only as an old support-library
// build, unusable with AndroidX).
package com.hannesdorfmann.mosby3.mvp;

public interface MvpView {
}
