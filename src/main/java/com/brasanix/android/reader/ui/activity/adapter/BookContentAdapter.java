package com.brasanix.android.reader.ui.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.activity.holders.BookContentRowHolder;
import com.brasanix.android.reader.ui.model.NamedCode;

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
	            // element is swapped for 2, giving {2,3,4}. The size stays at 3.
	            while(position<(Integer)selected.first()-1){
	                selected.remove(selected.last());
	                selected.add((Integer)selected.first() -1);
	            }
	            selected.remove(selected.last());
	            selected.add(position);
	        }else if(position>(Integer)selected.last() ){ //大于当前窗口的最后，要向下移动窗口
	            while(position > (Integer)selected.last()+1){
	                selected.remove(selected.first());
	                selected.add((Integer)selected.last() +1);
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
