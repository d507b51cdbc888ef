/*
 * Shows a fixed about screen whose version line joins a label with the app_version string
 * resource, then wires the shared navigation buttons from BaseActivity; loadData does nothing, so
 * a refresh has nothing to reload.
 */
package com.brasanix.android.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.brasanix.android.reader.R;

public class AboutUsActivity extends BaseActivity
{
  /**
   * Created when the activity is built, so it posts to the looper of the thread that constructed
   * the activity.
   */
  private Handler handler = new Handler();

  @Override
  public final Handler getHandler() {
    return this.handler;
  }

  @Override
  public final void loadData()
  {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.brasanix_about_us);

    TextView versionNoView = (TextView)findViewById(R.id.aboutUsVersion);
    versionNoView.setText("版本号：" + getResources().getString(R.string.app_version));

    super.initSettingNav();
    super.initExitNav();
    super.initRefreshNav();
    super.initMyBookshelfNav();
    super.initContinueReadingNav();

    super.initHomeNav(false);

    super.initFriendsNav(false);

    super.initBookmarkNav(false);

    super.initEventsNav(false);

    super.initMicroblogNav(false);
  }
}
