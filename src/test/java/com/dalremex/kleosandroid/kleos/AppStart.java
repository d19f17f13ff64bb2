package com.dalremex.kleosandroid.kleos;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

/**
 * The app's start on this machine (README): starts the stand-in server on the port of the
 * setting standin.port (default 8765, where the app's configuration URL points), launches the
 * launcher activity under Robolectric, and when the login screen is up writes its picture to
 * target/login.png. Not one of the tests: run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(Integer.getInteger("standin.port", StandInServer.DEFAULT_PORT));
        try {
            Activity login = AppDriver.launch();
            View screen = login.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (OutputStream out = new FileOutputStream("target/login.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("The login screen is up: target/login.png");
        } finally {
            server.stop();
        }
    }
}
