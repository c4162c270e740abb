/*
 * Extends HorizontalScrollView so it can tell when scrolling has settled. startScrollCheck records
 * the current scrollX and posts ScrollSettleRunnable to run after delayMillis. That runnable reads
 * and updates this view's state only through the static accessors. The listener to call when
 * scrolling stops is set through setOnScrollStoppedListener.
 */
package com.talrivia.gameof4;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import unnamed.ScrollSettleRunnable;
import unnamed.ScrollStoppedListener;

public class HorizontalScrollViewPlus extends HorizontalScrollView {
	/**
	 * The scrollX recorded by the latest check; the runnable can update it through
	 * setScrollPosition.
	 */
	private int scrollPosition;

	private ScrollStoppedListener scrollStoppedListener;
	private int delayMillis = 100;
	private Runnable scrollChecker = new ScrollSettleRunnable(this);
	
	public HorizontalScrollViewPlus(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	public void startScrollCheck(){
		scrollPosition = getScrollX();
		// Each call posts another check, so several calls queue several runs, each 100 ms after
		// its call.
		postDelayed(scrollChecker, delayMillis);
	}
	
	public void setOnScrollStoppedListener(ScrollStoppedListener listener){
		this.scrollStoppedListener = listener;
	}

	static public ScrollStoppedListener getScrollStoppedListener(HorizontalScrollViewPlus obj) {
		return obj.scrollStoppedListener;
	}

	static public Runnable getScrollChecker(HorizontalScrollViewPlus obj) {
		return obj.scrollChecker;
	}

	static public int getScrollPosition(HorizontalScrollViewPlus obj) {
		return obj.scrollPosition;
	}
	
	static public void setScrollPosition(HorizontalScrollViewPlus obj, int scrollPosition) {
		obj.scrollPosition = scrollPosition;
	}
	
	static public int getDelayMillis(HorizontalScrollViewPlus obj) {
		return obj.delayMillis;
	}

}
