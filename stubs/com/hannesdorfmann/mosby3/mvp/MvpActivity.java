// Stand-in for Mosby 3's MvpActivity over AndroidX's AppCompatActivity (com.hannesdorfmann.mosby3:mvp is
// served only as an old support-library build). As the library does: the presenter is created once
// (kept across configuration changes), attached to the view in onCreate, detached in onDestroy and
// destroyed there unless the activity is only being recreated.
package com.hannesdorfmann.mosby3.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends AppCompatActivity
        implements MvpView {

    protected P presenter;

    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        P retained = (P) getLastCustomNonConfigurationInstance();
        presenter = retained != null ? retained : createPresenter();
        if (presenter == null) {
            throw new NullPointerException("Presenter returned from createPresenter() is null. Activity is " + this);
        }
        presenter.attachView(getMvpView());
    }

    @SuppressWarnings("deprecation")
    @Nullable
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        if (!isChangingConfigurations()) {
            presenter.destroy();
        }
    }

    @NonNull
    public abstract P createPresenter();

    @NonNull
    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(@NonNull P presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public V getMvpView() {
        return (V) this;
    }
}
