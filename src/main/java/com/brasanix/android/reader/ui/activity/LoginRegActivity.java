package com.brasanix.android.reader.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.model.BookFile;

import java.util.List;

/**
 * 登录与注册：用帐号或邮箱加密码登录，或同意用户条款后一键注册。
 */
public class LoginRegActivity extends BaseActivity {

	/**
	 * The handler is created on the UI thread. The login thread reaches the UI through it.
	 */
	Handler handler = new Handler();
	/**
	 * The account field. The suggestion helpers know it as accountInput, the rest as
	 * userNameField.
	 */
	AutoCompleteTextView userNameField;
	AutoCompleteTextView accountInput;
	/**
	 * The password field; accountNameView is the same view, filled with the saved password of a
	 * known account.
	 */
	EditText passwordField;
	TextView accountNameView;
	CheckBox savePwdCheckBox;
	CheckBox autoLoginCheckBox;
	CheckBox declarationCheckBox;
	/**
	 * Shown while logging in; the login thread dismisses it.
	 */
	ProgressDialog progressDialog;

	/**
	 * Called with checked fields from the login button; the login itself runs on a worker.
	 */
	static void doLogin(LoginRegActivity activity, String account, String pwd, boolean rememberPwd, boolean autoLogin) {
		// Shown before the worker starts, so the dialog exists when the thread dismisses it. This
		// form of show is not cancelable by the user.
		activity.progressDialog = ProgressDialog.show(activity, "请稍候……", "正在登录，请稍候……", true);
		new LoginThread(activity, account, pwd, rememberPwd, autoLogin).start();
	}

	/**
	 * Called from the login thread, so the dialog is posted to the UI thread.
	 */
	static void showLoginError(LoginRegActivity activity, String account) {
		// Login errors arrive on the worker thread, and dialogs must be built on the UI thread.
		activity.handler.post(new LoginErrorDialogRunnable(activity, account));
	}

	@Override
	public final Handler getHandler() {
		return handler;
	}

	@Override
	public final void loadData() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_reg);
		initMainViews(true);
		userNameField = (AutoCompleteTextView) findViewById(R.id.loginAccountInput);
		accountInput = userNameField;
		passwordField = (EditText) findViewById(R.id.loginPwdInput);
		accountNameView = passwordField;
		savePwdCheckBox = (CheckBox) findViewById(R.id.savePwdCB);
		autoLoginCheckBox = (CheckBox) findViewById(R.id.autoLoginCB);
		declarationCheckBox = (CheckBox) findViewById(R.id.declarationCB);

		// The last user is filled in before the watcher is added; the password only when it was
		// saved.
		UserDataStore userDataStore = UserDataStore.getInstance(this);
		BookFile user = userDataStore.getUser();
		// The saved states are set before the check listeners are added below, so restoring them
		// does not trigger the linked box changes.
		savePwdCheckBox.setChecked(userDataStore.isSavePwd());
		autoLoginCheckBox.setChecked(userDataStore.isAutoLogin());
		// In BookFile, getTitle is the account name and getAuthor the password.
		userNameField.setText(user.getTitle());
		if (userDataStore.isSavePwd()) {
			passwordField.setText(user.getAuthor());
		}

		findViewById(R.id.loginBtn).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.regBtn).setOnClickListener(new AgreementCheckClickListener(this));
		findViewById(R.id.declarationLink).setOnClickListener(new ShowAgreementClickListener(this));
		// Auto-login needs a saved password, and dropping the password drops auto-login.
		autoLoginCheckBox.setOnCheckedChangeListener(new RememberPasswordCheckListener(this));
		savePwdCheckBox.setOnCheckedChangeListener(new AutoLoginCheckListener(this));

		// Accounts used on this phone are suggested; with none stored, the server is asked for
		// the accounts of this device.
		List accounts = new UserApiImpl(this).listAll();
		userNameField.addTextChangedListener(new AccountTextWatcher(this, accounts));
		// Posting runs the loader after onCreate returns. The flag tells it whether any accounts
		// were found on the phone.
		handler.post(new AccountSuggestionLoader(this, !accounts.isEmpty()));

		// Set when the account was logged in elsewhere and this session was closed.
		String errorMsg = getIntent().getStringExtra("ERROR_MSG");
		// With no ERROR_MSG extra this is a normal start and no dialog is shown.
		if (errorMsg != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage(errorMsg);
			// A null listener means the button only closes the dialog.
			builder.setPositiveButton("确定", null);
			builder.show();
		}
	}
}
