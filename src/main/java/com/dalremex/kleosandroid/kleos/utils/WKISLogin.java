package com.dalremex.kleosandroid.kleos.utils;

import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoLoginMobileParams;

import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The sign-in token of the logged-in user and the timer that renews it every TIME_INTERVAL
 * milliseconds (half the token's lifetime), with the parameters of the last login.
 */
public class WKISLogin {

    private static WKISLogin instance;

    /**
     * True until the main screen has been shown once after the start.
     */
    public static boolean firstTime = true;

    public JSONObject tokenInfo;
    public long TIME_INTERVAL = 60 * 1000;
    public PojoLoginMobileParams params;
    public PojoLoginMobileParams currentParams;
    public String currentSite;
    public String currentUsername;

    private Timer timer;

    public static synchronized WKISLogin getInstance() {
        if (instance == null) {
            instance = new WKISLogin();
        }
        return instance;
    }

    /**
     * Restarts the renewal: every TIME_INTERVAL the token is asked for again with the login
     * parameters. A failed renewal keeps the old token and is tried again at the next tick.
     */
    public synchronized void refreshTokenTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer("token-refresh", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    tokenInfo = KleoService.getInstance().getToken(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, TIME_INTERVAL, TIME_INTERVAL);
    }
}
