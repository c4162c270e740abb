/*
 * Sends the loading screen's query string to a report endpoint on a background thread. If the
 * server replies with a positive integer, the task deletes the stack-trace and connection marker
 * files so the same report is not sent again.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.talrivia.gameof4.loading;

public class ExceptionReportTask extends AsyncTask<Void, Integer, String> {
	final loading loadingScreen;

	public ExceptionReportTask(loading loadingScreen) {
		this.loadingScreen = loadingScreen;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		String result = "";
		String url = "http://reports.example/hndlr/exceptionv2.ashx";
		String response = AppUtils.postRequest(url, this.loadingScreen.buildQueryString());
		// postRequest returns null when the request fails
		result = response == null ? "" : response.toString().trim();
		Log.e("RESULT", "Server Result: '" + result + "' l: " + result.length());
		try {
			// A reply of "3\r" trims to "3" and deletes both files. "0" keeps them; an empty or
			// non-numeric reply throws NumberFormatException, which is logged, and the files also
			// stay.
			int res = Integer.parseInt(result.toString());
			if (res > 0) {
				AppUtils.deleteFile(AppUtils.stackTraceFileName);
				AppUtils.deleteFile(AppUtils.connectionFileName);
				Log.e("RESULT", "Deleted files!!!!");
			}
		} catch (Exception e) {
			Log.e("RESULT", "Server Result ERROR: " + e.toString());
		}
		return result;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
	}

	@Override
	protected void onPostExecute(String result) {

	}
}
