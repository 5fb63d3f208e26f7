/*
 * Opens system screens and other apps through implicit intents, using one lazily created shared
 * instance. Most methods follow one pattern: return at once for a null Activity, ask the
 * PackageManager whether any activity resolves the intent, start it if so, and otherwise show a
 * toast from a string resource through AppUtils. Other methods handle this differently. sendEmail
 * catches and logs any exception, and openAppDetails falls back to the general application list.
 * The notification listener methods and shareText start their intent without a resolve check.
 */
package app.config;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.AlarmClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.Set;

public class IntentLauncher {
    public static volatile IntentLauncher instance;

    public static synchronized IntentLauncher getInstance() {
        if (instance == null) {
            synchronized (IntentLauncher.class) {
                if (instance == null) {
                    instance = new IntentLauncher();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the package of the app that handles a plain dial intent, or empty when none does;
     * resolveActivity runs once for the test and once more to read the package.
     */
    public String getDialerPackage(Activity activity) {
        if (activity == null) {
            return "";
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String packageName = "";
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            packageName = intent.resolveActivity(activity.getPackageManager()).getPackageName();
        }
        return packageName;
    }

    public void sendEmail(Activity activity, String title, String email, String subject, String body) {
        if (activity == null) {
            return;
        }
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // Null address, subject or body become empty strings before the mailto URI and extras
            // are built.
            emailIntent.setData(Uri.fromParts("mailto", AppUtils.getInstance().nullToEmpty(email), null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getInstance().nullToEmpty(subject));
            emailIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.getInstance().nullToEmpty(body));

            if (!AppUtils.getInstance().isNotBlank(title)) {
                title = "Choose an Email client";
            }
            // A chooser lets the user pick the mail app, titled by the given or fallback title.
            activity.startActivity(Intent.createChooser(emailIntent, title));
        } catch (Exception e) {
            // Any exception is passed to logMessage and is not shown to the user.
            Logger.getInstance().logMessage("openEmailClient " + e.getMessage());
        }
    }

    public void openAlarmSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            AppUtils.getInstance().showToast(activity, activity.getString(2131951958));
        }
    }

    /**
     * Opens the system info page for one package; if no activity handles that screen, the general
     * application list is opened instead.
     */
    public void openAppDetails(Activity activity, String packageName) {
        if (activity == null) {
            return;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent fallback = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            activity.startActivity(fallback);
        }
    }

    public void openNetworkSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent;
        // API 29 and above use the floating connectivity panel; older versions use the full
        // wireless settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
        } else {
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        }
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            String message = activity.getString(2131951958);
            AppUtils.getInstance().showToast(activity, message);
        }
    }

    /**
     * Opens the new-contact editor prefilled with the number, marked as a mobile phone.
     */
    public void insertContact(Activity activity, String phone) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        intent.putExtra(
                ContactsContract.Intents.Insert.PHONE_TYPE,
                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
        );
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            String message = activity.getString(2131951958);
            AppUtils.getInstance().showToast(activity, message);
        }
    }

    public void dialNumber(Activity activity, String number) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // fromParts encodes the number as the scheme-specific part, so characters such as # are
        // escaped rather than read as a fragment.
        intent.setData(Uri.fromParts("tel", number, null));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            String message = activity.getString(2131951958);
            AppUtils.getInstance().showToast(activity, message);
        }
    }

    public void openDisplaySettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            String message = activity.getString(2131951958);
            AppUtils.getInstance().showToast(activity, message);
        }
    }

    public void openHomeSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // NEW_TASK together with CLEAR_TASK clears any existing task for the target screen
            // before it starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            String message = activity.getString(2131951958);
            AppUtils.getInstance().showToast(activity, message);
        }
    }

    public void openNotificationListenerSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    public void openNotificationListenerSettingsIfDisabled(Activity activity) {
        if (activity == null) {
            return;
        }
        // Opens the settings only when this app is not among the enabled notification listener
        // packages, so the call does nothing once access is granted.
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(activity);
        if (!packageNames.contains(activity.getPackageName())) {
            activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        }
    }

    public void sendSms(Activity activity, String phoneNumber, String smsMessage) {
        if (activity == null) {
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.fromParts("smsto", phoneNumber, null));
        // sms_body is the extra key that messaging apps read for prefilled text.
        sendIntent.putExtra("sms_body", smsMessage);
        if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(sendIntent);
        } else {
            String message = activity.getString(2131951958);
            AppUtils.getInstance().showToast(activity, message);
        }
    }

    public void openSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intentOpenSettings = new Intent(Settings.ACTION_SETTINGS);
        if (intentOpenSettings.resolveActivity(activity.getPackageManager()) != null) {
            intentOpenSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intentOpenSettings);
        } else {
            String message = activity.getString(2131951958);
            AppUtils.getInstance().showToast(activity, message);
        }
    }

    public void openSoundSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent;
        // API 29 and above show the volume panel; older versions show the full sound settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = new Intent(Settings.Panel.ACTION_VOLUME);
        } else {
            intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
        }
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            String message = activity.getString(2131951958);
            AppUtils.getInstance().showToast(activity, message);
        }
    }

    public void shareText(Activity activity, String subject, String shareText) {
        // Blank share text does nothing; the subject also serves as the chooser title.
        if (activity == null || !AppUtils.getInstance().isNotBlank(shareText)){
            return;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sendIntent, subject));
    }

    public void openPhoneApp(Activity activity) {
        if (activity == null) {
            return;
        }
        startOrToast(activity, new Intent(Intent.ACTION_DIAL));
    }

    public void openMessagesApp(Activity activity) {
        if (activity == null) {
            return;
        }
        // The selector intent matches the main activity of an app in the messaging category.
        startOrToast(activity, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING));
    }

    public void openContactsApp(Activity activity) {
        if (activity == null) {
            return;
        }
        startOrToast(activity, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CONTACTS));
    }

    public void openCameraApp(Activity activity) {
        if (activity == null) {
            return;
        }
        startOrToast(activity, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    /**
     * Shared resolve-then-start path for the open*App methods, whose callers have already checked
     * the activity for null.
     */
    private void startOrToast(Activity activity, Intent intent) {
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            AppUtils.getInstance().showToast(activity, activity.getString(2131951958));
        }
    }
}
