/*
 * Hosts the three-tab main screen. onCreate inflates the layout, subscribes the verification
 * handler, forces non-shifting bottom items through reflection and stores locale info. It then
 * loads notice events and picks the start tab, possibly from a deep link page extra. selectTab
 * only sets the selected item in the bottom navigation. showFragment swaps in the fragment and
 * records currentTab, which onBackPressed reads to confirm exit on home or to jump back home from
 * other tabs. onResume recreates the screen when the signed-in user id has changed.
 */
package com.tortario.qandateacher.presentation;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import b0.b.h;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.diV3.AppController;

import app.chat.provider.ListFlattener;
import app.chat.provider.NoticeEventRepository;
import app.locale.LocaleInfo;
import app.data.user.StatisticsRepository;
import app.camera.res.AppUtilsKt;
import app.base.fragment.BaseActivity;
import app.base.fragment.BaseFragment;
import app.core.ui.common.widget.AppUrlHandler;
import app.dialog.BasicDialog;
import app.databinding.BottomNavBindingBase;
import app.contact.BottomNavListener;
import app.contact.DialogDismissClickListener;
import app.contact.DialogFinishClickListener;
import app.contact.EmptyRunnable;
import app.contact.GoogleConnectHandler;
import app.contact.HistoryFragment;
import app.contact.HomeFragment;
import app.contact.MainErrorLogger;
import app.contact.MyInfoFragment;
import app.contact.NoticeShowConsumer;
import app.contact.StackTraceLogger;
import app.contact.VerifyRedirectHandler;

import f.h.a.d.g.e;

import java.lang.reflect.Field;

import y.n.b.q;

@DeepLink
public class MainActivity extends BaseActivity {
    public static final int INITIAL_TAB = 0;
    public BottomNavBindingBase binding;

    /**
     * Set only by showFragment and read by onBackPressed.
     */
    public int currentTab = INITIAL_TAB;
    /**
     * Tab chosen from the deep link page extra; it stays 0 when there is none.
     */
    public int deepLinkTab = INITIAL_TAB;
    /**
     * User id seen at creation, compared again in onResume.
     */
    public String lastUserId;

    public StatisticsRepository tabRepository;
    public NoticeEventRepository noticeRepository;

    @Override public void onBackPressed() {
        // On the home tab, back asks to confirm exit; on any other tab it goes to home instead.
        if (currentTab == 0) {
            BasicDialog dialog = new BasicDialog(MainActivity.this, new AppUrlHandler("mainOnBackPressed"));
            dialog.setContent(getString(R.string.alert_finish));
            dialog.setPositiveButton(getString(R.string.btn_exit)
                    , new DialogFinishClickListener(this, dialog));
            dialog.setNegativeButton(getString(R.string.btn_cancel), new DialogDismissClickListener(dialog));
            dialog.show();
        } else {
            selectTab(0);
        }
    }


    /**
     * 하단 탭을 선택합니다.
     */
    public final void selectTab(int tab) {
        // Values other than 0, 1 or 2 are ignored and leave the selection as it is.
        if (tab == 0) {
            binding.bottomNavigation.setSelectedItemId(R.id.bottomHome);
        } else if (tab == 1) {
            binding.bottomNavigation.setSelectedItemId(R.id.bottomHistory);
        } else if (tab == 2) {
            binding.bottomNavigation.setSelectedItemId(R.id.bottomMyInfo);
        }
    }


