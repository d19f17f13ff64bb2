/*
 * Stand-in for the SwipeBack library's SwipeBackActivity, which no registry serves: the app only
 * casts its activity to it, so it is a plain AppCompatActivity.
 */
package com.liuguangqiang.swipeback;

import androidx.appcompat.app.AppCompatActivity;

public class SwipeBackActivity extends AppCompatActivity {
}
