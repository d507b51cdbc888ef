/*
 * Robolectric tests that drive the settings screen the way a user would. openSettings clicks
 * home's settings image, passes through the login screen as linxiaoyu, and opens settings again
 * from the home that login returns. settingsAgain reuses that stored home to open a fresh settings
 * screen, so each test can check what was kept after saving. Entries are filled through the dialog
 * a touch opens (tap, then enter), and password changes go through changePassword. Because the
 * home field is shared, openSettings or an explicit assignment must come before any settingsAgain
 * call.
 */
package com.brasanix.android.reader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.brasanix.android.reader.AppTestCase;
import com.brasanix.android.reader.R;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.ui.activity.BrasaNixReaderHomeActivity;
import com.brasanix.android.reader.ui.activity.LoginRegActivity;
import com.brasanix.android.reader.ui.activity.MyBrasaNixSettingsActivity;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Settings (J51-J54): from home's settings button, logged in through the login screen. */
public class SettingsJobsTest extends AppTestCase {

    /**
     * Holds the home screen that the last login produced. settingsAgain clicks its settings image,
     * so the field must be set before that call.
     */
    private BrasaNixReaderHomeActivity home;

    /** Home -> settings (gated) -> the login screen -> logs in -> home -> settings. */
    private MyBrasaNixSettingsActivity openSettings() {
        // This first home is not logged in, so the test expects its settings click to lead to
        // LoginRegActivity rather than to settings.
        home = Robolectric.buildActivity(BrasaNixReaderHomeActivity.class).setup().get();
        home.findViewById(R.id.settingImg).performClick();
        // The home returned by logIn replaces the logged-out one, and later settingsAgain calls
        // start from it.
        home = logIn(nextScreen(LoginRegActivity.class, 20000), "linxiaoyu");
        return settingsAgain();
    }

    private MyBrasaNixSettingsActivity settingsAgain() {
        home.findViewById(R.id.settingImg).performClick();
        MyBrasaNixSettingsActivity s = nextScreen(MyBrasaNixSettingsActivity.class, 20000);
        // userIdText being shown is the sign that the profile has arrived; the wait limit is
        // 20000.
        waitUntil("the profile", 20000, () -> s.findViewById(R.id.userIdText).isShown());
        return s;
    }

    /**
     * Sends raw touch events instead of performClick, so views that act on touches receive a down
     * and an up. Both events share downTime t and the up comes 50 ms later, which keeps it a short
     * press.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Touches an entry, types into the text dialog it opens and confirms. */
    private static void enter(MyBrasaNixSettingsActivity s, int field, String text) {
        tap(s.findViewById(field));
        // The dialog that the tap just opened is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        dialog.findViewById(R.id.dialogYesButton).performClick();
        // Waiting until the field shows the text confirms that the dialog wrote its value back
        // before the caller goes on.
        waitUntil("the entry", 2000, () -> text.equals(((EditText) s.findViewById(field)).getText().toString()));
    }

