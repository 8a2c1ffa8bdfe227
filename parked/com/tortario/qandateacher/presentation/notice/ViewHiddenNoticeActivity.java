/*
 * Shows a hidden notice looked up by key, and can be reached by a deep link. onCreate sets up the
 * binding and toolbar, then reads "notice_key". Only when that key is present does it request the
 * notice from the repository's REST api. The request is chained through u(b0.b.w.a.b) and
 * r(b0.b.q.c.a.a()) before subscribing. Results go to HiddenNoticeConsumer with this activity, and
 * errors go to HiddenNoticeErrorHandler.INSTANCE.
 */
package com.tortario.qandateacher.presentation.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import b0.b.h;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.presentation.MainActivity;
import com.tortario.qandateacher.presentation.notification.NotificationActivity;

import app.chat.provider.NoticeEventRepository;
import app.base.fragment.BaseActivity;
import app.databinding.NoticeBinding;
import app.notice.HiddenNoticeConsumer;
import app.notice.HiddenNoticeErrorHandler;

import y.i.b.r;
import y.l.d;

@DeepLink
public class ViewHiddenNoticeActivity extends BaseActivity {
    public static final int NONE = 0;
    public NoticeBinding binding;
    public NoticeEventRepository noticeRepository;

    // Back stack for deep links: main screen, then notifications, then this screen.
    @DeepLink
    public static r intentForTaskStackBuilderMethods(Context context) {
        final Intent grandChildIntent = new Intent(context, ViewHiddenNoticeActivity.class);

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
        binding = d.e(this, R.layout.actv_notice_detail);
        binding.p(this);
        setupToolbar(binding.toolbar);

        String key = getIntent().getStringExtra("notice_key");
        // With no key, nothing is requested and the screen keeps only its layout and toolbar.
        if (key != null) {
            h request = noticeRepository.noticeEventRestApi.getHiddenNotice(key)
                    .u(b0.b.w.a.b)
                    .r(b0.b.q.c.a.a());
            // The consumer receives this activity so it can fill the screen with the loaded
            // notice.
            request.s(new HiddenNoticeConsumer(this),
                            HiddenNoticeErrorHandler.INSTANCE, b0.b.u.b.a.c, b0.b.u.b.a.d);
        }

    }

}
