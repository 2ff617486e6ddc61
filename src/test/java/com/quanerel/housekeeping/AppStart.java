package com.quanerel.housekeeping;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stub.backend.BackendStub;

/**
 * The start command (README), not a test: starts the backend stand-in, points the app's URL
 * setting at it, boots the app as Android does (application from the manifest, then the launcher
 * activity), prints the texts on the screen and saves a screenshot under target/screens/.
 * With -Dlogin=account:password it also signs in and shows the next screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        BackendStub backend = startBackend();
        System.out.println("backend stand-in at " + backend.getUrl());
        String credentials = System.getProperty("login");
        if (credentials == null) {
            show(launch(), "login");
        } else {
            String[] parts = credentials.split(":", 2);
            Activity main = signIn(parts[0], parts[1]);
            Thread.sleep(1000);
            idle();
            show(main, "main");
        }
    }

    private void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        save(activity.getWindow().getDecorView(), new File(dir, name + ".png"), View.MeasureSpec.EXACTLY);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog ==");
            for (String text : texts(dialog.getWindow().getDecorView())) {
                System.out.println(text);
            }
            save(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"), View.MeasureSpec.AT_MOST);
        }
    }

    private static void save(View view, File file, int heightMode) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, heightMode));
        view.layout(0, 0, 480, Math.max(view.getMeasuredHeight(), 1));
        Bitmap bitmap = Bitmap.createBitmap(480, Math.max(view.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }
}
