/*
 * Brings the app up on the JVM screen by screen and prints the last screen as text. launch
 * resolves each intent to an activity class by its name, sets it up, and takes the next intent the
 * app started. It hands the final window's decor view to print, which walks the tree depth first.
 */
package com.lanvirel.acs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of starting the app, with Robolectric as the host: builds the activity that the
 * manifest declares as the launcher, brings it up, follows each activity the app then starts, and
 * prints what the screen shows. Run through the README's start command, not with the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // The package manager's launch intent starts the chain, and every later intent comes from
        // the app itself.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // The loop stops once a screen starts no other activity, so activity ends up as the last
        // screen reached.
        while (intent != null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Running the main looper's pending work lets start-ups that were posted happen before
            // the next started activity is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), activity);
    }

    private static void print(View view, Activity activity) {
        // A view that is not VISIBLE hides its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views whose id is set and above 0x7f000000 get a line, named by their resource
        // entry name; other views are still walked for their children.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String text = "";
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // An empty EditText prints its hint in brackets instead of nothing. Any other view
                // with an id that is not a TextView prints an empty text.
                text = textView.getText().length() == 0 && view instanceof EditText
                        ? "[" + textView.getHint() + "]" : textView.getText().toString();
            }
            System.out.println("  " + activity.getResources().getResourceEntryName(view.getId()) + ": " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }
}
