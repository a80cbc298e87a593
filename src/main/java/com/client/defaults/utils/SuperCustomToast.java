/*
 * Shows stacked, animated messages in one floating window. It reads a Toast's internal mTN object
 * through reflection and calls that object's show and hide methods directly, with a custom root
 * layout as the window content. Each message view is inserted into mToastLayout and animated in.
 * After its duration it is animated out and removed, and the window is hidden once only the spacer
 * view remains. If any reflective step fails, mFallbackMode is set and messages go out as ordinary
 * Toasts instead. The class is a singleton bound to the application context, and delayed removals
 * run on the main looper.
 */
package com.client.defaults.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.client.defaults.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SuperCustomToast {
	private View mLayout;
	/**
	 * Holds a spacer view plus one child per visible message. The spacer always stays the last
	 * child, so a child count of 1 means no message is showing.
	 */
	public LinearLayout mToastLayout;
	/**
	 * The window content: mRootLayout contains mBottomLayout, which contains mToastLayout.
	 */
	LinearLayout mRootLayout;
	LinearLayout mBottomLayout;

	Toast mToast;
	Field mTnField;
	/**
	 * The Toast's internal mTN object; mShowMethod and mHideMethod are invoked on it.
	 */
	Object mTnObject;
	Method mShowMethod;
	Method mHideMethod;

	Handler mHandler;
	Context mContext;

	/**
	 * Set to true whenever reflection, show or hide fails. showView then uses a plain Toast.
	 */
	boolean mFallbackMode = false;

	int screenHeight;
	int screenWidth;
	int mDefaultColor;
	Integer mPendingOffset;
	Drawable mBackground;

	LinearLayout.LayoutParams mWrapParams;
	LinearLayout.LayoutParams mMatchParams;

	static int sdkVersion = Build.VERSION.SDK_INT;
	private static SuperCustomToast sInstance;

	private boolean mEnabled = true;

	/**
	 * Keeps only the application context, so the singleton does not hold the caller's context.
	 */
	private SuperCustomToast(Context context) {
		if (context == null || context.getApplicationContext() == null) {
			throw new NullPointerException("context can't be null");
		}

		mContext = context.getApplicationContext();

		// initView must run before initReflection, because initReflection installs mRootLayout as
		// the Toast's view.
		initView();

		initReflection();

		// getInstance assigns sInstance only after this constructor returns, so through
		// getInstance this check sees null.
		if (sInstance != null) {
			throw new NullPointerException("error");
		}
	}

	/**
	 * 获取实例
	 *
	 * @param context 上下文
	 * @return 实例
	 */
	public static SuperCustomToast getInstance(Context context) {
		// Only the first caller's context is used; contexts passed on later calls are ignored.
		if (sInstance == null) {
			sInstance = new SuperCustomToast(context);
		}
		return sInstance;
	}

	// 初始化视图
	public void initView() {
		// Delayed hides and removals are posted here, so they run on the main thread.
		mHandler = new Handler(mContext.getMainLooper());

		mWrapParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		mMatchParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// 全屏容器
		mRootLayout = new LinearLayout(mContext);
		mRootLayout.setLayoutParams(mMatchParams);
		mRootLayout.setOrientation(LinearLayout.VERTICAL);
		mRootLayout.setGravity(Gravity.CENTER);

		mBottomLayout = new LinearLayout(mContext);
		// Sized in raw screen pixels from the display metrics, not by its parent.
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
				screenWidth, screenHeight);
		mBottomLayout.setLayoutParams(llParams);
		mBottomLayout.setOrientation(LinearLayout.VERTICAL);
		mBottomLayout.setGravity(Gravity.BOTTOM);
		// Toast容器
		mToastLayout = new LinearLayout(mContext);
		mToastLayout.setLayoutParams(mMatchParams);
		mToastLayout.setOrientation(LinearLayout.VERTICAL);
		mToastLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

		// The spacer is half the screen height. With bottom gravity it fills the lower half, so
		// messages stack upward from the middle; on a 1920 px screen the spacer is 960 px tall.
		View m = new View(mContext);
		m.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth, screenHeight / 2));

		mToastLayout.addView(m);

		mRootLayout.addView(mBottomLayout);
		mBottomLayout.addView(mToastLayout);

		resetDefaults();
	}

	/**
	 * 显示自定义Toast,自定义视图中的child ID如果有变,需加以修改
	 */
	public void show(String title, String msg, boolean isIcon, Context ctx) {

		// Inflated from the caller's ctx with no parent, so layout params have to be set by hand.
		mLayout = LayoutInflater.from(ctx).inflate(
				R.layout.super_toast_theme_black, null);
		mLayout.setLayoutParams(mWrapParams);
		TextView mTitle = (TextView) mLayout.findViewById(R.id.tvTitleToast);
		TextView mMsg = (TextView) mLayout.findViewById(R.id.tvMsgToast);
		ImageView mIv = (ImageView) mLayout.findViewById(R.id.ivToast);

		if (!isIcon) {
			mIv.setVisibility(View.GONE);
		}

		// A null or blank message hides the message line, leaving only the title.
		if (msg == null || msg.trim().length() <= 0) {
			mMsg.setVisibility(View.GONE);
		} else {
			mMsg.setText(msg);
		}
		mTitle.setText(title);

		// Null arguments select a 2500 ms duration and the default slide animations.
		showView(mLayout, null, null, null);
	}

	public final void showView(final View view, Long duration,
						Animation inAnim, final Animation outAnim) {
		// The fallback shows a LENGTH_SHORT Toast and ignores the duration and animations. It then
		// retries reflection, so a later call can use the floating window again.
		if (mFallbackMode) {
			Toast toast = new Toast(mContext);
			toast.setView(view);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
			initReflection();
			return;
		}

		// Show the native toast when only the spacer view is in the container.
		if (mToastLayout.getChildCount() == 1) {
			showNative();
			// the native window could not be shown: this view goes out as a plain Toast
			if (mFallbackMode) {
				// showNative has just set mFallbackMode, so this recursive call takes the fallback
				// branch and goes no deeper.
				showView(view, duration, inAnim, outAnim);
				return;
			}
		}

		if (inAnim == null) {
			inAnim = createInAnimation();
		}

		view.clearAnimation();
		view.startAnimation(inAnim);

		// Add at the correct z (order) position.
		mToastLayout.addView(view, 0);

		// Hide the view after the set duration.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				hideView(view, outAnim);
			}
		}, duration == null ? 2500L : duration);
	}

	public void resetDefaults() {
		mDefaultColor = Color.WHITE;
		mBackground = new ColorDrawable(Color.BLACK);
		mBackground.setAlpha(200);
		mPendingOffset = null;
	}

	public final void hideView(final View view, Animation anim) {
		// Skips views that are already removed, for example when hideView runs twice for the same
		// view.
		if (view == null || mToastLayout.indexOfChild(view) < 0) {
			return;
		}

		if (anim == null) {
			anim = createOutAnimation();
		}
		view.clearAnimation();
		view.startAnimation(anim);

		// The 500 ms delay matches the out-animation length, so removal happens after the slide
		// ends. The check is repeated because the view may have been removed while this was
		// waiting.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				if (view == null
						|| mToastLayout.indexOfChild(view) < 0) {
					return;
				} else {
					mToastLayout.removeView(view);
				}

				// The last message is gone and only the spacer remains, so the window is closed.
				if (mToastLayout.getChildCount() == 1) {
					hide();
				}
			}
		}, 500);
	}

	// Fades in and slides in from the right.
	protected Animation createInAnimation() {
		final AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		alpha.setDuration(500);
		alpha.setFillAfter(true);

		// Starts 1.5 parent widths to the right and ends in place, while alpha goes from 0 to 1
		// over the same 500 ms.
		final Animation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 1.5f,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0);
		translate.setDuration(500);
		translate.setFillAfter(true);
		translate.setInterpolator(new DecelerateInterpolator());

		final AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(alpha);
		animationSet.addAnimation(translate);

		return animationSet;
	}

	// Fades out and slides out to the left.
	protected Animation createOutAnimation() {
		final AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
		alpha.setDuration(500);
		alpha.setFillAfter(true);

		// Moves from in place to 1.5 parent widths to the left while fading out, over 500 ms.
		final Animation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.5f,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0);
		translate.setDuration(500);
		translate.setFillAfter(true);
		translate.setInterpolator(new AccelerateInterpolator());

		final AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(alpha);
		animationSet.addAnimation(translate);

		return animationSet;
	}

	// 初始化反射
	private void initReflection() {
		// A new Toast is created on each call, so a retry after a fallback picks up a fresh mTN
		// object.
		mToast = new Toast(mContext);
		mToast.setView(mRootLayout);
		try {
			mTnField = Toast.class.getDeclaredField("mTN");
			mTnField.setAccessible(true);
			mTnObject = mTnField.get(mToast);
			mShowMethod = mTnObject.getClass().getDeclaredMethod("show");
			mHideMethod = mTnObject.getClass().getDeclaredMethod("hide");
			mFallbackMode = false;
		} catch (NoSuchFieldException e) {
			mFallbackMode = true;
			System.out.println(e.getMessage());
		} catch (IllegalAccessException e) {
			mFallbackMode = true;
			System.out.println(e.getMessage());
		} catch (IllegalArgumentException e) {
			mFallbackMode = true;
			System.out.println(e.getMessage());
		} catch (NoSuchMethodException e) {
			mFallbackMode = true;
			System.out.println(e.getMessage());
		}
	}

	private void showNative() {
		try {
			// On API levels above 10, the TN's mNextView field is pointed at mRootLayout before
			// show is invoked. On level 10 and below, only show is invoked.
			if (sdkVersion > 10) {
				Field field = mTnObject.getClass().getDeclaredField("mNextView");
				field.setAccessible(true);
				field.set(mTnObject, mRootLayout);
			}

			mShowMethod.invoke(mTnObject);
			mFallbackMode = false;
		} catch (Exception e) {
			mFallbackMode = true;
			System.out.println(e.getMessage());
		}
	}

	public void hide() {
		try {
			// A failure here also sets fallback mode, so the next message goes out as a plain
			// Toast.
			mHideMethod.invoke(mTnObject);
			mFallbackMode = false;
		} catch (Exception e) {
			mFallbackMode = true;
			System.out.println(e.getMessage());
		}
	}
}
