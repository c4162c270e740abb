package unnamed;

import android.content.Context;
import android.util.Log;

import com.flurry.android.monolithic.sdk.impl.jc;

/**
 * Answers whether the device is online from the network tracker jc, which is started once for the
 * application's context; it also listens to jc's changes.
 */
public class ConnectivityChecker implements NetworkListener {

	public ConnectivityChecker(Context context) {
		synchronized (ContextProvider.class) {
			if (ContextProvider.getInstance().getContext() != context.getApplicationContext()) {
				ContextProvider.getInstance().setContext(context.getApplicationContext());
				jc.a().b();
			}
		}
		jc.a().a(this);
	}

	public boolean isConnected() {
		return jc.a().c();
	}

	@Override
	public void onConnectionChanged(boolean connected) {
		Log.i("NETWORK", "Connected: " + connected);
	}
}
