/*
 * Holds the application object as a plain Context, fixed once at construction.
 */
package app.context;

import android.content.Context;

import logging2.AppBaseApplication;

public final class AppContextHolder {

    public final Context context;

    public AppContextHolder(AppBaseApplication appBaseApplication) {
        this.context = appBaseApplication;
    }

}