    @Test
    public void j51ProfileIsShownEditedAndSaved() {
        MyBrasaNixSettingsActivity s = openSettings();
        String shown = screenText(s);
        // The expected block assumes screenText puts each shown label and value on its own line,
        // in screen order.
        assertTrue(shown, shown.contains("linxiaoyu\n昵称\n林小雨\n生日\n1996/4/12\n性别\n女"));
        enter(s, R.id.nickNameEditText, "小雨点");
        s.findViewById(R.id.birthdayButton).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.brasanixDatePicker)).updateDate(1997, 10, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) s.findViewById(R.id.genderSpinner)).setSelection(2);
        // Lets the spinner's queued selection work run on the main looper before the save reads
        // position 2. That position is read back as 保密.
        shadowOf(Looper.getMainLooper()).idle();
        s.findViewById(R.id.saveBasicSettingBtn).performClick();
        waitUntil("保存成功!", 10000, () -> screenText(s).contains("保存成功!"));
        // The server keeps it: a new settings screen loads it back.
        shown = screenText(settingsAgain());
        assertTrue(shown, shown.contains("昵称\n小雨点\n生日\n1997/11/3\n性别\n保密"));
    }

    @Test
    public void j52PasswordIsChangedAndTheNewOneLogsIn() {
        changePassword(openSettings(), "abc12345");
        // The login screen fills in the new password it keeps for the account, and it logs in.
        LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        EditText pwd = login.findViewById(R.id.loginPwdInput);
        // The field is emptied first, so the wait below passes only when the screen fills in the
        // kept password after the account is typed.
        pwd.setText("");
        ((EditText) login.findViewById(R.id.loginAccountInput)).setText("linxiaoyu");
        waitUntil("the kept password", 5000, () -> "abc12345".equals(pwd.getText().toString()));
        // Logged in without saving the password, the next change is not kept for the account.
        ((CheckBox) login.findViewById(R.id.savePwdCB)).setChecked(false);
        login.findViewById(R.id.loginBtn).performClick();
        // home must point at this new login's home, because settingsAgain clicks its settings
        // image.
        home = nextScreen(BrasaNixReaderHomeActivity.class, 20000);
        changePassword(settingsAgain(), "xyz12345");
        LoginRegActivity next = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        EditText unsaved = next.findViewById(R.id.loginPwdInput);
        unsaved.setText("");
        ((EditText) next.findViewById(R.id.loginAccountInput)).setText("linxiaoyu");
        // Runs any pending fill-in work; the field staying empty shows that xyz12345 was not kept.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", unsaved.getText().toString());
    }

    /**
     * rightItemText switches to the password tab. Both entries go through their dialogs, and the
     * save must show 保存成功! within 10000.
     */
    private static void changePassword(MyBrasaNixSettingsActivity s, String pwd) {
        s.findViewById(R.id.rightItemText).performClick();
        waitUntil("the password tab", 2000, () -> s.findViewById(R.id.savePwdBtn).isShown());
        enter(s, R.id.newPwdEditText, pwd);
        enter(s, R.id.confirmEditText, pwd);
        s.findViewById(R.id.savePwdBtn).performClick();
        waitUntil("保存成功!", 10000, () -> screenText(s).contains("保存成功!"));
    }

    @Test
    public void j52PasswordRuleRefusesShortLongOddAndUnequalEntries() {
        MyBrasaNixSettingsActivity s = openSettings();
        s.findViewById(R.id.rightItemText).performClick();
        waitUntil("the password tab", 2000, () -> s.findViewById(R.id.savePwdBtn).isShown());
        // Each row holds the new password, its confirmation and the expected tip: 5 characters is
        // too short, 13 (abc + 9 digits + x) is too long, an underscore is refused, and abc123
        // against abc124 do not match.
        String[][] cases = {{"abc12", "abc12", "密码请控制在6到12位"}, {"abc123456789x", "abc123456789x", "密码请控制在6到12位"},
            {"abc_123", "abc_123", "密码必须由数字或大小写字母组成"}, {"abc123", "abc124", "新密码和确认密码不一致"}};
        for (String[] c : cases) {
            ((EditText) s.findViewById(R.id.newPwdEditText)).setText(c[0]);
            ((EditText) s.findViewById(R.id.confirmEditText)).setText(c[1]);
            // Fields are set directly rather than through enter, because the rules are checked
            // when saving.
            s.findViewById(R.id.savePwdBtn).performClick();
            String shown = screenText(s);
            assertTrue(c[0] + ": " + shown, shown.contains(c[2]));
            // The tip goes after its delay.
            waitUntil("the tip to go", 5000, () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return !screenText(s).contains(c[2]);
            });
        }
    }

    @Test
    public void j53PackagedPhotoBecomesTheAvatar() {
        MyBrasaNixSettingsActivity s = openSettings();
        // Calls the context-menu handler directly with item id 3021. The test then expects a
        // dialog holding the photo grid.
        s.onContextItemSelected(new RoboMenuItem(3021));
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.userPhotoGridView);
        waitUntil("the photos", 5000, () -> grid.getChildCount() > 0);
        tap(grid.getChildAt(0));
        // String.valueOf turns a missing toast into "null" instead of failing on null.
        waitUntil("修改头像成功！", 10000, () -> "修改头像成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The icon must be img/ followed by lower-case letters, digits or underscores, ending in
        // .jpg.
        assertTrue(linsIcon(), linsIcon().matches("img/[a-z0-9_]+\\.jpg"));
    }

    private String linsIcon() {
        // Reads the server's private users map through reflection, takes the entry keyed 10001,
        // and returns its icon field.
        return ReflectionHelpers.getField(((Map<?, ?>) ReflectionHelpers.getField(server, "users")).get(10001), "icon");
    }

    @Test
    public void j53GalleryPhotoIsScaledPreviewedAndUploaded() {
        MyBrasaNixSettingsActivity s = openSettings();
        s.onContextItemSelected(new RoboMenuItem(3011));
        // Item 3011 is expected to start an ACTION_GET_CONTENT picker for a result.
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Registers 64 zero bytes as the content behind the URI, so the screen has a stream to
        // open when the result arrives.
        shadowOf(s.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[64]));
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        waitUntil("the preview", 5000, () -> s.findViewById(R.id.confirmBtn).isShown());
        s.findViewById(R.id.confirmBtn).performClick();
        waitUntil("上传成功！", 10000, () -> "上传成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A gallery upload is expected to store a name starting img/head_10001_, unlike the
        // packaged-photo pattern.
        assertTrue(linsIcon(), linsIcon().startsWith("img/head_10001_"));
    }

    @Test
    public void j54NoticeBoxesAreKeptAndReadBack() {
        MyBrasaNixSettingsActivity s = openSettings();
        CheckBox bounce = s.findViewById(R.id.bouncePanelCB);
        CheckBox voice = s.findViewById(R.id.voiceEnabledCB);
        // Both notice boxes start checked, so a single click on each turns it off.
        assertTrue(bounce.isChecked() && voice.isChecked());
        bounce.performClick();
        voice.performClick();
        MyBrasaNixSettingsActivity again = settingsAgain();
        assertFalse(((CheckBox) again.findViewById(R.id.bouncePanelCB)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.voiceEnabledCB)).isChecked());
        // the store the message panel and the message sound read
        assertFalse(UserDataStore.getInstance(again).isForceBouncePanel() || UserDataStore.getInstance(again).isVoiceEnabled());
    }
}
