/*
 * Shows one question, chosen by an id taken from either a deep link or a normal intent, and keeps
 * the screen on while it is open. onCreate resolves the id and finishes early with a toast when no
 * id is found; otherwise it subscribes to the current user and to the question. The bookmark
 * icon's selected state decides whether toggleBookmark calls scrap or unscrap, and each call gets
 * its own success and error handlers. Image taps in the message list open ZoomableImageActivity at
 * the tapped item, and long-press menus are built by the report presenter, with only one menu kept
 * open at a time.
 */
package com.tortario.qandateacher.presentation.question;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;

import b0.b.n;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.presentation.MainActivity;
import com.tortario.qandateacher.presentation.notification.NotificationActivity;
import com.tortario.qandateacher.presentation.zoom.ZoomableImageActivity;

import app.question.ui.QuestionAnswerConsumer;
import app.question.ui.QuestionBackClickListener;
import app.question.ui.QuestionDetailConsumer;
import app.question.ui.QuestionErrorLogger;
import app.question.ui.ScrapErrorConsumer;
import app.question.ui.ScrapSuccessAction;
import app.question.ui.UnscrapErrorConsumer;
import app.question.ui.UnscrapSuccessAction;
import app.chat.template.TemplateAdapter;
import app.chat.template.TemplateItem;
import app.chat.template.TemplateItemStore;
import app.chat.viewholder.ChatHolderFactory;
import app.databinding.ToolbarRecyclerBindingBase;
import app.user.MessageSourceUser;
import app.camera.res.AppUtilsKt;
import app.core.domain.question.QuestionRepository;
import app.base.fragment.BaseActivity;
import app.ui.links.ReportPresenter;

import f.h.c.m;

import java.util.Map;

import y.i.b.r;
import y.l.d;

@DeepLink
public class ViewQuestionActivity extends BaseActivity {

    /**
     * Deep link task stack with three intents in order: main screen, notification list, then this
     * question screen.
     */
    @DeepLink
    public static r intentForTaskStackBuilderMethods(Context context) {
        Intent questionIntent = new Intent(context, ViewQuestionActivity.class);
        Intent notificationIntent = new Intent(context, NotificationActivity.class);
        Intent mainIntent = new Intent(context, MainActivity.class);

        r stackBuilder = new r(context);
        stackBuilder.a_4.add(mainIntent);
        stackBuilder.a_4.add(notificationIntent);
        stackBuilder.a_4.add(questionIntent);
        return stackBuilder;
    }

    public static final int REQUEST_NONE = 0;

    public ToolbarRecyclerBindingBase binding;

    public QuestionRepository questionRepository;

    public TemplateItemStore viewModel;

    public int questionId;

    public PopupMenu popupMenu;
    public ReportPresenter menuFactory;

    public TemplateAdapter imageAdapter;
    /**
     * Callbacks for the message list. Only image clicks, constant lookups and message menus do
     * anything; the other callbacks are empty.
     */
    public TemplateAdapter.MessageActions imageListener = new TemplateAdapter.MessageActions() {
        @Override
        public void onLinkClick(Uri uri) {
            // no-op
        }

        @Override
        public void onSenderClick(MessageSourceUser sender) {
            // no-op
        }

        @Override
        public void onImageClick(View v, int itemId) {
            // Opens the zoom viewer on the adapter's full item list, starting at the position of
            // the tapped item's id.
            startActivity(ZoomableImageActivity.newIntent(ViewQuestionActivity.this,
                    imageAdapter.indexOfItem(itemId),
                    imageAdapter.getItems()));
        }

        @Override
        public void onContentResponse(String contentType, m response, String name) {
            // no-op
        }

        @Override
        public void onTemplateItemClick(TemplateItem templateItem) {
            // no-op
        }

        @Override
        public void onTemplateSelect(String questionType, String selectionId, m response, String templateId) {
        }

        @Override
        public n<m> loadConstant(String key) {
            // Delegates constant lookups to the constant repository and returns its n unchanged.
            return getConstantRepository().getConstant(key);
        }

        @Override
        public void onMessageMenu(View view, String message) {
            // Dismissing the previous popup before replacing the field keeps at most one menu on
            // screen.
            if (popupMenu != null) {
                popupMenu.dismiss();
            }
            popupMenu = menuFactory.createPopupMenu(ViewQuestionActivity.this, view, message, binding.recyclerView);
            popupMenu.show();
        }
    };

    public Map<Integer, ChatHolderFactory> optionViews;

    /**
     * Callers of this factory pass the id as an int extra, which is the non-deep-link path that
     * onCreate reads.
     */
    public static Intent newIntent(Context context, int questionId) {
        Intent intent = new Intent(context, ViewQuestionActivity.class);
        intent.putExtra("question_id", questionId);
        return intent;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        // The bookmark icon is set up with its image and click listener but starts hidden with
        // GONE.
        binding.imageView.setImageResource(R.drawable.ic_btn_save);
        binding.imageView.setOnClickListener(new QuestionBackClickListener(this));
        binding.imageView.setVisibility(View.GONE);
    }

    /**
     * The icon's selected flag picks the request: a selected icon triggers unscrap and an
     * unselected one triggers scrap. Each request is then run through h with a matching success
     * action and error consumer.
     */
    public void toggleBookmark() {
        if (binding.imageView.isSelected()) {
            questionRepository.unscrapQuestion(questionId)
                    .h(new UnscrapSuccessAction(this),
                            new UnscrapErrorConsumer(this));
        } else {
            questionRepository.scrapQuestion(questionId)
                    .h(new ScrapSuccessAction(this),
                            new ScrapErrorConsumer(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = d.e(this, R.layout.actv_view_question);
        binding.p(this); //lifecycle binding

        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setupToolbar(binding.toolbar);

        // -1 marks a missing id; it is also the default of the int extra, so an absent extra falls
        // into the error branch below.
        questionId = -1;
        if (getIntent().getBooleanExtra("is_deep_link_flag", false)) {
            // Deep links deliver the id as a string, so it is parsed rather than read as an int.
            questionId = AppUtilsKt.parseIntOrDefault(getIntent().getStringExtra("question_id")); //Deep link Activity Parameter
        } else {
            questionId = getIntent().getIntExtra("question_id", -1);
        }
        if (questionId == -1) {
            AppUtilsKt.showActivityToastRes(this, R.string.error_retry);
            finish();
            // Returning here stops the user and question subscriptions from starting for an
            // activity that is already finishing.
            return;
        }

        // The null third argument is passed as given to subscribeSingle.
        subscribeSingle(meRepository.getMe(), new QuestionDetailConsumer(this), null);

        int parameter = questionId;
        // Uses the resolved questionId, subscribing with QuestionAnswerConsumer for the result and
        // QuestionErrorLogger for errors.
        questionRepository
                .getQuestion(parameter)
                .s(new QuestionAnswerConsumer(this),
                        QuestionErrorLogger.INSTANCE,
                        b0.b.u.b.a.c,
                        b0.b.u.b.a.d);
    }
}
