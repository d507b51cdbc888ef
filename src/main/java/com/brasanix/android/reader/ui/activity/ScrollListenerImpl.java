/*
 * Frees cached bitmaps for rows far from the visible part of a UserHomeActivity list. onScroll
 * only records the latest positions. When scrolling stops, the visible window widened by 10 rows
 * on each side is collected first. Then the urls of rows outside that window, minus any also
 * inside it, go to the adapter's image cache for recycling. Home types 3 and 2 read background
 * images from userItems, 5 and 4 read links from items, and other types recycle nothing.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.AbsListView;

import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.model.ReaderSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

final class ScrollListenerImpl implements AbsListView.OnScrollListener {
    /**
     * Holds the window urls from the last collectVisibleUrls call. The before and after collectors
     * read it to skip urls shared with the window, so it must be filled before they run.
     */
    private Vector pendingUrls;
    /**
     * The last values passed to onScroll; all are zero until the first onScroll call.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    private UserHomeActivity activity;
    
    ScrollListenerImpl(UserHomeActivity activity) {
        this.activity = activity;
    }
    
    // Collects the urls of the visible rows plus 10 rows on each side.
    private void collectVisibleUrls() {
        pendingUrls    = new 
            Vector<String>();
        // start is clamped at 0 and end at totalItemCount. For example, first=25, visible=8,
        // total=40 gives start 15 and end min(43, 40) = 40.
        int movePosition   = firstVisibleItem;
        int start          = 0; 
        int end            = movePosition + visibleItemCount + 10;
        
        if (movePosition - 10 > 0) {
            start= movePosition - 10;
        }
        if (end >= totalItemCount) {
            end  = totalItemCount;
        }
        
        // home types 3 and 2 show userItems, 5 and 4 show items
        if (activity.homeType == 3 || 
            activity.homeType == 2) {
            // Null and empty urls are skipped. A url repeated within the window is added once per
            // row, since a Vector keeps duplicates.
            for (;start < end; start++) {
                if (((ReaderSettings) activity.userItems.get(start)).getBackgroundImage() != null &&
                    !((ReaderSettings) activity.userItems.get(start)).getBackgroundImage().equals("")) {
                    pendingUrls.add(((ReaderSettings) activity.userItems.get(start)).getBackgroundImage());
                }
            }
        } else if (activity.homeType == 5 || 
                   activity.homeType == 4) {
            for (;start < end; start++) {
                if (((ReadItem) activity.items.get(start)).getLink() != null &&
                    !((ReadItem) activity.items.get(start)).getLink().equals("")) {
                    pendingUrls.add(((ReadItem) activity.items.get(start)).getLink());
                }
            }
        }
    }
    
    private List collectUrlsBeforeVisible() {
        List<String> peddingListBefore = null;
        // Returns null unless more than 10 rows lie above the first visible row. It then checks
        // rows 0 to first-11, for example rows 0-14 when first=25, which ends just before the
        // window's start of 15.
        if (firstVisibleItem - 10 > 0) { 
            peddingListBefore = new ArrayList<String>();
            
            if (activity.homeType == 3 || 
                activity.homeType == 2) {
                for (int i = 0; i < firstVisibleItem - 10; i++) {  
                    if (((ReaderSettings) activity.userItems.get(i)).getBackgroundImage() != null &&
                        !((ReaderSettings) activity.userItems.get(i)).getBackgroundImage().equals("") &&
                         !pendingUrls.contains(((ReaderSettings) activity.userItems.get(i)).getBackgroundImage())) {
                        peddingListBefore.add(((ReaderSettings) activity.userItems.get(i)).getBackgroundImage());
                    }
                }
            } else if (activity.homeType == 5 || 
                       activity.homeType == 4) {
                for (int i = 0; i < firstVisibleItem - 10; i++) {  
                    if (((ReadItem) activity.items.get(i)).getLink() != null &&
                        !((ReadItem) activity.items.get(i)).getLink().equals("") &&
                         !pendingUrls.contains(((ReadItem) activity.items.get(i)).getLink())) {
                        peddingListBefore.add(((ReadItem) activity.items.get(i)).getLink());
                    }
                }
            } 
        }
        return peddingListBefore;
    }
    
    private List collectUrlsAfterVisible() {
        List<String> peddingListAfter = null;
        // Returns null unless more than 10 rows lie below the visible part. It then checks rows
        // from first+visible+10 up to total-1. For example, first=5, visible=8, total=40 checks
        // rows 23-39, which starts at the window's end.
        if (totalItemCount - (firstVisibleItem + visibleItemCount)
                            > 10) {
            peddingListAfter = new ArrayList<String>();
            
            if (activity.homeType == 3 || 
                activity.homeType == 2) {
                for (int i = (firstVisibleItem + visibleItemCount) + 
                                         10; 
                     i < totalItemCount; i++) { 
                    
                    if (((ReaderSettings) activity.userItems.get(i)).getBackgroundImage() != null &&
                        !((ReaderSettings) activity.userItems.get(i)).getBackgroundImage().equals("") &&
                         !pendingUrls.contains(((ReaderSettings) activity.userItems.get(i)).getBackgroundImage())) {
                        peddingListAfter.add(((ReaderSettings) activity.userItems.get(i)).getBackgroundImage());
                    }
                }
            } else if (activity.homeType == 5 || 
                       activity.homeType == 4) {
                for (int i = (firstVisibleItem + visibleItemCount) + 
                                         10; 
                     i < totalItemCount; i++) { 
                    
                    if (((ReadItem) activity.items.get(i)).getLink() != null &&
                        !((ReadItem) activity.items.get(i)).getLink().equals("") &&
                         !pendingUrls.contains(((ReadItem) activity.items.get(i)).getLink())) {
                        peddingListAfter.add(((ReadItem) activity.items.get(i)).getLink());
                    }
                }
            }
        }
        return peddingListAfter;
    }
    
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        // Only records positions. Recycling waits until the scroll becomes idle and uses whatever
        // values were stored last.
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount   = totalItemCount;
    }
    
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            List<String> pending   = new ArrayList<String>();
            // Order matters: the window must be collected first, because the two outer collectors
            // exclude urls found in pendingUrls.
            collectVisibleUrls();
            List<String> peddingListBefore = collectUrlsBeforeVisible();
            List<String> peddingListAfter  = collectUrlsAfterVisible();
            
            // A null list means that side had 10 or fewer rows beyond the visible part, so nothing
            // from it is recycled.
            if (peddingListBefore != null) {
                pending.addAll(peddingListBefore);
            }
            if (peddingListAfter != null) {
                pending.addAll(peddingListAfter);
            }
            
            if (activity.homeType == 3 || 
                activity.homeType == 2) {
                // Types 3 and 2 recycle through userAdapter.imageCache, and types 5 and 4 through
                // listAdapter.imageLoader.
                activity.userAdapter.imageCache.recycleBitmaps(pending);
            } else if (activity.homeType == 5 || 
                       activity.homeType == 4) {
                activity.listAdapter.imageLoader.recycleBitmaps(pending);
            }
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            // A touch scroll on types 3 and 2 fades out the adapter's current holder. userAdapter
            // is null-checked first because it may not be set yet.
            if (activity.homeType == 3 || 
                activity.homeType == 2) {
                if (activity.userAdapter != null) {
                    activity.userAdapter.fadeOut(activity.userAdapter.getCurrentHolder());
                }
            }
        }
    }
}
