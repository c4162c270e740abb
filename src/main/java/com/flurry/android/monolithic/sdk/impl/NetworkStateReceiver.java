/*
 * Keeps one shared receiver that tracks whether the device has a connected network and tells
 * weakly held listeners when that changes. start() has to run first: it checks the
 * ACCESS_NETWORK_STATE permission, takes a first reading and registers for connectivity broadcasts
 * only when the permission is granted. Without the permission, the receiver reports connected and
 * gives NONE_OR_UNKNOWN as the network type. onReceive takes a new reading and notifies listeners
 * only when the value flips.
 */
package com.flurry.android.monolithic.sdk.impl;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import unnamed.ContextProvider;
import unnamed.NetworkListener;
import unnamed.NetworkType;

public class NetworkStateReceiver extends BroadcastReceiver {
	
	/**
	 * Created on the first getInstance call. The method is synchronized, so threads that call it
	 * at the same time get the same object.
	 */
	private static NetworkStateReceiver instance;
	
	private boolean hasPermission = false;
    private List<WeakReference<NetworkListener>> listeners = new LinkedList<WeakReference<NetworkListener>>();
    boolean connected;

    public static synchronized NetworkStateReceiver getInstance() {
		
		if (instance == null) {
			instance = new NetworkStateReceiver();
		}
		
		return instance;
	}
	
	/**
	 * The default is optimistic: with no permission or no context the answer is true. Otherwise
	 * the answer is true only when an active network exists and reports itself connected; no
	 * active network gives false.
	 */
	private boolean checkConnected(Context context) {
	   boolean connected = true;

	   if (!hasPermission || context == null) {
	     return true;
	   }
	   
	   ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	   NetworkInfo netInfo = cm.getActiveNetworkInfo();
	   if (netInfo != null) {
	     connected = netInfo.isConnected();
	   } 
	   else {
	     connected = false;
	   }
	   
	   return connected;
	}
	
	/**
	 * A null listener is ignored. A listener added twice gets two entries and is notified twice.
	 * Entries are not removed here, even after their listener has been collected.
	 */
	public synchronized void addListener(NetworkListener listener) {
        if (listener != null) {
            listeners.add(new WeakReference<NetworkListener>(listener));
        }
    }
	
	public  synchronized void start() {
	   Context context = ContextProvider.getInstance().getContext();
	     
	   // The permission flag has to be set before checkConnected, because that method reads it.
	   hasPermission = (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) 
	     == PackageManager.PERMISSION_GRANTED);
  
	   connected = checkConnected(context);
	   
	   if (hasPermission) {
	     register();
	   }
	}
	
	public boolean isConnected() {
	    return connected;
    }

	void register() {
	     Context context = ContextProvider.getInstance().getContext();
	     connected =  checkConnected(context);
	     context.registerReceiver(
	       this, 
	       new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}
	
	/**
	 * Wi-Fi is checked before mobile, so when both are connected the result is WIFI.
	 */
	public NetworkType getNetworkType() {
		if (!hasPermission) {
			return NetworkType.NONE_OR_UNKNOWN;
		}

		NetworkType type = NetworkType.NONE_OR_UNKNOWN;
		
		Context context = ContextProvider.getInstance().getContext();
		ConnectivityManager cm =
		    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
			type = NetworkType.WIFI;
		} 
		else {
			NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		    if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
		        type = NetworkType.CELL;
		    }
		}
		
		return type;
	}

	@Override
    public synchronized void onReceive(final Context context, final Intent intent) {
        boolean currentConnected = checkConnected(context);
        
        // Repeated broadcasts that bring the same state are ignored, so listeners hear only real
        // transitions.
        if (connected != currentConnected) {
            connected = currentConnected;
            
            // The loop runs over a copy, so a callback that calls addListener does not change the
            // list while it is being iterated.
            for (WeakReference<NetworkListener> listener : new LinkedList<WeakReference<NetworkListener>>(listeners)) {
	     		NetworkListener networkListener = listener.get();
	     		if (networkListener != null) {
		     		networkListener.onConnectionChanged(connected);
	     		}
     		}
        }
    }
}
