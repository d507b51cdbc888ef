/*
 * Scroll listener that releases cached bitmaps for list rows far from the screen once scrolling
 * stops. onScroll records the current window. When the state becomes idle (0), it builds the set
 * of image names within 10 rows of the visible rows, collects names from rows further above and
 * below that are not in that set, and passes them to the active adapter's recycleBitmaps. Comment
 * rows (listType 100) use getLink and reading rows use getBackgroundImage. On touch scroll (1),
 * the reading list fades out its adapter's current holder.
 */
package com.brasanix.android.reader.ui.activity;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

final class ScrollPreloadListener implements AbsListView.OnScrollListener {

    /**
     * These three fields hold the last values from onScroll. The collect methods index commentList
     * or readingList up to totalItemCount - 1, so the list view's count must equal the size of the
     * active list.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    private CommentUserBundleActivity activity;
    /**
     * Names kept in memory. collectVisibleNames builds this set and the other two collect methods
     * read it, so it must be built first.
     */
    private Vector visibleNames;

    ScrollPreloadListener(CommentUserBundleActivity activity) {
        this.activity = activity;
    }

    private void collectVisibleNames() {
        int i;
        int j;
        visibleNames = new Vector();
        i = 0;
        // The kept window is first - 10 up to first + visible + 10, clipped to the range 0 to
        // total. For example, first 25, visible 8 and total 40 give rows 15 to 39.
        j = firstVisibleItem + visibleItemCount + 10;
        if (firstVisibleItem - 10 > 0) {
            i = firstVisibleItem - 10;
        }
        if (j >= totalItemCount) {
            j = totalItemCount;
        }
        if (activity.listType==100) {
        	for (int n = i; n < j; n++) {
                // Null and empty names are skipped. The same name can be added more than once to
                // the Vector.
                if (activity.commentList.get(n).getLink() != null && ! activity.commentList.get(n).getLink().equals("")) {
                	visibleNames.add(activity.commentList.get(n).getLink());
                }
            }
        } else {
        	for (int n = i; n < j; n++) {
                if (activity.readingList.get(n).getBackgroundImage() != null && ! activity.readingList.get(n).getBackgroundImage().equals("")) {
                	visibleNames.add(activity.readingList.get(n).getBackgroundImage());
                }
            }
        }
    }

    private List collectLeadingNames() {
        List list = null;
        // Nothing lies above the kept window when first - 10 is 0 or less, so null is returned.
        // For example, first 25 scans rows 0 to 14.
        if (firstVisibleItem - 10 <= 0) {
            list = null;
        } else {
        	list = new ArrayList();
        	if (activity.listType==100) {
	        	for (int n = 0; n < firstVisibleItem - 10; n++) {
	                if (activity.commentList.get(n).getLink() != null && ! activity.commentList.get(n).getLink().equals("")) {
	                    // Names also used by a kept row are left out, so an image that a nearby
	                    // row shares is not released.
	                    if (!visibleNames.contains(activity.commentList.get(n).getLink())) {
	                        list.add(activity.commentList.get(n).getLink());
	                    }
	                }
	            }
        	} else {
	        	for (int n = 0; n < firstVisibleItem - 10; n++) {
	                if (activity.readingList.get(n).getBackgroundImage() != null && ! activity.readingList.get(n).getBackgroundImage().equals("")) {
	                    if (!visibleNames.contains(activity.readingList.get(n).getBackgroundImage())) {
	                        list.add(activity.readingList.get(n).getBackgroundImage());
	                    }
	                }
	            }
	        }
        }
        return list;
    }

    private List collectTrailingNames() {
        int i = firstVisibleItem + visibleItemCount;
        List list = null;
        // Returns null unless more than 10 rows follow the visible ones. For example, first 25,
        // visible 8 and total 60 scan rows 43 to 59.
        if (totalItemCount - i <= 10) {
            list = null;
        } else {
        	list = new ArrayList();
        	if (activity.listType==100) {
	        	for (int n = i + 10; n < totalItemCount; n++) {
	                if (activity.commentList.get(n).getLink() != null && ! activity.commentList.get(n).getLink().equals("")) {
	                    if (!visibleNames.contains(activity.commentList.get(n).getLink())) {
	                        list.add(activity.commentList.get(n).getLink());
	                    }
	                }
	            }
        	} else {
	        	for (int n = i + 10; n < totalItemCount; n++) {
	                if (activity.readingList.get(n).getBackgroundImage() != null && ! activity.readingList.get(n).getBackgroundImage().equals("")) {
	                    if (!visibleNames.contains(activity.readingList.get(n).getBackgroundImage())) {
	                        list.add(activity.readingList.get(n).getBackgroundImage());
	                    }
	                }
	            }
        	}
        }
        return list;
    }

    @Override
    public final void onScroll(AbsListView absListView, int first, int visibleCount, int totalCount) {
        firstVisibleItem = first;
        visibleItemCount = visibleCount;
        totalItemCount = totalCount;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Order matters here: collectVisibleNames must run before the other two, which read
        // visibleNames. When both return null, an empty list is passed on.
        if (scrollState == 0) {
            List<String> list = new ArrayList<String>();
            collectVisibleNames();
            List list2 = collectLeadingNames();
            List list3 = collectTrailingNames();
            if (list2 != null) {
                list.addAll(list2);
            }
            if (list3 != null) {
                list.addAll(list3);
            }
            if (activity.listType == 100) {
            	activity.commentAdapter.imageLoader.recycleBitmaps(list);
            } else {
            	activity.readingAdapter.imageCache.recycleBitmaps(list);
            }
        } else if (scrollState == 1){
			// Runs only for the reading list, and only when its adapter exists.
			if (activity.readingAdapter != null && activity.listType == 101) {
				activity.readingAdapter.fadeOut(activity.readingAdapter.getCurrentHolder());
			}
        }
    }
}
