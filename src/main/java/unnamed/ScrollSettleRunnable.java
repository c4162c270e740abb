/*
 * Checks whether a HorizontalScrollViewPlus has stopped scrolling. It compares the scroll offset
 * saved at the last check with the current one. If they match, the stop listener is notified;
 * otherwise the new offset is saved and the scroller's checker is posted again after its delay.
 */
package unnamed;

import com.talrivia.gameof4.HorizontalScrollViewPlus;

public class ScrollSettleRunnable implements Runnable
{

    final HorizontalScrollViewPlus scroller;
    
    public ScrollSettleRunnable(HorizontalScrollViewPlus scroller)
    {
        this.scroller = scroller;
    }

    @Override
    public void run()
    {
        int newCheck = scroller.getScrollX();
        // Example: saved 120 and now 120 gives 0, so scrolling has stopped; now 150 instead saves
        // 150 and checks again after the delay.
        if (HorizontalScrollViewPlus.getScrollPosition( scroller ) - newCheck == 0)
        { // has stopped
            // The stop listener may be unset, so it is only called when not null.
            if (HorizontalScrollViewPlus.getScrollStoppedListener( scroller ) != null)
                HorizontalScrollViewPlus.getScrollStoppedListener( scroller ).onScrollStopped();
        } else {
            HorizontalScrollViewPlus.setScrollPosition( scroller, scroller.getScrollX() );
            scroller.postDelayed( HorizontalScrollViewPlus.getScrollChecker( scroller ), HorizontalScrollViewPlus.getDelayMillis( scroller ) );
        }
    }
    
}
