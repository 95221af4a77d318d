/*
 * Walks the app's chain of screens one activity at a time: each is built from the intent that
 * started it and brought to the resumed state, its views are printed depth first, and the first
 * activity it started becomes the next one, until an activity starts none.
 */
package com.elrevel.RomanticGlobalTravel.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric (`mvn test -Dtest=AppStart`): starts the launcher activity of
 * the manifest and each activity it starts, as Android would, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Null when the manifest names no launcher activity, and then nothing is printed.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // The class is loaded from the intent's component name; asSubclass throws
            // ClassCastException if that class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and makes the activity visible, so
            // the content view exists before it is printed.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== " + type.getName() + " \"" + activity.getTitle() + "\"");
            print(activity.findViewById(android.R.id.content), "  ");
            // Only the first started activity is followed; any others this one started are not
            // printed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view, String indent) {
        // Buttons extend TextView, so they show their text in quotes too.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            // Each level of nesting adds two spaces: the content frame prints at two, its children
            // at four.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
