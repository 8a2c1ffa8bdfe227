/*
 * Bounces a queued intent through a hidden activity: onCreate launches the head request of the
 * shared static queue, and onActivityResult pops that same request, hands its result to the
 * observer and finishes.
 */
package com.tortario.qandateacher.baseapp.base.activityResultHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.camera.ui.result.ActivityResult;
import app.camera.ui.result.ActivityResultRegistry;
import app.camera.ui.result.PendingActivityRequest;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Random;

public class QandaRequestActivity extends Activity {

    /**
     * Shared across instances; the head is the request being served, and it is reset to null once
     * drained.
     */
    public static Deque<PendingActivityRequest> pendingRequests;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pops the head that onCreate only peeked, so the result goes to the oldest request
        // whatever requestCode arrives.
        ActivityResultRegistry registry = pendingRequests.pop().handler.registry;
        registry.resultObserver.deliver(new ActivityResult(resultCode, data));
        registry.resultObserver.complete();
        if (pendingRequests.size() == 0) {
            pendingRequests = null;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pendingRequests == null) {
            pendingRequests = new ArrayDeque<>();
        }
        if (pendingRequests != null && pendingRequests.size() > 0) {
            // The head stays queued until its result arrives; the random code in 0..65535 is never
            // checked later.
            super.startActivityForResult(pendingRequests.peek().intent, new Random().nextInt(65536));
        } else {
            // An empty queue closes at once.
            finish();
        }
    }
}
