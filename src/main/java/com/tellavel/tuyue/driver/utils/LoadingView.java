/*
 * Shows a modal AlertDialog in which the app icon repeatedly falls, squashes, and jumps back up
 * while spinning, above a line of text. The constructor builds the views in code and wraps them in
 * the dialog. show starts an AnimatorSet whose end listener restarts it while isNeedLoop is true
 * and the dialog is showing. dissmiss clears that flag. The static show and hide methods keep at
 * most one instance in INSTANCE, hiding the previous one before creating the next.
 */
package com.tellavel.tuyue.driver.utils;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellavel.tuyue.driver.R;

public class LoadingView implements AnimatorUpdateListener {

	private final String TAG = LoadingView.class.getSimpleName();
	
	Context mContext;
	AlertDialog mPd;
	/** 最顶层的LinearLayout */
	LinearLayout mLlLayout;
	
	/** 正下落下的主要内容区域，包括图标*/
	FrameLayout mContent;
	
	/** loading 显示的图标 */
	ImageView mIcon;
	
	/** 正下显示的文字 */
	TextView mTip;
	
	public LoadingView(Context context){
		init(context);
	}

	private void init(Context context) {
		mContext = context;
				
		initView();
		
		Builder b = new Builder(mContext);
		b.setView(mLlLayout);
		b.setTitle(R.string.app_name);
		mPd = b.create();
		
	}

