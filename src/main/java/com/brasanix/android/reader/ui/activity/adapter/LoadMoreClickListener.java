/*
 * On click, asks the adapter's loader for page 1, passing 10 and append set to false.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener
{
    private BaseListAdapter adapter;

    LoadMoreClickListener(BaseListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v)
    {
            adapter.loader.onToggle(1, 10, false);
    }
}
