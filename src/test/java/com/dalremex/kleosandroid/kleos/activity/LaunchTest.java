package com.dalremex.kleosandroid.kleos.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalremex.kleosandroid.kleos.AppDriver;
import com.dalremex.kleosandroid.kleos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void theSplashHandsOverToTheLoginScreen() throws Exception {
        Activity login = AppDriver.launch();

        assertTrue(login instanceof LoginActivity);
        assertNotNull(login.findViewById(R.id.et_office));
        assertNotNull(login.findViewById(R.id.et_userName));
        assertNotNull(login.findViewById(R.id.et_password));
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
    }
}
