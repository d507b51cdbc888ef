package com.brasanix.android.reader.ui.model;

import com.brasanix.android.reader.ui.activity.ActivityStateCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only the cache key and the reply texts; the full reply list lives in ActivityStateCache.
 */
public final class CachedList implements Serializable {
    private Long cacheId;
    private List items;
    private List contents;
    private String name;

    public final List getItems() {
        // Reads the shared cache on every call, so the result is null if the entry was removed or
        // setItems never ran.
        items = (List) ActivityStateCache.cache.get(cacheId);
        return items;
    }

    public final void setName(String name) {
        this.name = name;
    }

    // The full list is kept in the shared cache under the first reply's thread id; only the contents stay here.
    public final void setItems(List items) {
        // Items are ReplyInfo objects; an empty list is kept under the null key.
        this.items = null;
        // Lists whose first reply has the same thread id overwrite each other's cache entry.
        cacheId = items.isEmpty() ? null : ((ReplyInfo) items.get(0)).getThreadId();
        ActivityStateCache.cache.put(cacheId, items);
        contents = new ArrayList();
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            ReplyInfo replyInfo = (ReplyInfo) iterator.next();
            contents.add(replyInfo.getContent());
        }
    }

    public final List getContents() {
        return contents;
    }

    public final String getName() {
        return name;
    }
}
