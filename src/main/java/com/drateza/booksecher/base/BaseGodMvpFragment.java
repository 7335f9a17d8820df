/*
 * Wires each tab page into a fixed lifecycle order. onCreateView inflates the layout, binds views,
 * creates the presenter, then runs onInitView and onEvent, so both hooks can use bound views and
 * mPresenter. onActivityCreated and onHiddenChanged both go through fetchOnce. Its isFetched flag
 * lets lazyFetchData run at most once per fragment instance, on whichever of the two first sees
 * the page visible. onDestroy detaches the presenter so later results are not delivered to a dead
 * view.
 */
package com.drateza.booksecher.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;

import butterknife.ButterKnife;

/**
 * Base of the tab pages (framework fragments): inflates the layout, binds the views, creates the
 * presenter, runs onInitView and onEvent, and loads the page's data once, the first time it is
 * shown.
 */
public abstract class BaseGodMvpFragment<V, P extends BasePresenter> extends Fragment {

    /**
     * Null until onCreateView assigns it from createPresenter().
     */
    protected P mPresenter;
    protected ImmersionBar mImmersionBar;
    protected Context mContext;
    /**
     * Per-instance and never reset, so a fragment recreated by the system fetches again.
     */
    private boolean isFetched;

    protected abstract int getLayoutId();

    protected abstract void onInitView(Bundle savedInstanceState);

    protected abstract void onEvent();

    protected abstract void lazyFetchData();

    protected abstract P createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; container only supplies layout params.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Must run before onInitView so subclasses see their bound view fields filled.
        ButterKnife.bind(this, rootView);
        mPresenter = createPresenter();
        onInitView(savedInstanceState);
        onEvent();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment added while hidden, as in show/hide tab switching, neither sets up the bar
        // nor fetches here; onHiddenChanged(false) fetches when it is first shown.
        if (!isHidden()) {
            initImmersionBar();
            fetchOnce();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            fetchOnce();
        }
    }

    private void fetchOnce() {
        if (!isFetched) {
            // The flag is set before the call, so lazyFetchData triggering another fetchOnce does
            // not fetch twice.
            isFetched = true;
            lazyFetchData();
        }
    }

    /**
     * Called only from onActivityCreated while visible; subclasses may override it to style the
     * bar differently.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against createPresenter having returned null.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
