/*
 * Binder that gives bound clients the MusicService it was built with; getService is
 * package-private and logs each call.
 */
package unnamed;

import android.os.Binder;
import android.util.Log;

import com.talrivia.gameof4.MusicService;

public class MusicBinder extends Binder
{

    final MusicService    service;
    
    public MusicBinder(MusicService service)
    {
        this.service = service;
    }
    
	MusicService getService() {
	    Log.i("MUSIC", "Service Binder Called!");
		return service;
	}
    
}
