/*
 * Timer task that calls TimedActivity.tick for its activity on each run; the call happens on the
 * Timer's thread, not the UI thread.
 */
package unnamed;

import com.talrivia.gameof4.TimedActivity;

import java.util.TimerTask;

public class TimedTask extends TimerTask
{

    final TimedActivity activity;
    
    public TimedTask(TimedActivity activity)
    {
        this.activity = activity;
    }
    

    @Override
    public void run()
    {
        TimedActivity.tick(activity);
    }
    
}
