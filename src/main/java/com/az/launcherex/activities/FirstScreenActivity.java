/*
 * Shows a splash screen that, when the stored ad counter is above zero, checks the application
 * object every second for up to 30 seconds until it reports a full-screen ad as ready, then asks
 * it to show the ad; otherwise it opens the configuration screen after two seconds. The
 * application's adStatus field is the shared state read on each tick and at timeout.
 * resultCallback receives outcomes both from the timeout and from the application's showAd, and
 * opens the next screen only for a failed or dismissed ad.
 */
package com.az.launcherex.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.az.launcherex.MyApplication;
import com.az.launcherex.R;
import app.config.Logger;
import app.launcher.AdCounterPrefs;

public class FirstScreenActivity extends AppCompatActivity {

  /**
   * Held in a field so the callback and onDestroy can cancel whichever timer onCreate created;
   * null until onCreate runs.
   */
  public CountDownTimer countDownTimer;


  public final ResultCallback<AdStatus> resultCallback = this::handleAdStatus;

  /**
   * Only a failed or dismissed ad leads on: it opens the next screen and stops any pending timer
   * so the timeout cannot act again. NONE, ADS_SHOWED_FULL_SCREEN and ADS_NOT_AVAILABLE are
   * ignored here.
   */
  private void handleAdStatus(FirstScreenActivity.AdStatus adStatus) {
    if (AdStatus.ADS_FAILED_TO_SHOW_FULL == adStatus
            || AdStatus.ADS_DISMISSED_STAR_N == adStatus) {
      openMainActivity();
      if (countDownTimer != null) {
        countDownTimer.cancel();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Keeps the display awake during the wait of up to 30 seconds.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.first_screen_activity);
    Logger.getInstance().logMessage("FirstScreenActivity");
    if (AdCounterPrefs.getInstance(this).getAdCount() > 0) {
      Application application = getApplication();
      // Without MyApplication there is no ad status to poll, so the next screen opens at once; the
      // return also skips starting a timer and incrementing the counter.
      if (!(application instanceof MyApplication)) {
        Logger.getInstance().logMessage("Failed to cast application to MyApplication.");
        openMainActivity();
        return;
      }

    // Wait up to 30 seconds for the full-screen ad to be shown
    countDownTimer = new CountDownTimer(30000, 1000) {
          public void onTick(long millisUntilFinished) {
            Logger.getInstance().logMessage("Time:" + millisUntilFinished);

            MyApplication myApp = (MyApplication) application;
            // Once the application reports the ad as ready, ticking stops and the ad is shown;
            // otherwise pollAd is called again on this one-second tick.
            if (myApp.adStatus == AdStatus.ADS_SHOWED_FULL_SCREEN) {
              Logger.getInstance().logMessage("STOP");
              if (countDownTimer != null) {
                countDownTimer.cancel();
              }
              showAd();
            }else {
              myApp.pollAd();
            }
          }

    public void onFinish() {
      Logger.getInstance().logMessage("onFinish");

      Application application = getApplication();
      if (!(application instanceof MyApplication)) {
        openMainActivity();
        return;
      }

      MyApplication myApp = (MyApplication) application;
      // On timeout the current status goes to the callback first. ADS_NOT_AVAILABLE is then
      // reported as a failure so the main screen still opens; an ad is shown only when neither
      // opened it.
      resultCallback.onResult(myApp.adStatus);

      if (myApp.adStatus == AdStatus.ADS_NOT_AVAILABLE) {
        resultCallback.onResult(AdStatus.ADS_FAILED_TO_SHOW_FULL);
      } else if (myApp.adStatus != AdStatus.ADS_FAILED_TO_SHOW_FULL
              && myApp.adStatus != AdStatus.ADS_DISMISSED_STAR_N) {
        showAd();
      }

    }
      };
    } else {
      // With a zero count the ticks are ignored and the next screen simply opens after two
      // seconds.
      countDownTimer = new CountDownTimer(2000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {}

    public void onFinish() {
    openMainActivity();
    }
    };
    }
    countDownTimer.start();
    // Counted only after a timer has started, so the early return above leaves the count
    // unchanged.
    AdCounterPrefs.getInstance(this).incrementAdCount();
  }

  @Override
  protected void onDestroy() {
    // Cancelling here stops further ticks from polling or starting activities after this screen is
    // destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  /**
   * Falls back to the next screen if the application has the wrong type; otherwise passes this
   * activity and resultCallback to MyApplication, whose outcome comes back through handleAdStatus.
   */
  public final void showAd() {
    Application application = getApplication();
    if (!(application instanceof MyApplication)) {
      openMainActivity();
      return;
    }

    MyApplication myApplication = (MyApplication) application;
    myApplication.showAd(this, resultCallback);
  }

  public void openMainActivity() {
    Logger.getInstance().logMessage("startMainActivity");
    // This screen is not finished here, so it stays on the back stack.
    startActivity(new Intent(this, ConfigLerActivity.class));
  }

  public interface ResultCallback<T> {
    void onResult(T result);
  }

  /**
   * Values stored in MyApplication.adStatus and passed to the callback; only ADS_DISMISSED_STAR_N
   * and ADS_FAILED_TO_SHOW_FULL open the next screen.
   */
  public enum AdStatus {
    NONE,
    ADS_SHOWED_FULL_SCREEN,
    ADS_DISMISSED_STAR_N,
    ADS_FAILED_TO_SHOW_FULL,
    ADS_NOT_AVAILABLE,
  }
}
