/*
 * Robolectric tests for crash recovery. Before each test a local report server is started, and the
 * JVM's HTTP proxy properties are pointed at it, so report requests from the app land there. The
 * first test fires the default uncaught-exception handler and follows the restart into loading.
 * The second keeps the device offline. The third drives ExceptionReportTask directly through a
 * series of server replies.
 */
package com.talrivia.gameof4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import reports.ReportServer;
import unnamed.AppUtils;
import unnamed.ExceptionReportTask;

/**
 * Crash recovery: the crash handler's files and restart, and the report that loading
 * sends to the report server stand-in, reached through the JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashTest {
	/**
	 * The toast loading shows after a crash; it is matched as exact text.
	 */
	private static final String RECOVERED = "Game of 4 has recovered from an unexpected error and we are working to resolve it. Please continue to enjoy the game.";
	private ReportServer server;

	@Before
	public void setUp() throws IOException {
		// Started with 0, and the port actually in use is then read back through getPort.
		server = ReportServer.start(0);
		useProxy(server.getPort());
	}

	@After
	public void tearDown() {
		server.stop();
		// Cleared so that the proxy setting does not carry over into other tests in the same JVM.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static void useProxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private static File file(String name) {
		// Crash files are the external files path with the file name appended, the same way the
		// crash handler builds them.
		return new File(App.externalFilesPath + name);
	}

	private static void create(String... names) throws IOException {
		for (String name : names) {
			file(name).createNewFile();
		}
	}

	/** Runs the app until the file is gone or maxMillis have passed. */
	private static void runUntilDeleted(File file, long maxMillis) {
		// Advances the app in 10 ms steps, so maxMillis 20000 allows at most 2000 steps.
		for (long t = 0; file.exists() && t < maxMillis; t += 10) {
			Screens.run(10);
		}
	}

	@Test
	public void aCrashRestartsAtLoadingWhichSaysSoOnceAndReportsIt() {
		main menu = Screens.mainMenu();
		// Calling the installed default handler directly runs the crash path without throwing on
		// the test thread.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		assertTrue(file(AppUtils.stackTraceFileName).exists());
		assertTrue(file(AppUtils.userNotifiedFileName).exists());
		assertTrue(file(AppUtils.connectionFileName).exists());
		// Robolectric records the kill instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		AlarmManager alarms = (AlarmManager) menu.getSystemService(Context.ALARM_SERVICE);
		// Unwraps the next scheduled alarm's pending intent to the Intent the crash handler set
		// up.
		Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(loading.class.getName(), restart.getComponent().getClassName());

		// Showing the restart intent takes the place of the alarm firing.
		Screens.show(restart);
		assertEquals(RECOVERED, ShadowToast.getTextOfLatestToast());
		// The report task deletes the trace, then the connection file.
		runUntilDeleted(file(AppUtils.connectionFileName), 20000);
		// Exactly one report reached the server, carrying the app name and the exception text.
		assertEquals(1, server.reports.size());
		Map<String, String> report = server.reports.get(0);
		assertEquals("GameOf4", report.get("appname"));
		assertTrue(report.get("exception").contains("java.lang.IllegalStateException: boom"));
		assertFalse(file(AppUtils.stackTraceFileName).exists());
		assertFalse(file(AppUtils.userNotifiedFileName).exists());

		// A later launch of loading, with no crash files left, shows no toast.
		ShadowToast.reset();
		Screens.show(new Intent(menu, loading.class));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void offlineTheFilesWaitAndATraceWithoutConnectionFileIsDeletedUnsent() throws IOException {
		Screens.prepare();
		// With no active network, the connectivity check reports offline.
		shadowOf((ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		create(AppUtils.stackTraceFileName, AppUtils.userNotifiedFileName, AppUtils.connectionFileName);
		Screens.show(new Intent(Screens.app(), loading.class));
		Screens.run(500);
		assertEquals(RECOVERED, ShadowToast.getTextOfLatestToast());
		assertTrue(file(AppUtils.stackTraceFileName).exists());
		assertTrue(file(AppUtils.connectionFileName).exists());
		// Offline, only the user-notified marker is used up, because the toast was shown; the
		// trace and connection file stay for a later report.
		assertFalse(file(AppUtils.userNotifiedFileName).exists());

		// Without the connection file, the next load deletes the trace and sends nothing.
		file(AppUtils.connectionFileName).delete();
		Screens.show(new Intent(Screens.app(), loading.class));
		assertFalse(file(AppUtils.stackTraceFileName).exists());
		assertTrue(server.reports.isEmpty());
	}

	/** A report server that answers every report with the given reply. */
	private static HttpServer replying(final String reply) throws IOException {
		// Port 0 lets the system choose a free loopback port.
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", exchange -> {
			byte[] body = reply.getBytes("UTF-8");
			// The content length is the byte count of the UTF-8 body.
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		other.start();
		return other;
	}

	@Test
	public void onlyAPositiveReplyDeletesTheReportedFiles() throws Exception {
		Screens.prepare();
		loading screen = (loading) Screens.launch();
		// Three failing cases: a reply of 0, a reply that is not a number, and null, which means
		// no server at all.
		for (String reply : new String[] {"0", "not a number", null}) {
			HttpServer other = reply == null ? null : replying(reply);
			// Port 1 on loopback normally has nothing listening, so the request cannot connect.
			useProxy(other == null ? 1 : other.getAddress().getPort());
			create(AppUtils.stackTraceFileName, AppUtils.connectionFileName);
			// The task's result is the server's reply text, or an empty string when no reply came.
			assertEquals(reply == null ? "" : reply, new ExceptionReportTask(screen).execute().get());
			// The reply is used as the assertion message, so a failure names its case.
			assertTrue(reply, file(AppUtils.stackTraceFileName).exists());
			assertTrue(reply, file(AppUtils.connectionFileName).exists());
			if (other != null) {
				other.stop(0);
			}
		}
		// Back to the main report server, whose reply lets the task delete both files.
		useProxy(server.getPort());
		new ExceptionReportTask(screen).execute().get();
		assertFalse(file(AppUtils.stackTraceFileName).exists());
		assertFalse(file(AppUtils.connectionFileName).exists());
	}
}
