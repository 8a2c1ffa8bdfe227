/*
 * Shows one garnet item that can be opened by a deep link or by an ordinary intent. onCreate sets
 * up the toolbar and reads the item id from the launching intent. It then asks the repository for
 * that item, sending the result to a GarnetBindConsumer that holds this activity and any failure
 * to GarnetErrorLogger.INSTANCE. The static builder method lists the screens placed beneath this
 * one when a deep link opens it.
 */
package com.tortario.qandateacher.presentation.garnet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.presentation.MainActivity;
import com.tortario.qandateacher.presentation.notification.NotificationActivity;

import app.lib.data.repository.CoinRepository;
import app.camera.res.AppUtilsKt;
import app.base.fragment.BaseActivity;
import app.lib.ui.databinding.ActvReadGarnetBinding;
import f.a.a.c.garnet.GarnetBindConsumer;
import f.a.a.c.garnet.GarnetErrorLogger;

import y.i.b.r;
import y.l.d;

@DeepLink
public class ReadGarnetActivity extends BaseActivity {

    public static final int NONE = 0;
    /**
     * Id of the item to load; it is -1 when an ordinary launch has no "id" extra.
     */
    public int garnetId;
    public ActvReadGarnetBinding binding;
    public CoinRepository garnetRepository;

    // Back stack for deep links: main screen, then notifications, then this screen.
    @DeepLink
    public static r intentForTaskStackBuilderMethods(Context context) {
        final Intent grandChildIntent = new Intent(context, ReadGarnetActivity.class);

        final Intent parentIntent = new Intent(context, NotificationActivity.class);
        final Intent grandParentIntent = new Intent(context, MainActivity.class);
        r taskStackBuilder = new r(context);
        taskStackBuilder.a_4.add(grandParentIntent);
        taskStackBuilder.a_4.add(parentIntent);
        taskStackBuilder.a_4.add(grandChildIntent);
        return taskStackBuilder;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = d.e(this, R.layout.actv_read_garnet);
        T(binding.toolbarLayout.toolbar);
        P().m(true);
        P().p(false);
        P().q(R.drawable.system_back);
        // The right toolbar button is hidden because this screen sets no text or listener on it.
        binding.toolbarLayout.rightButton.setVisibility(View.GONE);

        // A deep-link launch carries the id as a string extra, so it is parsed here; other
        // launches carry it as an int extra.
        if(getIntent().getBooleanExtra("is_deep_link_flag",false)) {
            garnetId= AppUtilsKt.parseIntOrDefault(getIntent().getStringExtra("id"));
        }
        else if(getIntent() != null) {
            garnetId = getIntent().getIntExtra("id", -1);
        }
        // The request uses whichever id the branch above chose, and results go to the consumer
        // built with this activity.
        garnetRepository.getGarnet(garnetId)
                .s(new GarnetBindConsumer(this),GarnetErrorLogger.INSTANCE, b0.b.u.b.a.c, b0.b.u.b.a.d);
    }
}
