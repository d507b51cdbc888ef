/*
 * Splash screen that decides which screen the app opens. onCreate resets shared session state,
 * reads a book and chapter from a VIEW intent's file path or from BOOK_ID and BOOK_NAME extras,
 * and starts WelcomeLoginCheckThread and three timers. Once loadState leaves MODE_NONE,
 * navigateNext picks the reader, the chapter list or the home screen and finishes this activity.
 * access$600 counts ticks while waiting and goes home after a long wait.
 */
package com.brasanix.android.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.cache.NetworkUtil;
import com.brasanix.android.reader.db.BookInfoDatabase;
import com.brasanix.android.reader.db.BookshelfDao;
import com.brasanix.android.reader.ui.activity.config.AppConstants;
import com.brasanix.android.reader.ui.activity.state.ActivityState;
import com.brasanix.android.reader.ui.model.BookDetail;
import com.brasanix.android.reader.ui.model.BookInfo;
import com.brasanix.android.reader.ui.model.PageInfo;

import java.io.File;
import java.util.Timer;

public class WelcomeActivity extends Activity {

    ImageView sparkImage;

    Timer sparkTimer;
    Timer jumpTimer;

    private TextView copyrightText;

    /**
     * The STATE_ and MODE_ values share loadState. MODE_NONE, 0, means no result yet, and
     * STATE_READY has the same value 1 as MODE_BOOK.
     */
    int STATE_READY = 1;
    int STATE_FAILED = 2;
    int STATE_CANCEL = 3;

    private final int MODE_BOOK = 1;
    private final int MODE_HOME = 2;
    private final int MODE_NONE = 0;

    int loadState = MODE_NONE;
    /**
     * tickCount counts access$600 calls, and elapsedMinutes counts each time tickCount rolls over
     * past 60.
     */
    int tickCount = 0;
    int elapsedMinutes = 0;

    /**
     * Set before leaving, so navigateNext starts a screen and finishes at most once, even if
     * called again.
     */
    private boolean navigated = false;

    private String bookName;
    private int bookId = 0;
    private String chapterName;
    private int chapterId = 0;

    Handler handler = new WelcomeMessageHandler(this);

    final void navigateNext() {
        // Nothing happens until a load result exists.
        if (loadState == MODE_NONE || navigated) {
            return;
        }

        navigated = true;

        // Cancelling the repeating timers stops their tasks from running after this activity
        // finishes.
        sparkTimer.cancel();
        jumpTimer.cancel();

        Intent targetIntent = null;

        // A ready result opens the most specific target known. A chapter id above 0 opens the
        // reader at scroll 0; otherwise a book id above 0 opens its chapter list; otherwise the
        // home screen opens.
        if (loadState == STATE_READY) {
            if ((ActivityState.current == null)) {
                if (chapterId > 0) {
                    targetIntent = new Intent(WelcomeActivity.this,
                            BookReaderActivity.class);
                    targetIntent.putExtra("BOOK_ID", bookId);
                    targetIntent.putExtra("BOOK_NAME", bookName);
                    targetIntent.putExtra("CHAPTER_ID", chapterId);
                    targetIntent.putExtra("CHAPTER_NAME", chapterName);
                    targetIntent.putExtra("READER_SCROLL_Y", 0);
                } else if (bookId > 0) {
                    targetIntent = new Intent(WelcomeActivity.this,
                            BookChapterListActivity.class);
                    // The chapter list reads the book from a bookmark object.
                    BookInfo bookMark = new BookInfo();
                    bookMark.setCurrentChapter(bookId);
                    bookMark.setDescription(bookName);
                    targetIntent.putExtra("BOOK_MARK_OBJECT", bookMark);
                } else {
                    targetIntent = new Intent(
                            WelcomeActivity.this,
                            BrasaNixReaderHomeActivity.class);
                }
            }

        } else {
            // Any result other than ready goes home, with a toast only when no network is
            // available.
            if (!NetworkUtil.isNetworkAvailable(WelcomeActivity.this)) {
                Toast.makeText(WelcomeActivity.this, "登录失败！您可以继续其他本地操作。",
                        2000).show();
            }

            targetIntent = new Intent(WelcomeActivity.this,
                    BrasaNixReaderHomeActivity.class);
        }

        startActivity(targetIntent);
        finish();
    }

