/*
 * Slide-to-confirm view that draws a rounded translucent track, a fixed background bitmap near the
 * right end, a caption and a draggable button bitmap. Touch events record the finger's x position
 * and a sliding flag. onDraw then places the button under the finger, clamped inside the view, or
 * at one of two rest positions chosen by the switch state. Releasing past three quarters of the
 * width turns the state on, and a changed state is reported to the listener. The view's height
 * comes from the button bitmap.
 */
package com.tellavel.tuyue.driver.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.utils.CommonUtils;

/**
 * 自定义开关按钮
 *
 */
public class SlideSwitchView extends View {
    private Bitmap switchBackground;// 开关背景图片
    private Bitmap slideButtonBackground;// 开关滑动按钮
    /**
     * One paint shared by the track and the text; its color is reset before each use in onDraw.
     */
    private Paint mPaint;
    /**
     * Both sizes are set in onMeasure; mHeight is the button bitmap's height, not the height spec.
     */
    private int mWidth;
    private int mHeight;

    private boolean isSliding = false;// 是否正滑动

    private int currentX = 0;// 当前x轴坐标

    private boolean currentSwitchState;// 开关状态

    private OnSwitchStateChangeListener mOnSwitchStateChangeListener;

    /**
     * Track rectangle inset 10px on each side; built only on the first measure, so it keeps the
     * first measured width.
     */
    private RectF mBgRectF;
    /**
     * Caption; a null or empty value is replaced by the default text at the next draw.
     */
    private  String contentText;
    /**
     * 开关是否变化时，给予相应操作的监听者
     */
    public interface OnSwitchStateChangeListener {
        /**
         * Called only when a release changes the state; setSwitchState does not call it.
         */
        void onSwitchStateChange(boolean state);
    }

