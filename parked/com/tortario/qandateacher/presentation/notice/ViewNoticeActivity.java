/*
 * Shows a teacher notice that is either passed whole in the intent or fetched by id. onCreate
 * picks the source: a deep link supplies only a string id, while an ordinary launch may supply the
 * Notice itself under "entity" together with an int id. A supplied Notice is rendered at once.
 * Otherwise a valid id starts a REST request whose result goes to renderNotice and whose errors go
 * to NoticeErrorHandler.INSTANCE. renderNotice fills in the title and date, and loads the content
 * into the web view as HTML when there is content.
 */
package com.tortario.qandateacher.presentation.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;

import b0.b.h;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.presentation.MainActivity;
import com.tortario.qandateacher.presentation.notification.NotificationActivity;

import app.common.util.CommonUtilKt;
import app.model.data.Notice;
import app.chat.provider.NoticeEventRepository;
import app.camera.res.AppUtilsKt;
import app.base.fragment.BaseActivity;
import app.databinding.NoticeBinding;
import app.notice.NoticeErrorHandler;

import y.i.b.r;
import y.l.d;

@DeepLink
public class ViewNoticeActivity extends BaseActivity {
    public static final int NONE = 0;
    public NoticeBinding binding;
    public NoticeEventRepository noticeRepository;

    // Back stack for deep links: main screen, then notifications, then this screen.
    @DeepLink
    public static r intentForTaskStackBuilderMethods(Context context) {
        final Intent grandChildIntent = new Intent(context, ViewNoticeActivity.class);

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
        binding.bindActivity(this);
        setupToolbar(binding.toolbar);

        int noticeId;
        // Stays null on deep-link launches, so those can only be served by the request below.
        Notice notice = null;
        if(getIntent().getBooleanExtra("is_deep_link_flag",false)) { // 딥링크로 들어온 경우
            noticeId = AppUtilsKt.parseIntOrDefault(getIntent().getStringExtra("notice_id"));
        }
        else {
            noticeId = getIntent().getIntExtra("notice_id", -1);
            notice = (Notice)getIntent().getSerializableExtra("entity");
        }
        // A passed entity takes priority over the id, so no request is made when both are present.
        if (notice != null) {
            renderNotice(notice);
        } else if (noticeId != -1){
            h request = noticeRepository.noticeEventRestApi.getTeacherNotice(noticeId)
                    .u(b0.b.w.a.b)
                    .r(b0.b.q.c.a.a());
            // The method reference sends each emitted Notice to renderNotice, the same path a
            // passed entity takes.
            request.s((b0.b.t.g<Notice>) this::renderNotice, NoticeErrorHandler.INSTANCE, b0.b.u.b.a.c, b0.b.u.b.a.d);
        }
    }

    public void renderNotice(Notice notice) {
        binding.titleText.setText(notice.getTitle());
        binding.dateText.setText(CommonUtilKt.formatDateYearMonthDay(this, notice.getCreatedAt()));
        // With null content only the title and date change, and the web view is left untouched.
        if (notice.getContent() != null) {
            // The settings are applied before loading, so the first render already uses the
            // single-column layout with JavaScript enabled.
            binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            binding.webView.getSettings().setJavaScriptEnabled(true);
            // The content is wrapped by wrapHtmlBody and loaded as UTF-8 HTML with no base URL and
            // no history URL.
            binding.webView.loadDataWithBaseURL(null, AppUtilsKt.wrapHtmlBody(notice.getContent()), "text/html", "UTF-8", null);
        }
    }
}
