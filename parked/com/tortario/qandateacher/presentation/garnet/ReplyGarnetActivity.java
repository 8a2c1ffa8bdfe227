/*
 * Collects a reply to one garnet item addressed to a student. onCreate reads the item id and the
 * student nickname from the intent and shows "To. <nickname>". It wires the right toolbar button,
 * labelled cancel, to BackClickListener, and wires the send button to ReceiveButtonListener
 * wrapped in SingleClickListener. sendReply rejects empty text with a toast. Otherwise it posts
 * the reply through the repository, and success goes to ReceiveCoinSuccessAction and failure to
 * ReceiveCoinErrorConsumer.
 */
package com.tortario.qandateacher.presentation.garnet;

import android.os.Bundle;

import com.tortario.qandateacher.R;

import app.lib.data.repository.CoinRepository;
import app.camera.res.AppUtilsKt;
import app.base.fragment.BaseActivity;
import app.dialog.country.SingleClickListener;
import app.lib.ui.databinding.ActvReplyGarnetBinding;
import f.a.a.c.garnet.BackClickListener;
import f.a.a.c.garnet.ReceiveButtonListener;
import f.a.a.c.garnet.ReceiveCoinErrorConsumer;
import f.a.a.c.garnet.ReceiveCoinSuccessAction;

import y.l.d;

public class ReplyGarnetActivity extends BaseActivity {
    public ActvReplyGarnetBinding binding;

    public int garnetId;
    public String studentNickname;

    public CoinRepository garnetRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = d.e(this, R.layout.actv_reply_garnet);
        T(binding.toolbarLayout.toolbar);
        P().m(true);
        P().p(false);
        P().q(R.drawable.system_back);
        binding.toolbarLayout.rightButton.setText(R.string.btn_cancel);
        binding.toolbarLayout.rightButton.setOnClickListener(new BackClickListener(this));

        if(getIntent() != null) {
            garnetId = getIntent().getIntExtra("id", -1);
            studentNickname = getIntent().getStringExtra("student_nickname");
        }
        // If the intent has no nickname extra, String.format renders the null as "To. null".
        binding.studentText.setText(String.format("To. %s", studentNickname));

        SingleClickListener singleClickListener = new SingleClickListener(new ReceiveButtonListener(this));
        binding.sendButton.setOnClickListener(singleClickListener);
    }

    public void sendReply() {
        String content = binding.editText.getText().toString();

        // Empty input shows the input_no_content toast and sends nothing; whitespace-only text has
        // a nonzero length and is sent.
        if(content == null || content.length() == 0) {
            AppUtilsKt.showToast(this, R.string.input_no_content);
            return;
        }

        // The reply uses the garnetId read in onCreate, which is -1 when the intent had no "id"
        // extra.
        garnetRepository.replyGarnet(garnetId, content).h(new ReceiveCoinSuccessAction(this), new ReceiveCoinErrorConsumer(this));

    }
}
