/*
 * Keeps one looping MediaPlayer for the background track inside an Android service. The player is
 * created in onCreate and started by each onStartCommand. Bound clients get a MusicBinder wrapping
 * this service and call pauseMusic, resumeMusic and stopMusic directly. pausePosition links pause
 * to resume, and each path that stops the player also releases it and sets the field to null,
 * after which pause and resume only log.
 */
package com.talrivia.gameof4;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import unnamed.MusicBinder;
import unnamed.MusicErrorListener;

public class MusicService extends Service implements MediaPlayer.OnErrorListener 
{
    public MediaPlayer player;
    /**
     * Playback offset in milliseconds. pauseMusic saves it, resumeMusic seeks to it, and it starts
     * at 0.
     */
    private int pausePosition;
    
    //Binder returned to bound clients
    private final IBinder binder = new MusicBinder(this);
    
    public MusicService()
    {
    	pausePosition = 0;
    }
    
    public void pauseMusic()
    {
    	Log.i("MUSIC","pauseMusic");
    	
    	if(player != null)
    	{
    		if(player.isPlaying())
    		{
    			Log.i("MUSIC","Pausing Music...");
    			// The position is read after pausing, so resume continues where playback stopped.
    			// A player that is not playing is left alone and keeps the earlier position.
    			player.pause();
    			pausePosition = player.getCurrentPosition();
    		}
    	}
    	else
    	{
    		Log.i("MUSIC","pauseMusic - mPlayer is NULL");
    	}
    }
    
    public void resumeMusic()
    {
    	Log.i("MUSIC","resumeMusic");
    	
    	if(player != null)
    	{
    		if(!player.isPlaying())
    		{
    			Log.i("MUSIC","Resuming music...");
    			
    			// Seeking first means a resume continues from the saved offset. If pauseMusic
    			// never ran, it seeks to 0.
    			player.seekTo(pausePosition);
    			player.start();
    		}
    	}
    	else
    	{
    		Log.i("MUSIC","resumeMusic - mPlayer is NULL");
    	}
    }
    
    public void stopMusic()
    {
    	Log.i("MUSIC","stopMusic");
    	
    	if(player != null)
    	{
    		// After release the player cannot be reused; a new one is created in onCreate.
    		player.stop();
    		player.release();
    		player = null;
    	}
    	else
    	{
    		Log.i("MUSIC","mPlayer is NULL");
    	}
    }
    
    @Override
    public IBinder onBind(Intent intent)
    {
    	Log.i("MUSIC","Service Binder OnBind() called!");
    	
    	return binder;
    }
    
    @Override
    public void onCreate() 
    {
        super.onCreate();
        
        try
        {
	        Log.i("MUSIC","onCreate");
	        
	        // MediaPlayer.create returns null on failure. Any exception in this block is caught
	        // and reported with a short Toast, so the service is not stopped.
	        player = MediaPlayer.create(this,R.raw.spidersenses);
	        player.setOnErrorListener(this);
	        
	        if(player != null)
	        {
	            Log.i("MUSIC","Volume setting!");
	             
	            player.setLooping(true);
	            player.setVolume(100,100);
	        }
	        
            player.setOnErrorListener(new MusicErrorListener(this));
       }
        catch(Exception ex)
        {
        	Toast.makeText(this,
        		"Background music player failed", Toast.LENGTH_SHORT).show();
        }
    }
 
    @Override
    public int onStartCommand(Intent intent,int flags,int startId)
    {
        Log.i("MUSIC","onStartCommand");
        
        if(player != null) 
        {
            player.start();
        }
        else
        {
        	Log.i("MUSIC","onStartCommand - mPlayer is NULL");
        }
 
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
    
    @Override
    public void onDestroy()
    {
        Log.i("MUSIC","onDestroy");
        super.onDestroy();
        
        if(player != null)
        {
        	try
        	{
	            Log.i("MUSIC","Stoping and destroying...");
	            
	            player.stop();
	            player.release();
	        }
            finally
            {
            	player = null;
            }
         }
    }

	@Override
	public boolean onError(MediaPlayer mp,int what,int extra)
	{
		Toast.makeText(this, 
         		"Background music player failed", Toast.LENGTH_SHORT).show();
        
         if(player != null)
         {
        	 try
        	 {
        		 player.stop();
        		 player.release();
        	 }
        	 finally
        	 {
        		 player = null;
        	 }
        }
        
        // Returning false tells MediaPlayer the error was not handled, so it then calls the
        // completion listener if one is set.
        return false;
	}
}
