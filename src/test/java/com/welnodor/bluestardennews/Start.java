/*
 * Resolves an activity class from an Intent and builds it through setup. It then walks the
 * window's view tree depth first, printing each visible non-empty text, and drains the Intents the
 * screen asked to start.
 */
package com.welnodor.bluestardennews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its users would (the README's start command): with the news server stand-in
 * running (see Host), starts the launcher activity of the manifest, or the one that -Dactivity
 * names, lets the main looper run for ten seconds while the replies come in, and prints what the
 * screen shows and which activities it started. It checks nothing.
 */
public class Start extends Host {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // For example, -Dactivity=AboutActivity names <package>.activity.AboutActivity in place of
        // the manifest's launcher.
        if (System.getProperty("activity") != null) {
            intent = new Intent().setClassName(context, context.getPackageName() + ".activity." + System.getProperty("activity"));
        }
        // asSubclass turns a class that is not an Activity into a ClassCastException before
        // anything is built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The condition never holds, so this waits as long as until allows, and its result is
        // ignored.
        until(() -> false);


        // The cast requires an AppCompatActivity, and the plain activity title is used when there
        // is no support action bar.
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        System.out.println("== " + type.getSimpleName() + ": " + (actionBar != null ? actionBar.getTitle() : activity.getTitle()));
        print(activity.getWindow().getDecorView());
        // getNextStartedActivity removes each Intent it returns, so the loop ends once all are
        // printed.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("-> started " + started);
        }
    }

    private static void print(View view) {
        // A view hidden itself or through an ancestor, or lying wholly off screen, is skipped with
        // its whole subtree, so only visible text prints.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
