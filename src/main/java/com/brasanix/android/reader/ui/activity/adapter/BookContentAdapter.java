package com.brasanix.android.reader.ui.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.activity.holders.BookContentRowHolder;
import com.brasanix.android.reader.ui.model.NamedCode;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Shows the rows of book content and keeps in selected the set of row positions currently bound.
 */
public final class BookContentAdapter extends BaseAdapter
{

	private List items;
	private TreeSet selected = new TreeSet();
	private boolean selectAll = true;
	
	public TreeSet getSelected() {
		return selected;
	}

	private BaseActivity activity;

	private int textSize;
	private int theme;
	public BookContentAdapter(BaseActivity activity, List items,
			int textSize, int theme) 
	{
		this.activity = activity;
		this.items= items;
		this.textSize = textSize;
		this.theme = theme;
		selectAll = true;
	}
	
	/**
	 * The rows of a chapter's text: one a paragraph, each indented by two full-width spaces (a
	 * paragraph that brings its own indent keeps just that).
	 */
	public static List toRows(String text) {
		List rows = new ArrayList();
		for (String line : text.split("\n")) {
			if (line.trim().length() > 0) {
				NamedCode row = new NamedCode();
				row.setName("\u3000\u3000" + line.trim().replaceFirst("^\u3000+", ""));
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * Shows the next screen of the list's count rows; false, leaving the list as it is, when the
	 * end is already shown. A paragraph taller than the screen is scrolled through.
	 */
	public static boolean pageDown(ListView list, int count) {
		int first = list.getFirstVisiblePosition();
		int last = list.getLastVisiblePosition();
		View lastRow = list.getChildAt(last - first);
		boolean lastRowShown = lastRow == null || lastRow.getBottom() <= list.getHeight();
		if (last >= count - 1 && lastRowShown) {
			return false;
		}
		if (last > first) {
			list.setSelection(lastRowShown ? last + 1 : last);
		} else {
			list.scrollListBy(list.getHeight() * 9 / 10);
		}
		return true;
	}

	/**
	 * Shows the previous screen of the list; false, leaving the list as it is, when the start is
	 * already shown.
	 */
	public static boolean pageUp(ListView list) {
		int first = list.getFirstVisiblePosition();
		int last = list.getLastVisiblePosition();
		View firstRow = list.getChildAt(0);
		if (first == 0 && (firstRow == null || firstRow.getTop() >= 0)) {
			return false;
		}
		if (last > first) {
			list.setSelection(Math.max(0, first - (last - first)));
		} else {
			list.scrollListBy(-list.getHeight() * 9 / 10);
		}
		return true;
	}

	/**
	 * How far the list's count rows are read, as "N%".
	 */
	public static String readPercent(ListView list, int count) {
		int last = list.getLastVisiblePosition();
		return (count > 0 ? Math.min(last + 1, count) * 100 / count : 0) + "%";
	}

	public void setTextSize2(int textSize) {
		this.textSize = textSize;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
	}

	public void setTheme(int theme) {
		this.theme = theme;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
	    //selected 记录当前显示的行号窗口，滑动窗口使其包含 position
	    if(selectAll){
	        selected.add(position);
	    }else{
	        // An empty window cannot slide, so it restarts in add mode from this position.
	        if(selected.isEmpty()){   //0活动的越界情况
	            selectAll = true;
	            selected.add(position);
	        }else if(position<(Integer)selected.first() ){ //小于当前窗口的第一，要向上移动窗口
	            // Example: window {5,6,7} and position 2. The loop steps to {3,4,5}, then the last
	            // element is swapped for 2, giving {2,3,4}. The size stays at 3. Each step adds
	            // before it removes, so a one-row window never runs empty.
	            while(position<(Integer)selected.first()-1){
	                selected.add((Integer)selected.first() -1);
	                selected.remove(selected.last());
	            }
	            selected.remove(selected.last());
	            selected.add(position);
	        }else if(position>(Integer)selected.last() ){ //大于当前窗口的最后，要向下移动窗口
	            while(position > (Integer)selected.last()+1){
	                selected.add((Integer)selected.last() +1);
	                selected.remove(selected.first());
	            }
	            selected.remove(selected.first());
	            selected.add(position);
	        }
	    }
	    
	    final View view;
		BookContentRowHolder holder = null;
		if (convertView == null)
		{
			view = LayoutInflater.from(activity).inflate(
					R.layout.book_content_row, null);
			holder = new BookContentRowHolder(view);
			view.setTag(holder);
		}
		else
		{
			holder = (BookContentRowHolder)convertView.getTag();
			view = convertView;
		}


		holder.getContentRowView().setTextSize(textSize);
		if(theme == 1){
			holder.getContentRowView().setTextColor(activity.getResources().getColor(R.color.day_word));
		}else{
			holder.getContentRowView().setTextColor(activity.getResources().getColor(R.color.night_word));
		}
		holder.getContentRowView().setText(((NamedCode)items.get(position)).getName());
		
		// Every bind asks the activity to refresh its views, so this runs once per row drawn.
		activity.refreshViews();
		return view;
	}

}