    /**
     * 设置开关监听器
     *
     * @param onSwitchStateChangeListener
     */
    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener onSwitchStateChangeListener) {
        mOnSwitchStateChangeListener = onSwitchStateChangeListener;
    }

    /**
     * 创建自定义开关
     *
     * @param context
     */
    public SlideSwitchView(Context context) {
        this(context, null);
    }

    /**
     * 在布局页面使用自定义开关
     *
     * @param context
     * @param attrs
     */
    public SlideSwitchView(Context context, AttributeSet attrs) {
            this(context, attrs, -1);
    }

    /**
     * 在布局页面使用自定义开关
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SlideSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // Loads the default bitmaps first, so they stay in place when the attributes name none.
        initDefaultConfiguration();

        // With null attrs (the one-argument constructor), every attribute below takes its default.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideSwitchView);
        contentText = mTypedArray.getString(R.styleable.SlideSwitchView_slideText);
        // -1 marks an attribute that is not set.
        int switchBackgroundID = mTypedArray.getResourceId(R.styleable.SlideSwitchView_slideBackground, -1);
        int slideButtonBackgroundID = mTypedArray.getResourceId(R.styleable.SlideSwitchView_slideButton, -1);
        // The slideState attribute overrides the false set by initDefaultConfiguration.
        currentSwitchState = mTypedArray.getBoolean(R.styleable.SlideSwitchView_slideState, false);
        mTypedArray.recycle();

        if (switchBackgroundID != -1) {
            setSwitchBackgroundResource(switchBackgroundID);
        }
        if (slideButtonBackgroundID != -1) {
            setSlideButtonBackgroundResource(slideButtonBackgroundID);
        }
    }

    private void initDefaultConfiguration() {
        mPaint = new Paint();// 创建画笔
        switchBackground = BitmapFactory.decodeResource(getResources(), R.mipmap.slider_start_icon);
        slideButtonBackground = BitmapFactory.decodeResource(getResources(), R.mipmap.slider_end_icon);
        currentSwitchState = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        // Height ignores heightMeasureSpec and always follows the button bitmap; width follows the
        // parent's spec.
        mHeight = slideButtonBackground.getHeight();
        if (mBgRectF == null)
            mBgRectF = new RectF(10, 0, mWidth - 10, mHeight);
        setMeasuredDimension(mWidth, mHeight);// 保存测量宽度和测量高度
    }

    @Override
    protected void onDraw(Canvas mCanvas) {
        super.onDraw(mCanvas);
        int left;
        mPaint.setAntiAlias(true);
        mPaint.setColor(CommonUtils.getColor(R.color.transparent_white));
        mPaint.setStrokeWidth(3);
        mPaint.setStyle(Paint.Style.FILL);//实心
        // A corner radius of half the height gives fully rounded ends.
        mCanvas.drawRoundRect(mBgRectF, mHeight / 2, mHeight / 2, mPaint);
        // Drawn at the same x as the button's "on" rest position, width minus button width minus
        // 20.
        mCanvas.drawBitmap(switchBackground, mWidth - slideButtonBackground.getWidth() - 20, 0, null);// 画背景图片background
        mPaint.setColor(CommonUtils.getColor(R.color.transparent_font_gray));// 画字
        mPaint.setTextSize(40);
        if (TextUtils.isEmpty(contentText))
            contentText = "滑动发车";
        // Fixed pixel offsets (60 left of center, 10 below the middle), not based on the measured
        // text width.
        mCanvas.drawText(contentText, (mWidth / 2 - 60), (mHeight / 2) + 10, mPaint);

        if (isSliding) {// 如果当前状态为正在滑动
            // Centers the button on the finger. Example: width 600, button 100, finger at 580
            // gives left 530, clamped to 500.
            left = currentX - (slideButtonBackground.getWidth() / 2);// 获得滑动按钮左坐标
            if (left < 0) {
                left = 0;
            } else {
                if (left > mWidth - slideButtonBackground.getWidth()) {
                    left = mWidth - slideButtonBackground.getWidth();
                }
            }
            mCanvas.drawBitmap(slideButtonBackground, left, 0, null);// 画滑动按钮图片
        } else {// 如果当前状态为没有滑动
            if (currentSwitchState) {// 如果当前状态为开
                left = mWidth - slideButtonBackground.getWidth() - 20;// 获得滑动按钮左坐标
                mCanvas.drawBitmap(slideButtonBackground, left, 0, null);// 画滑动按钮图片
            } else {// 如果当前状态为关
                // Off rest position, 20px from the left edge.
                left = 20;// 获得滑动按钮左坐标
                mCanvas.drawBitmap(slideButtonBackground, left, 0, null);// 画滑动按钮图片
            }
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean tempState;// 临时开关状态
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                isSliding = true;// 设置为滑动状态
                currentX = (int) event.getX();// 获得当前x轴坐标
                break;
            case MotionEvent.ACTION_MOVE:// 移动
                currentX = (int) event.getX();// 获得当前x轴坐标
                break;
            case MotionEvent.ACTION_UP:// 提起
                isSliding = false;// 设置为停止滑动状态
                currentX = (int) event.getX();// 获得当前x轴坐标
                // Example: width 600 gives a threshold of 450; a release at 500 means on, and a
                // release at 400 means off, even if the switch was on.
                int center = (int) (mWidth * 0.75);
                if ((currentX > center)) {
                    tempState = true;// 设置开关状态为开
                } else {
                    tempState = false;// 设置开关状态为关
                }
                if (currentSwitchState != tempState) {// 如果开关状态发生变化
                    currentSwitchState = tempState;// 保存修改后的开关状态
                    if (mOnSwitchStateChangeListener != null)// 如果实现了开关监听
                        mOnSwitchStateChangeListener.onSwitchStateChange(currentSwitchState);
                }
                break;
            // Cancel only ends sliding; the state is kept and the button returns to its rest
            // position.
            case MotionEvent.ACTION_CANCEL:// 手势被父布局拦截
                isSliding = false;// 按钮回到静止位置
                break;
        }
        invalidate();// 刷新view
        // Returning true keeps this view receiving the move and up events of the gesture.
        return true;
    }


    /**
     * 设置当前开关状态
     *
     * @param state
     */
    public void setSwitchState(boolean state) {

        // Sets the state without notifying the listener.
        if (state) {
            currentSwitchState = true;
        } else {
            currentSwitchState = false;
        }
        invalidate();// 刷新view

    }


    // 设置背景图片
    public void setSwitchBackgroundResource(int switchBackgroundID) {
        // Only redraws; a background of a new size is placed with the current measured width.
        switchBackground = BitmapFactory.decodeResource(getResources(),switchBackgroundID);
        invalidate();// 刷新view
    }

    // 设置滑动按钮图片
    public void setSlideButtonBackgroundResource(int slideButtonBackgroundID) {
        // Only invalidates, so the view height follows a new button bitmap only at the next
        // measure pass.
        slideButtonBackground = BitmapFactory.decodeResource(getResources(), slideButtonBackgroundID);
        invalidate();// 刷新view
    }

    /**
     * Null or empty content falls back to the default caption when drawn.
     */
    public void setSlideContext(String content) {
        contentText = content;
        invalidate();// 刷新view
    }

}
