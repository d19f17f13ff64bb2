package com.dalremex.kleosandroid.kleos.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.event.BackButtonEvent;
import com.dalremex.kleosandroid.kleos.fragment.TaskFragment;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's AppCompat screens. Back closes a screen that was added on top of another
 * (details, filters, pickers), so the one beneath shows again; an unsaved new task is removed as
 * it is left. With nothing on top, Back is handed to the section screens as a BackButtonEvent:
 * each one that subscribes decides where Back leads (home, the previous case, closing the app).
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        FragmentManager fragments = getSupportFragmentManager();
        if (fragments.getBackStackEntryCount() == 0) {
            EventBus.getDefault().post(new BackButtonEvent());
            return;
        }
        Fragment top = fragments.findFragmentById(R.id.container);
        if (top instanceof TaskFragment) {
            ((TaskFragment) top).onEvent(new BackButtonEvent());
        }
        fragments.popBackStack();
    }
}
