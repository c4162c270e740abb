package unnamed;

import android.content.Context;
import android.util.Log;

import com.flurry.android.monolithic.sdk.impl.NetworkStateReceiver;

/**
 * Answers whether the device is online from the network tracker NetworkStateReceiver, which is
 * started once for the application's context; it also listens to its changes.
 */
public class ConnectivityChecker implements NetworkListener {

	public ConnectivityChecker(Context context) {
		synchronized (ContextProvider.class) {
			if (ContextProvider.getInstance().getContext() != context.getApplicationContext()) {
				ContextProvider.getInstance().setContext(context.getApplicationContext());
				NetworkStateReceiver.getInstance().start();
			}
		}
		NetworkStateReceiver.getInstance().addListener(this);
	}

	public boolean isConnected() {
		return NetworkStateReceiver.getInstance().isConnected();
	}

	@Override
	public void onConnectionChanged(boolean connected) {
		Log.i("NETWORK", "Connected: " + connected);
	}
}
