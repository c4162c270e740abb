package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import unnamed.AdRequest;
import unnamed.AdSize;

/**
 * Stand-in for the ad service's banner view: an empty banner of the requested size. It fetches
 * nothing; loadAd only records the request and destroy forgets it.
 */
public class AdView extends RelativeLayout {
	public AdRequest request;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setMinimumWidth(adSize.width);
		setMinimumHeight(adSize.height);
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public void destroy() {
		request = null;
	}
}
