package com.dhf.lib_skin;

import android.app.Application;

/**
 * Stand-in for the skin library com.dhf.lib_skin (not served by any registry). The app ships one
 * skin only: init keeps the application, whose own resources are the skin in use.
 */
public class SkinManager {
    private static volatile SkinManager instance;
    private Application application;

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }
}
