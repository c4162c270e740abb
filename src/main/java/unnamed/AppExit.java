/*
 * Keeps the app's quit state in static fields and ends the process. A quit takes two steps:
 * armQuit or a first requestQuit arms the flag, and a later requestQuit calls terminate. terminate
 * ends the process through System.exit or by killing its own PID.
 */
package unnamed;

import android.util.Log;

public class AppExit {
    
    private static boolean firstCall = true;
    public static boolean quitArmed;
    public static boolean countdownEnabled;
    
    /**
     * Only the very first call arms the quit; every later call disarms it.
     */
    public static void armQuit() {
        if (firstCall) {
            quitArmed = true;
            firstCall = false;
        } else {
            quitArmed = false;
        }
    }
    
    public static void requestQuit(boolean forceFree) {
        if (quitArmed)
            terminate(true);
        else
            quitArmed = true;
    }
    
    /**
     * true runs pending finalizers and then exits with status 0; false logs the PID and kills the
     * process.
     */
    public static void terminate(boolean forceFree) {
        if (forceFree) {
            System.runFinalization();
            System.exit(0);
        } else {
            Log.i("MEMORY", "Killing PID: " + android.os.Process.myPid());
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
    
}
