/*
 * Shows a paged list of notifications whose items can be checked, with four toolbar controls whose
 * click listeners each receive this activity. onCreate first inflates the binding, then builds the
 * adapter, then hands the adapter, list view, presenter, callback and a shared loading dialog to a
 * Paginator before building it. Once the Paginator is built, onCreate asks the notification
 * repository for page 0 and starts paging. The adapter's per-item checked map and its default flag
 * hold the selection state: buildStatePayload turns them into a request object, and submitState
 * sends that object to saveState. onDestroy disposes the paginator's subscriptions and clears the
 * adapter before the base class tears down.
 */
package com.tortario.qandateacher.presentation.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.presentation.MainActivity;

import app.notification.ui.DeleteAllClickListener;
import app.notification.ui.NotificationErrorLogger;
import app.notification.ui.NotificationItemListener;
import app.notification.ui.NotificationPagingCallback;
import app.notification.ui.NotificationResetAction;
import app.notification.ui.ReadAllClickListener;
import app.notification.ui.SelectAllClickListener;
import app.notification.ui.ToggleFilterClickListener;
import app.notification.paging.Paginator;
import app.dialog.country.LineDividerDecoration;
import app.dialog.country.ProgressDialog;
import app.databinding.NotificationSelectBinding;
import app.paging.NotificationDataSource;
import app.data.user.StatisticsRepository;
import app.base.fragment.BaseActivity;
import app.notification.card.NotificationAdapter;

import f.h.c.g;
import f.h.c.j;
import f.h.c.l;
import f.h.c.m;
import f.h.c.p;

import java.util.HashMap;

import y.i.b.r;
import y.l.d;

@DeepLink
public class NotificationActivity extends BaseActivity {

    /**
     * Builds the task stack for a deep link into this screen by appending the main screen's intent
     * first and this screen's intent last to the builder's a_4 list.
     */
    @DeepLink
    public static r intentForTaskStackBuilderMethods(Context context) {
        Intent notificationIntent = new Intent(context, NotificationActivity.class);
        Intent mainIntent = new Intent(context, MainActivity.class);

        r stackBuilder = new r(context);
        stackBuilder.a_4.add(mainIntent);
        stackBuilder.a_4.add(notificationIntent);
        return stackBuilder;
    }
    public static final int REQUEST_NONE = 0;

    /**
     * Set in onCreate before setupToolbar runs, because setupToolbar writes the title through it.
     */
    public NotificationSelectBinding binding;

    public NotificationDataSource presenter;
    public StatisticsRepository repository;

    public NotificationAdapter notificationAdapter;
    public Paginator helper;

    public Boolean checkAllState = false;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        binding.titleText.setText(R.string.notification);
    }

    /**
     * Builds the selection request from the adapter's state. Each checkedStates entry becomes one
     * object with "id" and "checked", and the adapter's defaultChecked goes under "all_select".
     * For example, {5:true, 7:false} with defaultChecked true gives all_select true and state [{id
     * 5, checked true}, {id 7, checked false}]. Entry order follows HashMap iteration, not the
     * order in which items were checked.
     */
    public m buildStatePayload() {

        j nullValue = l.a;

        HashMap<Integer, Boolean> checkedStates = notificationAdapter.checkedStates;
        g checkedArray = new g();
        for (Integer notificationId : checkedStates.keySet()) {
            m checkedRequest = new m();
            // A null key or value is stored as l.a instead of being wrapped in p, so every entry
            // always carries both fields.
            checkedRequest.l("id", (notificationId == null ? nullValue : new p(notificationId)));
            Boolean checked = checkedStates.get(notificationId);
            checkedRequest.l("checked", (checked == null ? nullValue : new p(checked)));
            checkedArray.a.add(checkedRequest);
        }

        m requestObj = new m();
        Boolean defaultChecked = notificationAdapter.defaultChecked;
        requestObj.l("all_select", (defaultChecked == null ? nullValue : new p(defaultChecked)));
        requestObj.l("state", checkedArray);

        return requestObj;
    }

    /**
     * Subscribes to saveState, passing NotificationResetAction for completion and
     * NotificationErrorLogger for errors.
     */
    public final void submitState(m state) {
        subscribeCompletable(getNotificationRepository().saveState(state),
                new NotificationResetAction(this),
                NotificationErrorLogger.INSTANCE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = d.e(this, R.layout.actv_notification);
        binding.p(this); //lifecycle binding

        setupToolbar(binding.toolbar);

        binding.selectIcon.setOnClickListener(new ToggleFilterClickListener(this));
        binding.checkAll.setOnClickListener(new SelectAllClickListener(this));

        binding.readButton.setOnClickListener(new ReadAllClickListener(this));
        binding.removeButton.setOnClickListener(new DeleteAllClickListener(this));

        // The adapter must exist before the Paginator is wired, because helper.adapter takes it
        // below.
        notificationAdapter = new NotificationAdapter(this, sharedDataSource, null, new NotificationItemListener(this));
        binding.notificationList.addItemDecoration(new LineDividerDecoration(this));
        // Selection starts from true, so an untouched list reports all_select true in
        // buildStatePayload.
        notificationAdapter.setDefaultChecked(true);

        helper = new Paginator(this);
        helper.adapter = notificationAdapter;
        helper.recyclerView = binding.notificationList;
        helper.rxPaginator = presenter;
        helper.paginatorListener = new NotificationPagingCallback(this);

        // the loading dialog is created once and shared with the paginator
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.createProgressDialog(this);
        }
        helper.progressDialog = loadingDialog;
        // build() is called only after every helper field is assigned.
        helper.build();

        // Page 0 is requested from the repository first, and only then does the paginator begin
        // loading.
        getNotificationRepository().loadPage(0);
        helper.loadPages();
    }

    @Override
    public void onDestroy() {
        // The paginator's subscriptions are released before the adapter is cleared and before the
        // base class is destroyed.
        helper.disposables.d();
        notificationAdapter.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
