/*
 * Drives the home keypad through its bottom-bar buttons and checks the intents it starts, in the
 * order the ShadowActivity queue returns them. One fake component is registered for four filters:
 * plain DIAL, DIAL with a tel scheme, SENDTO with smsto, and INSERT of a raw contact. This lets
 * every keypad action resolve to that single component. The typed number is read back from the
 * number panel's text view and from the activity's inputBuffer field.
 */
package com.az.launcherex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import constants.Screen;
import databinding.MainBottomBarBinding;

/** The keypad types a number and calls, adds a contact or texts it; back and long-press edit it. */
@RunWith(RobolectricTestRunner.class)
public class HomeKeypadTest extends HomeTestBase {
    @Test
    public void keypadTypesNumberAndStartsCallContactSmsAndDialer() throws Exception {
        HomeTestSupport.installApps();
        HomeTestSupport.installApp("com.example.dialer", "Phone", 0);
        ShadowPackageManager pm = shadowOf(HomeTestSupport.context().getPackageManager());
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Main");
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        // A second DIAL filter carries the tel scheme, so dial intents with a number URI match as
        // well as a bare DIAL.
        IntentFilter tel = new IntentFilter(Intent.ACTION_DIAL);
        tel.addDataScheme("tel");
        IntentFilter sms = new IntentFilter(Intent.ACTION_SENDTO);
        sms.addDataScheme("smsto");
        IntentFilter contact = new IntentFilter(Intent.ACTION_INSERT, ContactsContract.RawContacts.CONTENT_TYPE);
        // CATEGORY_DEFAULT is needed because implicit intents passed to startActivity only match
        // filters that declare it.
        for (IntentFilter filter : new IntentFilter[] {dial, tel, sms, contact}) {
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(dialer, filter);
        }
        MainV3Activity activity = HomeTestSupport.startHome().get();
        ShadowActivity started = shadowOf(activity);
        MainBottomBarBinding keys = activity.binding.bottomBar;

        keys.digit1Button.performClick();
        keys.starButton.performClick();
        keys.poundButton.performClick();
        // The panel appears at once, but the text stays empty until the main looper advances 100
        // ms. The digits therefore reach the text view through delayed main-thread work.
        assertEquals(View.VISIBLE, activity.binding.numberPanel.panelContainer.getVisibility());
        assertEquals("", activity.binding.numberPanel.numberText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("1*#", activity.binding.numberPanel.numberText.getText().toString());

        HomeTestSupport.click(keys.optionsButton);
        assertEquals(View.VISIBLE, activity.binding.callOptions.panelContainer.getVisibility());
        HomeTestSupport.click(activity.binding.callOptions.smsButton);
        // The SMS intent carries the number as the scheme-specific part of its data URI. The URI
        // decodes it, so the comparison is against the raw 1*#.
        assertEquals("1*#", started.getNextStartedActivity().getData().getSchemeSpecificPart());
        HomeTestSupport.click(activity.binding.callOptions.contactButton);
        // The contact intent carries the number as the Insert.PHONE extra instead of in its data.
        assertEquals("1*#", started.getNextStartedActivity().getStringExtra(ContactsContract.Intents.Insert.PHONE));
        HomeTestSupport.click(activity.binding.callOptions.callButton);
        Intent call = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("1*#", call.getData().getSchemeSpecificPart());
        // Calling returns the activity to SCREEN_HOME and hides the options panel.
        assertEquals(Screen.SCREEN_HOME, activity.screen);
        assertEquals(View.GONE, activity.binding.callOptions.panelContainer.getVisibility());

        // Thirty presses of 9 leave a buffer of only 26 characters, so input stops growing at that
        // length.
        for (int i = 0; i < 30; i++) {
            keys.digit9Button.performClick();
        }
        assertEquals(26, activity.inputBuffer.length());
        // A click on back removes one character (26 to 25). The long press that follows clears the
        // whole buffer, returns to SCREEN_HOME and hides the number panel.
        HomeTestSupport.click(keys.backButton);
        assertEquals(25, activity.inputBuffer.length());
        keys.backButton.performLongClick();
        assertEquals("", activity.inputBuffer);
        assertEquals(Screen.SCREEN_HOME, activity.screen);
        assertEquals(View.GONE, activity.binding.numberPanel.panelContainer.getVisibility());

        // With an empty buffer, the call button opens the dialer package itself instead of dialing
        // a number.
        activity.inputBuffer = "";
        HomeTestSupport.click(keys.callButton);
        assertEquals("com.example.dialer", started.getNextStartedActivity().getComponent().getPackageName());
    }
}
