package com.dalremex.kleosandroid.kleos.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.dalremex.kleosandroid.kleos.event.BackButtonEvent;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's AppCompat screens. Back is handed to the fragments as a BackButtonEvent: each
 * one that subscribes decides where Back leads (home, the previous case, closing the app).
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new BackButtonEvent());
    }
}
