/*
 * Lets tabs defer building their content. onCreateView returns an empty FrameLayout, runs
 * onCreateViewLazy, where a subclass fills it through setContentView, and then marks the fragment
 * as built. onResume calls onResumeLazy only while the fragment is built, and onDestroyView clears
 * the mark so the next view creation starts fresh.
 */
package com.tellavel.tuyue.driver.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the tabs. A tab builds its views in onCreateViewLazy, the first time its view is made,
 * and refreshes in onResumeLazy each time it resumes once built.
 */
public class LazyFragment extends Fragment {
    protected LayoutInflater inflater;
    protected ViewGroup container;
    private FrameLayout mRoot;
    /**
     * Since onCreateView runs before onResume, the first resume after a build already reaches
     * onResumeLazy.
     */
    private boolean isInit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        mRoot = new FrameLayout(inflater.getContext());
        onCreateViewLazy(savedInstanceState);
        isInit = true;
        return mRoot;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void setContentView(View view) {
        // Removing the old views first makes a second call replace the content instead of stacking
        // it. Calling this before onCreateView fails because mRoot is still null.
        mRoot.removeAllViews();
        mRoot.addView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    protected void onResumeLazy() {
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
    }
}
