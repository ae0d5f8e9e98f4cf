/*
 * Base for popup windows shown over an activity. Subclasses supply a layout ID, a width and view
 * setup. The constructor inflates the layout, calls initViews, then wraps the content in a
 * focusable PopupWindow. Each show method dims the activity window to 0.4 alpha and does nothing
 * if the popup is already showing. A dismiss listener restores full opacity. The context is cast
 * to Activity to reach its window. Subclasses pass results through ChooseResultListener.
 */
package com.tellavel.tuyue.driver.ui.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tellavel.tuyue.driver.R;

public abstract class BasePopupWindow {
    /**
     * Pixel y offset from the top used by showInCenterAndTop.
     */
    final int DEFAULT_PADDING_TOP = 150;
    /**
     * Window alpha applied behind the popup while it is shown.
     */
    final float DEFAULT_ALPHA = 0.4f;
    protected Context mContext;
    protected PopupWindow mPopupWindow;
    protected PoponDismissListener mPoponDismissListener;
    protected View mRootView;
    protected ChooseResultListener mChooseResultListener;
    protected View mContentView;

    /**
     * Called from the base constructor, before the subclass's field initializers and constructor
     * body run, so it must not depend on subclass state.
     */
    abstract int getLayoutID();

    /**
     * args are the constructor's extra arguments; the base also reads args[0] as a Boolean
     * cancelable flag.
     */
    abstract void initViews(View baseView, Object... args);

    abstract int getWitdh();

    public void setChooseResultListener(ChooseResultListener chooseResultListener) {
        mChooseResultListener = chooseResultListener;
    }

    public BasePopupWindow(View rootView, Context ctx, Object... args) {
        this.mContext = ctx;
        this.mRootView = rootView;
        mPoponDismissListener = new PoponDismissListener();
        mContentView = LayoutInflater.from(mContext).inflate(getLayoutID(), null);
        initViews(mContentView, args);
        // The last argument makes the popup focusable; height always wraps content.
        mPopupWindow = new PopupWindow(mContentView, getWitdh(),
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        boolean cancelable = true;
        // Only a Boolean false in args[0] turns cancelable off; no args or any other first value
        // keeps it true.
        if (args != null && args.length > 0 && args[0] instanceof Boolean) {
            cancelable = (Boolean) args[0];
        }
        // Only a cancelable popup gets the background drawable and touch interceptor; a
        // non-cancelable one gets neither.
        if (cancelable) {
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    // Returning false lets the popup handle each touch normally.
                    return false;
                }
            });
            mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent_nocolor));
        }
        mPopupWindow.setOnDismissListener(mPoponDismissListener);

        // 设置背景色 防止弹出时候透明

        backgroundAlpha(1f);

    }

    // 设置背景屏幕透明度
    public void backgroundAlpha(float bgAlpha) {
        // Throws ClassCastException if mContext is not an Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public void showAsDrop() {

        if (!mPopupWindow.isShowing()) {
            backgroundAlpha(DEFAULT_ALPHA);
            mPopupWindow.showAsDropDown(mRootView);
        }
    }

    public void showInCenterAndTop() {
        if (!mPopupWindow.isShowing()) {
            backgroundAlpha(DEFAULT_ALPHA);
            mPopupWindow.showAtLocation(mRootView, Gravity.CENTER
                    | Gravity.TOP, 0, DEFAULT_PADDING_TOP);
        }
    }

    public void showInCenter() {
        if (!mPopupWindow.isShowing()) {
            backgroundAlpha(DEFAULT_ALPHA);
            // Same gravity as showInCenterAndTop, but offset by a quarter of the root view's
            // height.
            mPopupWindow.showAtLocation(mRootView, Gravity.CENTER
                    | Gravity.TOP, 0, mRootView.getHeight() / 4);
        }
    }

    public void showInCenterAndBottom() {
        if (!mPopupWindow.isShowing()) {
            backgroundAlpha(DEFAULT_ALPHA);
            mPopupWindow.showAtLocation(mRootView, Gravity.CENTER
                    | Gravity.BOTTOM, 0, 0);
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * Protected, so only subclasses close the popup directly; it is a no-op when already hidden.
     */
    protected void dismiss() {
        if (mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }

    /**
     * Runs whenever the popup closes, however it was dismissed, so the dimming from a show call is
     * always undone.
     */
    private class PoponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // 恢复背景屏幕透明度
            backgroundAlpha(1f);
        }
    }

    public interface ChooseResultListener {
        void onSelected(Object... args);
    }

}