	private void initView() {
		mLlLayout = new LinearLayout(mContext);
				
		mLlLayout.setOrientation(LinearLayout.VERTICAL);
		// Minimum sizes are raw pixels, not dp, so the dialog's size varies with screen density.
		mLlLayout.setMinimumWidth(400);
		mLlLayout.setMinimumHeight(600);
		mLlLayout.setGravity(Gravity.CENTER);
		
		
		mContent = new FrameLayout(mContext);
		LayoutParams contentFl = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		mContent.setLayoutParams(contentFl);
		// 400 px leaves room for the icon's 300 px top-margin drop plus its own 100 px height.
		mContent.setMinimumHeight(400);
		

		
		mIcon = new ImageView(mContext);
		LayoutParams ivFl = new LayoutParams(100, 100);
		ivFl.gravity =	Gravity.CENTER_HORIZONTAL;
		mIcon.setLayoutParams(ivFl);
		
		mIcon.setImageResource(R.mipmap.ic_launcher);
		mContent.addView(mIcon);
		
		mTip = new TextView(mContext);
		LayoutParams textFl = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		mTip.setLayoutParams(textFl);
		mTip.setText("Woking now : )");
		mLlLayout.addView(mContent);
		mLlLayout.addView(mTip);
		mLlLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	public void show(){
		mPd.show();
		// The flag must be true before startAnimation, or the set's end listener would not restart
		// the loop.
		isNeedLoop = true;
		startAnimation();
	}
	

	private void show(String msg){
		mPd.show();
		mTip.setText(msg);
		isNeedLoop = true;
		startAnimation();
	}
	

	private void show(int msg){
		mPd.show();
		mTip.setText(msg);
		isNeedLoop = true;
		startAnimation();
	}
	public void dissmiss(){
		// When the dialog is not showing, nothing changes. The end listener still stops the loop
		// because it also checks mPd.isShowing().
		if(mPd.isShowing()){
			mPd.dismiss();
			isNeedLoop = false;
			// The property animators stop because the end listener now sees isNeedLoop false.
			// clearAnimation only cancels view animations on the icon.
			mIcon.clearAnimation();
		}

	}
	
	public View getView(){
		return mContent;
	}
	
	private void startAnimation() {
		// Fall phase: the icon's topMargin goes from 0 to 300 over 1000 ms, moving it down inside
		// the FrameLayout.
		ValueAnimator a = ValueAnimator.ofInt(0, 300);
		a.setDuration(1000);
		a.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator va) {
				int curValue = (Integer)va.getAnimatedValue();

				FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams)mIcon.getLayoutParams();
				flp.topMargin = curValue;
				mIcon.setLayoutParams(flp);
			}
		});
		

		// Squash phase: only the scaleY value is read back in the listener and applied to the
		// icon, shrinking it to half height.
		PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.5f);
		PropertyValuesHolder centerY = PropertyValuesHolder.ofFloat("pivotY", 0.0f);
		ValueAnimator changeSmallAnimator = ValueAnimator.ofPropertyValuesHolder(propertyValuesHolder, centerY);
		changeSmallAnimator.setDuration(200);
		changeSmallAnimator.setRepeatMode(ValueAnimator.REVERSE);
		changeSmallAnimator.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float animatorValueScaleY = (Float) animation.getAnimatedValue("scaleY");
				mIcon.setScaleY(animatorValueScaleY);
				
			}
		});

		PropertyValuesHolder propertyUpValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.0f);
		ValueAnimator changeBigAnimator = ValueAnimator.ofPropertyValuesHolder(propertyUpValuesHolder);
		changeBigAnimator.setDuration(500);
		changeBigAnimator.setRepeatMode(ValueAnimator.REVERSE);
		changeBigAnimator.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float animatorValueScaleY = (Float) animation.getAnimatedValue("scaleY");
				mIcon.setScaleY(animatorValueScaleY);
				
			}
		});
		
		ObjectAnimator rotate =ObjectAnimator.ofFloat(mIcon, "rotation",0f, 360f);
		rotate.setDuration(1000);

		
		
		ValueAnimator upAnimator = ValueAnimator.ofInt(0, 300);
		upAnimator.setDuration(1000);
		upAnimator.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator va) {
				int curValue = (Integer)va.getAnimatedValue();
				FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams)mIcon.getLayoutParams();
				// Rise phase: 300 - curValue moves the margin from 300 back to 0, returning the
				// icon to the top.
				flp.topMargin = 300 -curValue;
				
				mIcon.setLayoutParams(flp);
			}
		});
		
		final AnimatorSet set = new AnimatorSet();
		set.play(a);
		// Timeline: the fall runs from 0 to 1000 ms. The 200 ms squash starts after an 800 ms
		// delay, so it ends with the fall. The 500 ms stretch, the 1000 ms rise and the 1000 ms
		// spin then start together, giving about 2000 ms per cycle.
		set.play(changeSmallAnimator).after(800);
		set.play(changeBigAnimator).with(upAnimator).with(rotate).after(changeSmallAnimator);
		
		
		
		set.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
			
				// Restarting the same set from its own end callback is what makes the animation
				// loop. Once either condition fails, the cycle just finishes and is not restarted.
				if(isNeedLoop && mPd.isShowing()){

					set.start();
				}else{
					mIcon.clearAnimation();
				}
			}

			
			@Override
			public void onAnimationCancel(Animator animation) {
			
			}
		});
		
		
		set.start();
	}

	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		
		
	}
	
	
	
	private boolean isShowing(){
		return mPd.isShowing();
	}
		
	/**
	 * The single instance driven by the static show and hide methods. Instances built with the
	 * public constructor are not tracked here.
	 */
	private static LoadingView INSTANCE;
	public static void show(Context ctx, String msg) {
		// Hiding first dismisses any dialog still open from an earlier call before its reference
		// is replaced.
		LoadingView.hide();
		INSTANCE = new LoadingView(ctx);
		INSTANCE.show(msg);
	}
	public static void show(Context ctx, int msg) {
		LoadingView.hide();
		INSTANCE = new LoadingView(ctx);
		INSTANCE.show(msg);
	}
	/**
	 * Dismisses the dialog while it is showing. The reference is cleared either way, so an
	 * instance already dismissed some other way does not keep its screen.
	 */
	public static void hide(){
		if (INSTANCE != null && INSTANCE.isShowing()) {
			// Any exception from dismissing is printed.
			try {
				INSTANCE.dissmiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		INSTANCE = null;
	}
	
	/**
	 * Starts true, and every show sets it to true again, so only dissmiss turns the loop off.
	 */
	boolean isNeedLoop = true;
}
