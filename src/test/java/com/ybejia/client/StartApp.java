/*
 * Starts the in-process StubServer on the port of the app's api_url_test string. It then launches
 * the manifest's launcher activity under Robolectric with native graphics and advances the main
 * looper about forty seconds so that location and the first requests can settle. The decor view is
 * drawn to a PNG, and printTexts walks the visible view tree. The finally block stops the server
 * even when a step throws.
 */
package com.ybejia.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * The start command (README, not a test): the stub server on the address of the app's setting, the app from its
 * manifest, its launcher screen; writes target/start/main.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A URL without an explicit port gives -1 here, and the InetSocketAddress that StubServer
        // builds rejects that port.
        StubServer server = StubServer.start(Uri.parse(app.getString(R.string.api_url_test)).getPort());
        try {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(type, launcher).setup().get();
            for (int i = 0; i < 40; i++) { // location (30 s time-out without a fix) and the first requests
                // idleFor moves the looper's fake clock one second and runs whatever fell due,
                // such as the location time-out. The real 50 ms sleep gives the server thread and
                // background requests, which that clock does not drive, time to answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(50);
            }
            View screen = main.getWindow().getDecorView();
            // A decor view that was never laid out has width or height 0, and createBitmap then
            // throws.
            Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(png));
            File out = new File("target/start/main.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream file = new FileOutputStream(out)) {
                png.compress(Bitmap.CompressFormat.PNG, 100, file);
            }
            System.out.println("screen: " + out.getAbsolutePath());
            printTexts(screen);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not VISIBLE, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
