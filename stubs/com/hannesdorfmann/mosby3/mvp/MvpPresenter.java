// Stand-in for Mosby 3's MvpPresenter (com.hannesdorfmann.mosby3:mvp is served only as an old
// support-library build, unusable with AndroidX).
package com.hannesdorfmann.mosby3.mvp;

public interface MvpPresenter<V extends MvpView> {
    void attachView(V view);

    void detachView();

    void destroy();
}
