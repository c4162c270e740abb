/*
 * MediaPlayer error listener that forwards every error to the MusicService it was built with.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import com.talrivia.gameof4.MusicService;

public class MusicErrorListener implements MediaPlayer.OnErrorListener
{

    final MusicService    service;
    
    public MusicErrorListener(MusicService service)
    {
        this.service = service;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        
        // Callback when an error is encountered
        Log.i( "MUSIC", "onError" );
        // Passes the service's own player rather than the player argument. Returning true marks
        // the error as handled, so MediaPlayer does not go on to its completion callback.
        service.onError( service.player, what, extra );
        return true;
    }
    
}
