package com.drateza.booksecher.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's screens: sets the layout, binds the views, creates the presenter and the
 * status bar, then runs onInitView, onEvent and processLogic in that order. It also keeps the open
 * screens so that exitApp can close them all.
 */
public abstract class BaseGodMvpActivity<V, P extends BasePresenter> extends AppCompatActivity {

    private static final List<Activity> activities = new ArrayList<>();

    protected P mPresenter;
    protected ImmersionBar mImmersionBar;
    private CompositeDisposable mDisposable;

    protected abstract int getLayoutId();

    protected abstract void onInitView(Bundle savedInstanceState);

    protected abstract void onEvent();

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        setTabs();
        onInitView(savedInstanceState);
        onEvent();
        processLogic();
    }

    /** Hook run after onEvent. */
    protected void processLogic() {
    }

    /** Hook for screens that colour their tabs by the theme. */
    public void setTabs() {
    }

    /** Dark status bar text on a light page when black is true, light text otherwise. */
    protected void setBlack(boolean black) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(black ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    /** Closes every open screen of the app. */
    protected void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
