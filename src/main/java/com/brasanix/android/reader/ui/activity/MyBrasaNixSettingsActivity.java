/*
 * Lets the user edit profile settings (avatar, nickname, birthday, gender and two app toggles) and
 * change the password, on two tabs that show or hide groups of views. User data loads on
 * UserInfoLoadThread, and results and toasts return through the handler, so view changes run on
 * the UI thread. A new avatar comes from the camera or the gallery. onContextItemSelected records
 * the source in pendingSource and starts the picker; onActivityResult then saves the image to a
 * fixed temp file, scales it into a 100 by 100 copy and posts CropDoneRunnable. deleteTempImages
 * removes these files when scaling fails or Back is pressed.
 */
package com.brasanix.android.reader.ui.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.config.AppConfig;
import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.activity.menu.PhotoMenuListener;
import com.brasanix.android.reader.ui.actions.AvatarAction;
import com.brasanix.android.reader.ui.image.ImageLoader;
import com.brasanix.android.reader.ui.listener.PressTouchListener;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.BrasaNixDatePicker;
import com.brasanix.android.reader.ui.widgets.UserPhotoDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class MyBrasaNixSettingsActivity extends BaseActivity {

	Spinner genderSpinner;
	Button birthdayButton;
	Button saveBasicButton;
	Button savePwdButton;
	Button confirmButton;
	Button cancelButton;
	EditText newPwdEdit;
	EditText confirmPwdEdit;
	EditText nickNameEdit;
	TextView leftTabLabel;
	TextView rightTabLabel;
	TextView userPhotoLabel;
	TextView changePhotoHint;
	TextView nickNameLabel;
	TextView birthdayLabel;
	TextView genderLabel;
	TextView userIdText;
	TextView userIdLabel;
	CheckBox bouncePanelCheck;
	CheckBox voiceEnabledCheck;
	Button rightCursorButton;
	Button leftCursorButton;
	RelativeLayout maskLayer;
	ReaderSettings userInfo;
	ImageButton userPhotoButton;
	ImageView previewImage;
	private final int codeFour = 4;
	private final int codeFive = 5;
	private final int codeSix = 6;
	/**
	 * cameraSource is set to 200 and gallerySource to 201, and pendingSource holds one of them.
	 * Both pickers use request code 1, so pendingSource is what onActivityResult uses to tell them
	 * apart.
	 */
	private int cameraSource;
	private int gallerySource;
	private int pendingSource;
	/**
	 * Path of the scaled avatar returned by saveScaledBitmap. It starts empty, and an empty or
	 * null value means deleteTempImages has no third file to remove.
	 */
	String croppedImagePath;

	public MyBrasaNixSettingsActivity() {
		cameraSource = 200;
		gallerySource = 201;
		pendingSource = cameraSource;
		croppedImagePath = "";
		// Created in the constructor, before onCreate, because onCreate and the press listeners
		// use it right away.
		handler = new SettingsMessageHandler(this);
	}

	Handler handler;

	final void loadUserSettings() {
		(new UserInfoLoadThread(this)).start();
	}

	/**
	 * Removes the fixed camera and gallery temp files, plus the scaled file when its path is set.
	 * Each delete is guarded by exists(), so calling this with nothing on disk changes nothing.
	 */
	private void deleteTempImages() {
		String s = (new
				StringBuilder(String.valueOf(ImageLoader.getImageDir()))).append(FileUtil.SEPARATOR).append("_mob_camera_icon_.jpg").toString();
		String s1 = (new
				StringBuilder(String.valueOf(ImageLoader.getImageDir()))).append(FileUtil.SEPARATOR)
				.append("_mob_select_icon_.jpg").toString();
		File file = new File(s);
		File file1 = new File(s1);
		if (file.exists())
			file.delete();
		if (file1.exists())
			file1.delete();
		if (croppedImagePath != null && !"".equals(croppedImagePath)) {
			File file2 = new File(croppedImagePath);
			if (file2.exists())
				file2.delete();
		}
	}

	/**
	 * Posting the toast through the handler lets this be called from a worker thread.
	 */
	private void showMessage(int i) {
		handler.post(new ToastRunnable2(this, i));
	}

	/**
	 * Fills and shows the basic-settings tab. Every field is read from userInfo, so userInfo must
	 * already be loaded. userIdText shows getToken from UserApiImpl.
	 */
	static void showBasicSettings(MyBrasaNixSettingsActivity activity) {
		activity.userPhotoLabel.setVisibility(View.VISIBLE);
		activity.changePhotoHint.setVisibility(View.VISIBLE);
		activity.nickNameLabel.setVisibility(View.VISIBLE);
		activity.birthdayLabel.setVisibility(View.VISIBLE);
		activity.genderLabel.setVisibility(View.VISIBLE);
		activity.genderSpinner.setVisibility(View.VISIBLE);
		activity.birthdayButton.setVisibility(View.VISIBLE);
		activity.saveBasicButton.setVisibility(View.VISIBLE);
		activity.nickNameEdit.setVisibility(View.VISIBLE);
		activity.userPhotoButton.setVisibility(View.VISIBLE);
		activity.userIdLabel.setVisibility(View.VISIBLE);
		activity.userIdText.setVisibility(View.VISIBLE);
		activity.bouncePanelCheck.setVisibility(View.VISIBLE);
		activity.voiceEnabledCheck.setVisibility(View.VISIBLE);
		BookService userService = new UserApiImpl(activity);
		activity.userIdText.setText(userService.getToken());
		activity.nickNameEdit.setText(activity.userInfo.getNickName());
		activity.nickNameEdit.setOnTouchListener(new NickNameTouchListener(activity));
		// A null or blank birthday shows the prompt string instead; for example, "  " counts as
		// blank after trim.
		if (activity.userInfo.getBirthday() != null && !activity.userInfo.getBirthday().trim().equals("")) {
			activity.birthdayButton.setText(activity.userInfo.getBirthday());
		} else {
			activity.birthdayButton.setText(R.string.click_modify_birthday);
		}
		activity.birthdayButton.setOnClickListener(new SettingsSaveListener(activity));
		ImageLoader.loadImage(activity.userPhotoButton, activity.userInfo.getIconUrl(), activity, activity.handler);
		activity.userPhotoButton.setOnCreateContextMenuListener(new PhotoMenuListener());
		activity.userPhotoButton.setOnClickListener(new SettingsMenuClickListener(activity));
		activity.changePhotoHint.setOnClickListener(new SettingsMenuClickListener(activity));
		// The spinner gets three entries at indexes 0, 1 and 2, in this order; the selection below
		// maps stored gender codes onto them.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item);
		adapter.add("男");
		adapter.add("女");
		adapter.add("保密");
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.genderSpinner.setAdapter(adapter);
		activity.genderSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(activity));
		// Gender code "0" selects index 1 and "1" selects index 0. Any other value, including
		// null, selects index 2, since "0".equals(null) is false.
		if ("0".equals(activity.userInfo.getGender())) {
			activity.genderSpinner.setSelection(1, true);
		} else if ("1".equals(activity.userInfo.getGender())) {
			activity.genderSpinner.setSelection(0, true);
		} else {
			activity.genderSpinner.setSelection(2, true);
		}
		activity.saveBasicButton.setOnClickListener(new NickNameSaveListener(activity));
		// Each checkbox is set from AppConfig before its listener is attached, so setting the
		// starting state does not fire the listener.
		boolean bouncePanelEnabled = AppConfig.getInstance(activity).isBouncePanelEnabled();
		activity.bouncePanelCheck.setChecked(bouncePanelEnabled);
		activity.bouncePanelCheck.setOnCheckedChangeListener(new SettingsToggleListener(activity));
		boolean voiceEnabled = AppConfig.getInstance(activity).isVoiceEnabled();
		activity.voiceEnabledCheck.setChecked(voiceEnabled);
		activity.voiceEnabledCheck.setOnCheckedChangeListener(new SettingsOtherToggleListener(activity));
	}

	/**
	 * Static bridge that gives other classes access to the private showMessage.
	 */
	static void postMessage(MyBrasaNixSettingsActivity activity, int i) {
		activity.showMessage(i);
	}

	/**
	 * Posts ResultListRunnable so the list is applied on the UI thread.
	 */
	static void postResultList(MyBrasaNixSettingsActivity activity, List list) {
		activity.handler.post(new ResultListRunnable(activity, list));
	}

	/**
	 * Hides the given views, e.g. the avatar preview and its buttons. Runs on the UI thread.
	 */
	static void hideViews(MyBrasaNixSettingsActivity activity, List list) {
		for (Object view : list) {
			((View) view).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Hides the voice setting, which hideBasicSettings leaves shown.
	 */
	static void hideLabels(MyBrasaNixSettingsActivity activity) {
		activity.voiceEnabledCheck.setVisibility(View.INVISIBLE);
	}

	static void hideBasicSettings(MyBrasaNixSettingsActivity activity) {
		activity.userPhotoLabel.setVisibility(View.INVISIBLE);
		activity.changePhotoHint.setVisibility(View.INVISIBLE);
		activity.nickNameLabel.setVisibility(View.INVISIBLE);
		activity.birthdayLabel.setVisibility(View.INVISIBLE);
		activity.genderLabel.setVisibility(View.INVISIBLE);
		activity.genderSpinner.setVisibility(View.INVISIBLE);
		activity.birthdayButton.setVisibility(View.INVISIBLE);
		activity.saveBasicButton.setVisibility(View.INVISIBLE);
		activity.nickNameEdit.setVisibility(View.INVISIBLE);
		activity.userPhotoButton.setVisibility(View.INVISIBLE);
		activity.userIdLabel.setVisibility(View.INVISIBLE);
		activity.userIdText.setVisibility(View.INVISIBLE);
		activity.bouncePanelCheck.setVisibility(View.INVISIBLE);
	}

	static void hidePasswordFields(MyBrasaNixSettingsActivity activity) {
		activity.newPwdEdit.setVisibility(View.INVISIBLE);
		activity.confirmPwdEdit.setVisibility(View.INVISIBLE);
		activity.savePwdButton.setVisibility(View.INVISIBLE);
	}

	static void showPasswordFields(MyBrasaNixSettingsActivity activity) {
		activity.newPwdEdit.setVisibility(View.VISIBLE);
		activity.confirmPwdEdit.setVisibility(View.VISIBLE);
		activity.savePwdButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Seeds a date picker from the stored birthday, split on "/" in year, month, day order. For
	 * example, "1985/7/20" gives year 1985, month 6 and day 20. A value without exactly three
	 * parts falls back to 1 January 1990, with month 0. The chosen date goes to
	 * DatePickerConfirmListener together with the picker.
	 */
	static void showBirthdayDialog(MyBrasaNixSettingsActivity activity) {
		String birthday = activity.userInfo.getBirthday();
		String[] parts;
		int month;
		int day;
		int year;
		if (birthday != null && !birthday.equals("") && (parts = birthday.split("/")) != null && parts.length == 3) {
			year = Integer.parseInt(parts[0]);
			// the date picker expects a zero-based month
			month = Integer.parseInt(parts[1]) - 1;
			day = Integer.parseInt(parts[2]);
		} else {
			year = 1990;
			day = 1;
			month = 0;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		BrasaNixDatePicker picker = new BrasaNixDatePicker(activity, year, month, day);
		builder.setTitle("您的生日");
		builder.setView(picker);
		builder.setPositiveButton("确定", new DatePickerConfirmListener(activity, picker));
		builder.show();
	}

	/**
	 * The request code i is not checked; pendingSource alone picks the branch.
	 */
	@Override
	protected void onActivityResult(int i, int j, Intent intent) {
		super.onActivityResult(i, j, intent);

		String s = "";
		// The camera was told to write straight to the camera temp file. If that file is missing,
		// the small bitmap in the result's "data" extra is saved to the same file instead.
		if (pendingSource == cameraSource) {
			s = (new
					StringBuilder(String.valueOf(ImageLoader.getImageDir()))).append(FileUtil.SEPARATOR).append("_mob_camera_icon_.jpg")
					.toString();
			if (!(new File(s)).exists())
				if (intent == null || intent.getExtras() == null) {
					showMessage(R.string.lib_invalid_image_type);
					return;
				} else {
					Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
					if (!FileUtil.saveBitmap(bitmap,
							android.graphics.Bitmap.CompressFormat.JPEG,
							"_mob_camera_icon_.jpg", ImageLoader.getImageDir())) {
						showMessage(R.string.lib_invalid_image_type);
						return;
					}
					// The bitmap is recycled only after saving, because its pixels are needed to
					// write the JPEG.
					if (bitmap != null)
						bitmap.recycle();
				}
		} else if (pendingSource == gallerySource) {
			// -1 is Activity.RESULT_OK, so a cancelled gallery pick returns and leaves everything
			// as it was.
			if (j != -1)
				return;
			Uri uri = intent.getData();
			ContentResolver contentresolver = getContentResolver();
			Bitmap bitmap1;
			// The picked content URI is decoded through the ContentResolver and saved again as the
			// gallery temp JPEG. This way both sources reach the scaling step as a file path in s.
			try {
				bitmap1 = BitmapFactory.decodeStream(contentresolver
						.openInputStream(uri));
			} catch (FileNotFoundException _ex) {
				showMessage(R.string.lib_invalid_image_type);
				return;
			}
			s = (new
					StringBuilder(String.valueOf(ImageLoader.getImageDir()))).append(FileUtil.SEPARATOR).append("_mob_select_icon_.jpg")
					.toString();
			if (!FileUtil.saveBitmap(bitmap1,
					android.graphics.Bitmap.CompressFormat.JPEG,
					"_mob_select_icon_.jpg", ImageLoader.getImageDir())) {
				showMessage(R.string.lib_invalid_image_type);
				return;
			}
			if (bitmap1 != null)
				bitmap1.recycle();
		}
		// Scales the saved file to 100 by 100 under another fixed name, with 1 passed as the last
		// argument. A null or empty result means scaling failed, so all temp files are removed;
		// otherwise CropDoneRunnable is posted.
		croppedImagePath = ImageLoader.saveScaledBitmap(s, 100, 100,
				"_mob_sqr_compress_image.jpg", 1);
		if (croppedImagePath == null || "".equals(croppedImagePath))
			deleteTempImages();
		else
			handler.post(new CropDoneRunnable(this));
	}

	@Override
	public boolean onContextItemSelected(MenuItem menuitem) {
		
		boolean result;
		
		switch (menuitem.getItemId()) {
		default:
			result = super.onContextItemSelected(menuitem);			
			break;

		// Camera choice. pendingSource is set before the picker starts because onActivityResult
		// reads it. The parent directory is created first so the camera app can write to the file
		// passed in the "output" extra, the MediaStore EXTRA_OUTPUT key.
		case 3001:
			pendingSource = cameraSource;
			File file = new File(new StringBuilder(String.valueOf(ImageLoader
					.getImageDir())).append(FileUtil.SEPARATOR)
					.append("_mob_camera_icon_.jpg").toString());
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra("output", Uri.fromFile(file));
			startActivityForResult(intent, 1);
			return true;

		// Gallery choice. The directory is created here as well, because onActivityResult saves
		// the picked image into it.
		case 3011:
			pendingSource = gallerySource;
			File file1 = new File(new StringBuilder(String.valueOf(ImageLoader
					.getImageDir())).append(FileUtil.SEPARATOR)
					.append("_mob_select_icon_.jpg").toString());
			if (!file1.getParentFile().exists())
				file1.getParentFile().mkdirs();
			Intent intent1 = new Intent();
			intent1.setType("image/*");
			intent1.setAction("android.intent.action.GET_CONTENT");
			startActivityForResult(intent1, 1);
			return true;

		// Opens UserPhotoDialog with an AvatarAction bound to the avatar button. Feature 1 is
		// Window.FEATURE_NO_TITLE, requested before show as the platform requires.
		case 3021:
			AvatarAction avataraction = new AvatarAction(this, handler,
					userPhotoButton);
			UserPhotoDialog userphotodialog = new UserPhotoDialog(this,
					avataraction, handler);
			userphotodialog.requestWindowFeature(1);
			userphotodialog.show();
			result = true;
			break;
		}
		
		return result;
	}

	@Override
	public final Handler getHandler() {
		return handler;
	}

	/**
	 * Left empty; user settings are loaded by loadUserSettings, which onCreate starts at its end.
	 */
	@Override
	public final void loadData() {
	}

	/**
	 * Activity初始化入口
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.my_brasanix_basic_setting);
		initMainViews(true);
		confirmButton = (Button) findViewById(R.id.confirmBtn);
		cancelButton = (Button) findViewById(R.id.cancelBtn);
		previewImage = (ImageView) findViewById(R.id.previewImage);
		maskLayer = (RelativeLayout) findViewById(R.id.maskLayer);
		userPhotoLabel = (TextView) findViewById(R.id.userPhotoLabel);
		changePhotoHint = (TextView) findViewById(R.id.changePhotoHint);
		nickNameLabel = (TextView) findViewById(R.id.nickNameLabel);
		birthdayLabel = (TextView) findViewById(R.id.birthdayLabel);
		genderLabel = (TextView) findViewById(R.id.genderLabel);
		leftTabLabel = (TextView) findViewById(R.id.leftItemText);
		rightTabLabel = (TextView) findViewById(R.id.rightItemText);
		userIdLabel = (TextView) findViewById(R.id.userIdLabel);
		userIdText = (TextView) findViewById(R.id.userIdText);
		bouncePanelCheck = (CheckBox) findViewById(R.id.bouncePanelCB);
		voiceEnabledCheck = (CheckBox) findViewById(R.id.voiceEnabledCB);
		genderSpinner = (Spinner) findViewById(R.id.genderSpinner);
		birthdayButton = (Button) findViewById(R.id.birthdayButton);
		saveBasicButton = (Button) findViewById(R.id.saveBasicSettingBtn);
		savePwdButton = (Button) findViewById(R.id.savePwdBtn);
		nickNameEdit = (EditText) findViewById(R.id.nickNameEditText);
		newPwdEdit = (EditText) findViewById(R.id.newPwdEditText);
		confirmPwdEdit = (EditText) findViewById(R.id.confirmEditText);
		userPhotoButton = (ImageButton) findViewById(R.id.userPhotoImage);
		leftCursorButton = (Button) findViewById(R.id.subMenuLeftCursorButton);
		rightCursorButton = (Button) findViewById(R.id.subMenuRightCursorButton);
		leftCursorButton.setVisibility(View.VISIBLE);		
		
		initHomeNav(false);
		initFriendsNav(false);
		initBookmarkNav(false);
		initEventsNav(false);
		initMicroblogNav(false);
		initSettingNav();
		initExitNav();
		initRefreshNav();
		initMyBookshelfNav();
		initContinueReadingNav();

		newPwdEdit.setOnTouchListener(new PasswordTouchListener(this));
		confirmPwdEdit.setOnTouchListener(new ConfirmPasswordTouchListener(
				this));
		savePwdButton.setOnClickListener(new PasswordChangeListener(this));
		maskLayer.setOnClickListener(new EmptyClickListener(this));
		previewImage.setOnClickListener(new EmptyClickListener2(this));
		// While touched, both dialog buttons swap between the normal and pressed drawables through
		// PressTouchListener; each button's click goes to its own listener.
		confirmButton.setOnTouchListener(new PressTouchListener(confirmButton,
				R.drawable.lib_write_button1_n,
				R.drawable.lib_write_button1_h, handler, true));
		confirmButton.setOnClickListener(new RefreshPostClickListener(this));
		cancelButton.setOnTouchListener(new PressTouchListener(cancelButton,
				R.drawable.lib_write_button1_n,
				R.drawable.lib_write_button1_h, handler, true));
		cancelButton.setOnClickListener(new ClearCacheClickListener(this));
		leftTabLabel.setOnClickListener(new HidePanelClickListener(this));
		rightTabLabel.setOnClickListener(new ShowPanelClickListener(this));
		handler.sendEmptyMessage(3);
		// The left tab starts highlighted in the touch color and the right tab in white.
		leftTabLabel.setTextColor(getResources().getColor(
				R.color.main_menu_touch));
		rightTabLabel.setTextColor(getResources().getColor(R.color.white));
		// Started last, after every view and listener is set, because the loaded data is applied
		// to these views.
		loadUserSettings();
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		// 4 is KeyEvent.KEYCODE_BACK, so leaving by Back removes the temp avatar files. The event
		// still goes to the superclass, so normal Back handling follows.
		if (i == 4)
			deleteTempImages();
		return super.onKeyDown(i, keyevent);
	}
}