    static void access$200(WelcomeActivity activity) {
        // Slides the spark image 40 pixels right at a constant rate over 2000 ms, the same length
        // as the spark timer's period.
        Animation sparkAnimation = new TranslateAnimation(0.0F, 40.0F, 0.0F, 0.0F);
        sparkAnimation.setInterpolator(new LinearInterpolator());
        sparkAnimation.setDuration(2000L);
        activity.sparkImage.startAnimation(sparkAnimation);
    }

    static void access$600(WelcomeActivity activity) {
        // With no result yet (loadState 0), each call counts toward a timeout. tickCount rolls
        // over after 61 calls, so elapsedMinutes reaches 2 on the 122nd call and the screen goes
        // home without waiting for a result.
        if (activity.loadState == 0) {
            activity.tickCount++;
            if (activity.tickCount > 60) {
                activity.tickCount = 0;
                activity.elapsedMinutes++;
            }
            if (activity.elapsedMinutes >= 2) {
                activity.sparkTimer.cancel();
                activity.jumpTimer.cancel();
                activity.startActivity(new Intent(activity, BrasaNixReaderHomeActivity.class));
                activity.finish();
            }
        } else if (activity.tickCount >= 8) {
            // Once a result exists, navigation happens when tickCount is at least 8. A count left
            // over from the waiting phase can make this immediate, and earlier calls only add to
            // tickCount.
            activity.navigateNext();
        } else {
            activity.tickCount++;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.brasanix_welcome);

        // These resets happen before the login check thread is started further down.
        ActivityState.current = null;
        ActivityState.active = false;

        AppConstants.ENABLED = true;
        AppConstants.SESSION_KEY = "";

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        copyrightText = (TextView) findViewById(R.id.copyRightText);
        String appVersion = getResources().getString(R.string.app_version);

        copyrightText.setText(Html
                .fromHtml("版权所有©星阅工作室<br/>Android " + appVersion + " Beta"));

        try {

            Intent intent = getIntent();

            // A VIEW intent with a file path supplies the book and chapter. The parent folder name
            // is the book id, and the file name up to its last '-' is the chapter id: a file 45-x
            // inside folder 123 gives book 123, chapter 45. Both ids are then looked up in the
            // databases.
            if ("android.intent.action.VIEW".equals(intent.getAction())) {
                String uri = intent.getDataString();
                String path = uri.replace("file://", "");
                File f = new File(path);

                if (f.exists()) {

                    String chapterIdStr = f.getName().substring(0,
                            f.getName().lastIndexOf("-"));
                    String bookIdStr = f.getParentFile().getName();

                    PageInfo firstChapter = BookInfoDatabase.getInstance(this)
                            .getChapter(Integer.parseInt(bookIdStr),
                                    Integer.parseInt(chapterIdStr));

                    BookDetail bd = BookshelfDao.getInstance(this).findBookById(Integer.parseInt(bookIdStr));

                    // The ids and names kept come from the stored records: getPageCount and
                    // getTitle3 for the book, and getPageNo and getChapterTitle for the chapter.
                    bookId = bd.getPageCount();
                    bookName = bd.getTitle3();

                    chapterId = firstChapter.getPageNo();
                    chapterName = firstChapter.getChapterTitle();
                }
            }

        } catch (Exception ex) {
            // Any exception, such as a name without '-', a non-numeric id or a failed lookup,
            // resets all four fields. navigateNext then opens the home screen unless extras supply
            // a book.
            bookId = 0;
            bookName = "";
            chapterId = 0;
            chapterName = "";
        }

        // Extras are read after the file path and override bookId and bookName. An absent BOOK_ID
        // reads as 0 and an absent BOOK_NAME as null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bookId = getIntent().getExtras().getInt("BOOK_ID");
            bookName = getIntent().getExtras().getString("BOOK_NAME");
        }

        new WelcomeLoginCheckThread(this).start();

        sparkImage = (ImageView) findViewById(R.id.welcomeSparkImage);

        sparkTimer = new Timer();
        WelcomeSplashTask sparkTask = new WelcomeSplashTask(this);
        // The spark task runs at once and then every 2000 ms, the guide task runs once after 4000
        // ms, and the jump task runs at once and then every 500 ms. Only sparkTimer and jumpTimer
        // are fields, and navigateNext cancels those two.
        sparkTimer.schedule(sparkTask, 0, 2000);

        Timer guideTimer = new Timer();
        WelcomeGuideTask guideTask = new WelcomeGuideTask(this);
        guideTimer.schedule(guideTask, 4000);

        jumpTimer = new Timer();
        WelcomeLoginTask loginTask = new WelcomeLoginTask(this);
        jumpTimer.schedule(loginTask, 0, 500);
    }
}
