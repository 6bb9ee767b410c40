// Stand-in for Mosby 3's MvpFragment over AndroidX's Fragment (com.hannesdorfmann.mosby3:mvp is served
// only as an old support-library build). As the library does: the presenter is created once and kept
// while the fragment lives (also across configuration changes), attached to the view in
// onViewCreated, detached in onDestroyView and destroyed in onDestroy unless the activity is only
// being recreated.
package com.hannesdorfmann.mosby3.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment
        implements MvpView {

    protected P presenter;

    /** Keeps the presenter for the fragment that replaces this one after a configuration change. */
    public static final class PresenterHolder extends ViewModel {
        Object presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            PresenterHolder holder = new ViewModelProvider(this).get(PresenterHolder.class);
            presenter = holder.presenter != null ? (P) holder.presenter : createPresenter();
            if (presenter == null) {
                throw new NullPointerException("Presenter returned from createPresenter() is null. Fragment is " + this);
            }
            holder.presenter = presenter;
        }
        presenter.attachView(getMvpView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentActivity activity = getActivity();
        boolean recreating = activity != null && activity.isChangingConfigurations();
        if (presenter != null && !recreating) {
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
