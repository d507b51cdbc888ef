/*
 * Calls hide() on the host of the TipDelayAnimationListener it was given.
 */
package com.brasanix.android.reader.ui.widgets;

final class RefreshTipRunnable implements Runnable {
    private TipDelayAnimationListener owner;
    
    RefreshTipRunnable(TipDelayAnimationListener owner) {
        this.owner = owner;
    }
    
    public final void run() {
       owner.host.hide();
    }
}
