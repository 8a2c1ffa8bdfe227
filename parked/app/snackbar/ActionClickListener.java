/*
 * One click listener class stands in for many different handlers. The constructor captures a
 * target, a kind number and a data object. onClick casts target and data to the types that kind
 * expects and runs that kind's handler. Kinds 0 to 8 each have their own branch, and every other
 * value goes to the university-selection branch. Target and data must match the kind, or the casts
 * throw ClassCastException.
 */
package app.snackbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.dialog.BasicDialog;
import app.dialog.SelectOptionDialog;
import app.garnet2.GarnetTransfer;
import app.language.SupportedLanguage;
import app.model.GifticonProduct;
import app.setting.LocaleSelectionListener;
import app.ui.click.ButtonTemplateAdapter;
import app.ui.click.ChatTemplateAdapter;
import app.verify.model.UniversityItem;

import bp.n_2;

import chat.template2.ChatAction;
import chat.template2.ChatTeacherInfoCarouselColumn;

import com.google.android.material.snackbar.Snackbar;
import com.linecorp.linesdk.widget.LoginButton;
import com.tortario.qandateacher.R;
import com.tortario.qandateacher.baseapp.base.view.CheckBoxItem;
import com.tortario.qandateacher.presentation.garnet.ReadGarnetActivity;
import com.tortario.qandateacher.presentation.garnet.ReplyGarnetActivity;
import com.tortario.qandateacher.setting.presentation.SettingActivity;
import com.tortario.qandateacher.shop.presentation.history.WithdrawalHistoryActivity;
import com.tortario.qandateacher.shop.presentation.product.ShopProductViewModel;
import com.tortario.qandateacher.shop.presentation.shop.ShopActivity;
import com.tortario.qandateacher.terms.TermsActivity;
import com.tortario.qandateacher.verify.presentation.SelectUnivActivity;

import np.k_2;

import shop.product.coroutines.BuyProductCoroutine;
import shop.product.coroutines.ShopProductFragment;

