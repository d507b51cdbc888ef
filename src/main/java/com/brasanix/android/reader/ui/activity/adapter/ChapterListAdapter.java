/*
 * Lists a book's chapters as PageInfo rows for BookChapterListActivity, and turns special rows
 * into a load-more spinner or a refresh header. When the last row is bound while the book reports
 * more chapters than the list holds, the activity is asked for the next 30 from that row's page
 * number. The list therefore grows as it is scrolled. Ordinary rows show the chapter title and
 * open the chapter on click through OpenBookClickListener.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.BookChapterListActivity;
import com.brasanix.android.reader.ui.activity.holders.SingleLabelHolder;
import com.brasanix.android.reader.ui.callback.ToggleCallback;
import com.brasanix.android.reader.ui.model.BookInfo;
import com.brasanix.android.reader.ui.model.PageInfo;

import java.util.List;

public final class ChapterListAdapter extends BaseListAdapter
{
    private List      chapters;

    private int            layoutId;

    BookInfo listener;
    BookChapterListActivity activity;
    public ChapterListAdapter(BookChapterListActivity activity, List chapters, ToggleCallback loader, BookInfo listener)
    {
        super(activity, R.layout.chapter_list_row, chapters);
        this.activity = activity;
        layoutId = R.layout.chapter_list_row;
        inflater = LayoutInflater.from(activity);
        this.chapters = chapters;
        this.loader = loader;
        this.listener = listener;
    }

    /**
     * Inflates the spinner row and immediately asks the loader for the given page, passing 100000
     * and the append flag unchanged. The spinner is returned as the row's view.
     */
    @Override
    public final View loadMore(int page, boolean append)
    {

        View view = (RelativeLayout) inflater.inflate(R.layout.fetch_more_loading, null);

        this.loader.onToggle(page, 100000, append);


        return view;

    }

    public void setChapters(List chapters)
    {
        this.chapters = chapters;
    }

    @Override
    public int getCount()
    {
        return chapters.size();
    }

    @Override
    public Object getItem(int position)
    {
        return chapters.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View view;
        // A position at or past the list's end gets a blank row instead of an index error.
        if(chapters.size()<=position){  view = inflater.inflate(R.layout.empty_row, null);
    }else{

          // last row reached while the book has more chapters: fetch the next batch
          if(position==chapters.size()-1&&activity.unregisterBouncePanelReceiver().getChapterCount()>chapters.size()){
              activity.updateUi(); 
              // The check runs on every bind of the last row. E.g. with 50 chapters held and a
              // count of 120, each redraw of row 49 asks for 30 more starting from that row's page
              // number.
              activity.loadChapterList(((PageInfo) chapters.get(position)).getPageNo(), 30, -1);
          }


            final PageInfo bookAlloy = (PageInfo)chapters.get(position);
            if (bookAlloy.isLoadMore())
            {
                // A load-more row asks for the page after the one already loaded; e.g. loaded page
                // 3 requests page 4.
                int page = bookAlloy.getLoadedPage() + 1;
                view = loadMore(page, bookAlloy.isAppend());
    
            }
            else
            {
                if (bookAlloy.isRefresh()) {

                    view =  this.createRefreshHeader(bookAlloy.getRefreshText());
        
                } else {
                SingleLabelHolder holder = null;
                if (convertView == null)
                {
                    view = inflater.inflate(layoutId, null);
    
                    holder = new SingleLabelHolder();
                    view.setTag(holder);
                    holder.setLabelView( (TextView) view.findViewById(R.id.chapterName));
                }
                else
                {
                    holder = (SingleLabelHolder) convertView.getTag();
                    view = convertView;
    
                }
                // A recycled view with no holder tag is replaced by a fresh inflation, so the
                // label view is always found.
                if (holder == null)
                {
                    view = inflater.inflate(layoutId, null);
    
                    holder = new SingleLabelHolder();
                    view.setTag(holder);
                    holder.setLabelView( (TextView) view.findViewById(R.id.chapterName));
                }
    
                    holder.getLabelView().setText(bookAlloy.getChapterTitle());
        
    
                view.setOnClickListener(new OpenBookClickListener(this, bookAlloy));
    
                view.setOnTouchListener(new ChapterTouchListener(this));
    
            }
        }
      }


        return view;
    }

}
