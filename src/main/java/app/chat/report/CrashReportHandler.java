/*
 * Uncaught exception handler that shows the crash's stack trace in ErrorActivity, passes the crash
 * on to the prior handler if one was given, and then restarts the app process through
 * ProcessPhoenix.
 */
package app.chat.report;

import android.app.Application;
import android.content.Intent;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.tortario.qandateacher.baseapp.presentation.ErrorActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    public final Application application;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(Application application, Thread.UncaughtExceptionHandler defaultHandler) {
        this.application = application;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter writer = new StringWriter();
        // Renders the full stack trace into a string so it can travel as the errorInfo extra.
        throwable.printStackTrace(new PrintWriter(writer));
        Intent intent = new Intent(application, ErrorActivity.class);
        intent.putExtra("errorInfo", writer.toString());
        // NEW_TASK is needed to start an activity from the Application context; CLEAR_TASK drops
        // the task's existing activities.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        application.startActivity(intent);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
        ProcessPhoenix.triggerRebirth(application);
    }
}