    /**
     * 선택한 탭의 fragment로 교체합니다.
     *
     * @param item menu index
     */
    public final void showFragment(int item) {
        currentTab = item;
        BaseFragment baseFragment;
        // Any value other than 0 or 1 shows MyInfoFragment, so 7 shows it too.
        if (item == 0) {
            baseFragment = new HomeFragment();
        } else if (item == 1) {
            baseFragment = new HistoryFragment();
        } else {
            baseFragment = new MyInfoFragment();
        }
        q supportFragmentManager = getSupportFragmentManager();
        y.n.b.a transaction = new y.n.b.a(supportFragmentManager);
        transaction.g(R.id.frame, baseFragment, null);
        transaction.k();

        // A screen view is logged only for fragments that report a screen name.
        if (baseFragment.getScreen() != null) {
            AppUtilsKt.logScreenView(this, baseFragment.getScreen());
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (BottomNavBindingBase) y.l.d.e(this, R.layout.actv_main);
        binding.p(this);

        subscribeSingle(tabRepository.observeVerification(), new VerifyRedirectHandler(this), null);
        ViewGroup bottomNavigationMenuView =
                (e) binding.bottomNavigation.getChildAt(0);
        // turn off the shifting mode through reflection
        try {
            // Clears the private mShiftingMode field of the menu view. The per-item loop sits in
            // the same try, so a missing field skips the loop as well.
            Field shiftingMode = bottomNavigationMenuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(bottomNavigationMenuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < bottomNavigationMenuView.getChildCount(); i++) {
                f.h.a.d.g.b item = (f.h.a.d.g.b) bottomNavigationMenuView.getChildAt(i);
                item.setShifting(false);
                // Reapplies each item's checked state after turning off shifting.
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e("ERROR NO SUCH FIELD", "Unable to get shift mode field");
        } catch (IllegalAccessException e) {
            Log.e("ERROR ILLEGAL ALG", "Unable to change value of shift mode");
        }
        binding.bottomNavigation.setSelectedItemId(R.id.bottomHome);
        binding.bottomNavigation.setLabelVisibilityMode(2);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        lastUserId = getLocalStore().getUserId();
        // Stores the SIM country code together with the application's current language as locale
        // info.
        preferenceRepository.setLocaleInfo(new LocaleInfo(AppUtilsKt.getSimCountryIso(MainActivity.this),
                ((AppController) this.getApplication()).currentLanguage)
        ).h(EmptyRunnable.INSTANCE, StackTraceLogger.INSTANCE);

        if (getIntent().getBooleanExtra("is_deep_link_flag", false)) {
            Bundle bundle = getIntent().getExtras();
            // Page names map home to 0, history to 1 and profile to 2. Other values are parsed as
            // numbers, so "2" gives 2 and "abc" falls back to 0.
            if (bundle != null && bundle.getString("page") != null) {
                String page = bundle.getString("page");
               if(page.equals("home")){
                   deepLinkTab = 0;
               }else  if(page.equals("profile")) {
                    deepLinkTab = 2;
                }
                else  if(page.equals("history")) {
                    deepLinkTab = 1;
                }else{
                   try {
                       deepLinkTab = Integer.valueOf(page);
                   } catch (NumberFormatException e) {
                       deepLinkTab = INITIAL_TAB;
                   }
               }
            }
        }

        subscribeSingle(tabRepository.observeTeacher(), new GoogleConnectHandler(this),null);
        // Teacher notice events are fetched and passed through ListFlattener; NoticeShowConsumer
        // and MainErrorLogger are the first two handlers of the subscription.
        h noticeEvents = noticeRepository.noticeEventRestApi.getTeacherEvents()
                .u(b0.b.w.a.b)
                .r(b0.b.q.c.a.a())
                .h(ListFlattener.INSTANCE);
        noticeEvents.s(new NoticeShowConsumer(this), MainErrorLogger.INSTANCE, b0.b.u.b.a.c, b0.b.u.b.a.d);

        // Applied last, so a tab from a deep link wins over the home selection made earlier; an
        // out-of-range number such as 5 keeps home.
        selectTab(deepLinkTab);
    }

    @Override public void onResume() {
        super.onResume();
        // Rebuilds the screen when another user has signed in since creation; a null stored id
        // never triggers it.
        if (lastUserId != null && !lastUserId.equals(getLocalStore().getUserId())) {
            recreate();
        }
    }
}