import java.util.ArrayList;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction: 0 to 8 pick a specific case, and any other value picks the default
     * branch.
     */
    public final int kind;
    /**
     * The object the handler acts on, such as a snackbar, activity, fragment or adapter. Its
     * runtime type must match the cast in the case that kind selects.
     */
    public final Object target;
    /**
     * The second value the handler needs, such as a wrapped listener, dialog, product, locale
     * string or list item. The constructor takes it last, after target and kind.
     */
    public final Object data;

    public ActionClickListener(Object target, int kind, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    // kind selects which captured click handler runs on target and data
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Snackbar snackbar = (Snackbar) this.target;
                View.OnClickListener listener = (View.OnClickListener) this.data;
                // The result of getClass() is unused, but the call makes a null snackbar throw
                // NullPointerException before the wrapped listener runs.
                snackbar.getClass();
                listener.onClick(view);
                // Runs only after the wrapped listener returns, so if that listener throws, b(1)
                // is never called.
                snackbar.b(1);
                return;
            }
            case 1: {
                // Passes the button, the wrapped listener and the clicked view to the button's own
                // static handler.
                LoginButton.e((LoginButton) this.target, (View.OnClickListener) this.data, view);
                return;
            }
            case 2: {
                ChatTeacherInfoCarouselColumn actionButton = (ChatTeacherInfoCarouselColumn) this.target;
                ChatTemplateAdapter adapter = (ChatTemplateAdapter) this.data;

                k_2.f(adapter, "this$0");
                ChatAction action = actionButton.onClickAction;
                ButtonTemplateAdapter.Callback callback = adapter.listener;
                ChatAction messageCode = action;

                // The callback receives the action's message code, the adapter's reply token and
                // the action's params after conversion by an.a_2.o0.
                callback.onPostbackClicked(messageCode.messageCode, adapter.replyToken, an.a_2.o0(messageCode.params));
                return;
            }
            case 3: {
                BasicDialog dialog = (BasicDialog) this.target;
                Activity activity = (Activity) this.data;
                // The dialog is dismissed before the activity it was shown over is finished.
                dialog.dismiss();
                activity.finish();
                return;
            }
            case 4: {
                ReadGarnetActivity activity = (ReadGarnetActivity) this.target;
                GarnetTransfer garnetTransfer = (GarnetTransfer) this.data;
                int defaultFlag = ReadGarnetActivity.DEFAULT_FLAG;
                k_2.f(activity, "this$0");
                k_2.f(garnetTransfer, "$garnetTransfer");

                ReplyGarnetActivity.Companion companion = ReplyGarnetActivity.companion;
                long garnetId = activity.garnetId;
                String senderNickName = garnetTransfer.senderNickname;
                companion.getClass();

                k_2.f(senderNickName, "studentNickname");
                // Opens the reply screen with the garnet id under "id" and the sender's nickname
                // under "studentNickname". It then finishes the read screen, so that screen is not
                // kept under the reply screen.
                Intent intent = new Intent(activity, ReplyGarnetActivity.class);
                intent.putExtra("id", garnetId);
                intent.putExtra("studentNickname", senderNickName);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 5: {
                SettingActivity activity = (SettingActivity) this.target;
                Dialog dialog = (BasicDialog) this.data;
                int defaultFlag = SettingActivity.DEFAULT_FLAG;

                k_2.f(activity, "this$0");
                k_2.f(dialog, "$this_apply");

                List<SupportedLanguage> languages = n_2.E0(SupportedLanguage.values());

                ArrayList<CheckBoxItem> checkBoxItems = new ArrayList();
                // The label for the language at position i is the string at position i of this
                // list. The enum order must therefore match these eight resource ids. More than
                // eight enum values makes displayString.get throw IndexOutOfBoundsException.
                List<Integer> displayString = ak.e.m(new Integer[]{
                    R.string.supported_language_ko,
                    R.string.supported_language_ja,
                    R.string.supported_language_standard_en,
                    R.string.supported_language_vi,
                    R.string.supported_language_in,
                    R.string.supported_language_th,
                    R.string.supported_language_es,
                    R.string.supported_language_pt
                });
                int size = n_2.E0(SupportedLanguage.values()).size();
                for (int index = 0; index < size; index++) {
                    SupportedLanguage language = (SupportedLanguage) n_2.E0(SupportedLanguage.values()).get(index);

                    String string = activity.getString(((Number) displayString.get(index)).intValue());
                    k_2.e(string, "getString(displayString[i])");
                    // Each item is built from its index, its localized label and the language's
                    // code.
                    checkBoxItems.add(new CheckBoxItem(index, string, language.code));
                }
                SelectOptionDialog optionDialog = new SelectOptionDialog(activity, checkBoxItems);
                optionDialog.setTitleText(activity.getString(R.string.choose_support_language));
                optionDialog.showCheck = true;
                optionDialog.useBackground = false;
                optionDialog.setNegativeButton(activity.getString(R.string.btn_cancel));
                // The listener receives the activity, the language list in the same order as the
                // items, and the picker dialog.
                optionDialog.checkBoxCallback = new LocaleSelectionListener(activity, languages, optionDialog);
                optionDialog.show();
                // The settings dialog passed in as data is dismissed only after the language
                // picker is shown.
                dialog.dismiss();
                return;
            }
            case 6: {
                ShopProductFragment fragment = (ShopProductFragment) this.target;
                GifticonProduct product = (GifticonProduct) this.data;
                ShopProductFragment.Companion companion = ShopProductFragment.Companion;
                k_2.f(fragment, "this$0");
                k_2.f(product, "$product");

                int count = fragment.getViewBinding9().countView.getTotalCount();
                // A product with remaining below 1 is sold out. Otherwise the purchase is blocked
                // when myPoint minus price × 5 × count falls under 7500. For example, myPoint
                // 20000, price 1000 and count 2 leave 20000 − 10000 = 10000, which passes, so the
                // purchase starts.
                if (product.remaining < 1L) {
                    fragment.showMessage(R.string.gifticion_soldout);
                } else if (fragment.myPoint - product.price * 5 * count < 7500L) {
                    fragment.showMessage(R.string.insufficient_point_to_buy_product);
                } else {
                    ShopProductViewModel viewModel = (ShopProductViewModel) fragment.viewModel.getValue();
                    int productId = product.id;
                    // Starts BuyProductCoroutine with the product id and count in a scope obtained
                    // from the view model through an.a_2.S. The click handler returns without
                    // waiting for it to finish.
                    md.b_2.r(an.a_2.S(viewModel), null, new BuyProductCoroutine(viewModel, productId, count, null), 3);
                }
                return;
            }
            case 7: {
                ShopActivity activity = (ShopActivity) this.target;
                ImageView imageView = (ImageView) this.data;
                int defaultFlag = ShopActivity.DEFAULT_TAB_INDEX;

                k_2.f(activity, "this$0");
                k_2.f(imageView, "$this_with");

                Context context = imageView.getContext();
                // The intent is built with the icon's context, and the activity starts the
                // withdrawal history screen with it.
                activity.startActivity(new Intent(context, WithdrawalHistoryActivity.class));

                return;
            }
            case 8: {
                TermsActivity activity = (TermsActivity) this.target;
                String locale = (String) this.data;
                int initialState = TermsActivity.INITIAL_STATE;

                k_2.f(activity, "this$0");
                k_2.f(locale, "$locale");

                // The captured locale becomes the last path segment; for example, "ko" gives an
                // address ending in "/ko".
                activity.openUrl("https://app.example/terms/marketing_ads/" + locale);
                return;
            }
            default: {
                SelectUnivActivity.UnivListAdapter adapter = (SelectUnivActivity.UnivListAdapter) this.target;
                UniversityItem item = (UniversityItem) this.data;
                int viewType = SelectUnivActivity.UnivListAdapter.UnivViewHolder.VIEW_TYPE_ITEM;
                k_2.f(adapter, "this$0");
                k_2.f(item, "$item");

                // Runs for any kind other than 0 to 8, negatives included. The listener is told
                // about the picked item before the adapter is cleared.
                adapter.listener.onUniversitySelected(item);
                adapter.clear();
                return;
            }
        }
    }
}
