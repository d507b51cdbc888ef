/*
 * Full-screen dialog for picking an avatar from a grid of emoticon images split into male and
 * female tabs. onCreate finds its views, wires the back, male and female controls, and loads mode
 * 1. Each tab click recolours both tab labels and calls loadPhotos, which posts a
 * PhotoListLoadRunnable to the handler. That runnable rebuilds the grid's adapter from the context
 * and the AvatarAction held here.
 */
package com.brasanix.android.reader.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.actions.AvatarAction;

public final class UserPhotoDialog extends Dialog {

	public UserPhotoDialog(Context activity, AvatarAction callback, Handler handler) {
		super(activity);
		this.context = activity;
		this.callback = callback;
		this.handler = handler;
	}
	
	Context context;
	GridView gridView; // 显示列表容器
	private TextView backView;
	TextView maleView; // 男性显示容器
	TextView femaleView; // 女性显示容器
	private RelativeLayout selectionBox;
	AvatarAction callback;
	private Handler handler;
	
	/**
	 * gender 1 selects the mobile map and any other value the face map; posting keeps the grid
	 * update on the handler's thread.
	 */
	final void loadPhotos(int gender) {
		handler.post(new PhotoListLoadRunnable(this, gender));
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// Sets the fullscreen flag before setContentView, so the status bar is hidden while the
    	// dialog shows.
    	getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_user_photo);
        setTitle(R.string.user_photo_title);
        selectionBox = ((RelativeLayout) findViewById(R.id.photoSelectionBox));
        maleView = ((TextView) findViewById(R.id.maleItem));
        femaleView = ((TextView) findViewById(R.id.femaleItem));
        backView = ((TextView) findViewById(R.id.back));
        gridView = ((GridView) findViewById(R.id.userPhotoGridView));
        selectionBox.setBackgroundResource(R.drawable.bg);
        backView.setOnClickListener(new DismissClickListener4(this));
        maleView.setOnClickListener(new MaleTabClickListener(this));
        femaleView.setOnClickListener(new FemaleTabClickListener(this));
        // Starts on mode 1, the same mode the male tab loads.
        loadPhotos(1);
	}

}
