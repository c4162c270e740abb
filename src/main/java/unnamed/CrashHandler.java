package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Default handler for uncaught exceptions. It writes the stack trace to filesPath +
 * AppUtils.stackTraceFileName and creates the user-notified and connection files, which loading
 * reads on the next start; then it schedules the restart intent and ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private final Context context;
	private final Intent restartIntent;
	private final String filesPath;

	/**
	 * The last argument is not used: every caller passes null.
	 */
	public CrashHandler(Context context, Intent restartIntent, String filesPath, Object unused) {
		this.context = context;
		this.restartIntent = restartIntent;
		this.filesPath = filesPath;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable error) {
		try {
			PrintWriter trace = new PrintWriter(new FileWriter(filesPath + AppUtils.stackTraceFileName));
			error.printStackTrace(trace);
			trace.close();
			new File(filesPath + AppUtils.userNotifiedFileName).createNewFile();
			new File(filesPath + AppUtils.connectionFileName).createNewFile();
		} catch (IOException e) {
			Log.e("CRASH", "Could not write the crash files", e);
		}
		PendingIntent restart = PendingIntent.getActivity(context, 0, restartIntent,
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarms.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restart);
		AppExit.terminate(false);
	}
}
