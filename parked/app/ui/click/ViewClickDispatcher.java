/*
 * Serves as one shared click listener for many screens: actionId, fixed at construction, picks one
 * of nine behaviors, and target and argument are cast to whatever that behavior expects. Ids 0 to
 * 7 run through the switch, and every other value falls through to the final block, which closes a
 * dialog and ends the process. A target or argument of the wrong type for its id throws
 * ClassCastException on click.
 */
package app.ui.click;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import ap.r_2;

import bp.q_2;

import app.chat.left.RightDeletableTextViewHolder;

import com.tortario.qandateacher.baseapp.base.view.NumberCheckBoxLayout;
import com.tortario.qandateacher.presentation.chat.ChatActivity;
import com.tortario.qandateacher.presentation.chat.ChatViewModel;
import com.tortario.qandateacher.presentation.main.MainActivity;
import com.tortario.qandateacher.presentation.queue.compose.QueueActivity;
import com.tortario.qandateacher.verify.presentation.SelectUnivActivity;
import com.tortario.qandateacher.verify.presentation.VerifyConfirmActivity;

import app.chat.observers.ChatTransceiver;
import app.chat.observers.ProgressDelayCoroutine;
import app.chat.observers.AnsweredTrackingAction;

import app.dialog.BasicDialog;
import app.signup.country.CountryViewHolder;
import app.signup.model.CountryPhoneInfo;
import app.model.GifticonProduct;
import app.verify.model.CollegeItem;
import app.remoteconfig.RemoteConfigQuery;
import shop.brand.ui.ShopProductAdapter;
import chat.SendAnswerReply;
import data.chat.SendAnswerReplyDto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import np.z_2;

public final class ViewClickDispatcher implements View.OnClickListener {
   /**
    * Selects the behavior in onClick; values outside 0 to 7 lead to process exit.
    */
   public final int actionId;
   /**
    * Usually the object that owns the click (a holder, adapter or activity), but cases 4, 5 and
    * the final block store the dialog here.
    */
   public final Object target;
   /**
    * The value the action needs, such as the selected item; in cases 4, 5 and the final block it
    * is the activity.
    */
   public final Object argument;

   // Runs the click action selected by actionId with the stored target and argument.
   @Override
   public final void onClick(View view) {
      switch (actionId) {
         // Reports the tapped country to the view holder's listener.
         case 0:
            {
               CountryViewHolder this$0 = (CountryViewHolder) this.target;
               CountryPhoneInfo data = (CountryPhoneInfo) this.argument;
               np.k_2.f(this$0, "this$0");
               np.k_2.f(data, "$data");
               this$0.listener.onCountrySelected(data);
               return;
            }

         // Passes the chat item to the holder's callback as a delete request.
         case 1:
            {
               RightDeletableTextViewHolder this$0 = (RightDeletableTextViewHolder) this.target;
               ChatItemModel uiModel = (ChatItemModel) this.argument;
               int viewType = RightDeletableTextViewHolder.VIEW_TYPE;
               np.k_2.f(this$0, "this$0");
               np.k_2.f(uiModel, "$uiModel");
               this$0.callback.onDeleteClicked(uiModel);
               return;
            }

         // Only the stored listener is invoked; it receives nothing about which item was tapped.
         case 2:
            {
               NumberCheckBoxLayout this$0 = (NumberCheckBoxLayout) this.target;
               NumberCheckBoxLayout.OnItemClickListener listener = (NumberCheckBoxLayout.OnItemClickListener) this.argument;
               int defaultCount = NumberCheckBoxLayout.DEFAULT_COUNT;
               this$0.getClass();
               listener.onItemClick();
               return;
            }

         // Turns every chat item into a reply, sends them as one answer submission, then runs
         // tracking or shows a retry.
         case 3:
            {
               ChatActivity this$0 = (ChatActivity) this.target;
               BasicDialog $this$apply = (BasicDialog) this.argument;
               np.k_2.f(this$0, "this$0");
               np.k_2.f($this$apply, "$this_apply");
               up.j_2<Object>[] delegatedProperties = ChatActivity.$$delegatedProperties;
               // ProgressDelayCoroutine is passed to md.b_2.r before the send is attempted,
               // independent of its outcome.
               md.b_2.r(ak.d_2.P(this$0), null, new ProgressDelayCoroutine(this$0, null), 3);
               ChatViewModel model = this$0.getViewModel();
               AnsweredTrackingAction $tracking = new AnsweredTrackingAction(this$0, $this$apply);
               // Items of view type 41 carry the content, all others the nickname.
               ArrayList<ChatItemModel> chatItems = model.chatItems;
               ArrayList replies = new ArrayList<>(q_2.u1(chatItems, 10));
               // One reply per chat item, in list order, so the reply list has the same length as
               // chatItems.
               for (ChatItemModel item : chatItems) {
                  int itemViewType;
                  replies.add(new SendAnswerReply((itemViewType = item.viewType) == 41 ? item.content : null, itemViewType == 41 ? null : item.nickname));
               }
               ChatTransceiver transceiver = model.transceiver;
               transceiver.getClass();
               RemoteConfigQuery.Builder builder = RemoteConfigQuery.Builder.INSTANCE;
               builder.getClass();
               Map map = new LinkedHashMap<>();
               ArrayList jsonReplies = new ArrayList<>();
               ArrayList replyDtos = new ArrayList<>(q_2.u1(replies, 10));
               // Copies each reply's content and nickname into a DTO, keeping the order.
               for (SendAnswerReply reply : (ArrayList<SendAnswerReply>) replies) {
                  np.k_2.f(reply, "<this>");
                  replyDtos.add(new SendAnswerReplyDto(reply.content, reply.nickname));
               }
               // Each DTO, in order, is passed to json.e with a value derived from
               // SendAnswerReplyDto.class, and the results form the replies array.
               for (SendAnswerReplyDto dto : (ArrayList<SendAnswerReplyDto>) replyDtos) {
                  ss.a_2 json = ss.a_2.d;
                  jsonReplies.add(json.e(ak.f_2.N(json.b, z_2.d(SendAnswerReplyDto.class)), dto));
               }
               r_2 unit = r_2.a;
               // The request body has a single key, "replies", holding that array.
               ss.g_2 previous = (ss.g_2) map.put("replies", new ss.b_2(jsonReplies));
               // send decides the branch: true runs the tracking action, false shows the retry
               // toast with code "005" and dismisses the dialog; the success branch does not
               // dismiss it here.
               if (transceiver.send(RemoteConfigQuery.buildQuery(builder, null, "answer$submit_answer", null, null, new ss.v_2(map), 13))) {
                  $tracking.B();
               } else {
                  up.j_2<Object>[] delegatedPropertiesAgain = ChatActivity.$$delegatedProperties;
                  this$0.showRetryToast("005");
                  $this$apply.dismiss();
               }
               return;
            }

         // Here the dialog is the target and the activity the argument; the dialog is dismissed
         // before the activity finishes.
         case 4:
            {
               Dialog dialog = (BasicDialog) this.target;
               Activity this$0 = (MainActivity) this.argument;
               int defaultFlag = MainActivity.DEFAULT_FLAG;
               np.k_2.f(dialog, "$this_apply");
               np.k_2.f(this$0, "this$0");
               dialog.dismiss();
               this$0.finish();
               return;
            }

         // Same as case 4, for the queue screen.
         case 5:
            {
               Dialog dialog = (BasicDialog) this.target;
               Activity this$0 = (QueueActivity) this.argument;
               up.j_2<Object>[] delegatedProperties = QueueActivity.$$delegatedProperties;
               np.k_2.f(dialog, "$this_apply");
               np.k_2.f(this$0, "this$0");
               dialog.dismiss();
               this$0.finish();
               return;
            }

         // The product callback is optional; when it is null the click does nothing.
         case 6:
            {
               ShopProductAdapter.ProductViewHolder this$0 = (ShopProductAdapter.ProductViewHolder) this.target;
               GifticonProduct product = (GifticonProduct) this.argument;
               int itemType = ShopProductAdapter.ProductViewHolder.ITEM_TYPE;
               np.k_2.f(this$0, "this$0");
               np.k_2.f(product, "$product");
               mp.l_2<GifticonProduct, r_2> onItemClick = this$0.onItemClick;
               if (onItemClick != null) {
                  onItemClick.N(product);
               }

               return;
            }

         // Notifies the listener of the chosen college before calling the adapter's n().
         case 7:
            {
               SelectUnivActivity.UnivListAdapter this$0 = (SelectUnivActivity.UnivListAdapter) this.target;
               CollegeItem item = (CollegeItem) this.argument;
               int viewTypeItem = SelectUnivActivity.UnivListAdapter.UnivViewHolder.VIEW_TYPE_ITEM;
               np.k_2.f(this$0, "this$0");
               np.k_2.f(item, "$item");
               this$0.listener.onCollegeSelected(item);
               this$0.n();
               return;
            }
      }

      // Reached by any actionId not matched above, including negatives: dismisses the dialog,
      // calls a3.b_2.a_2.a on the activity, then exits the process with status 0.
      Dialog basicDialog = (BasicDialog) this.target;
      VerifyConfirmActivity this$0 = (VerifyConfirmActivity) this.argument;
      int startIndex = VerifyConfirmActivity.START_INDEX;
      np.k_2.f(basicDialog, "$basicDialog");
      np.k_2.f(this$0, "this$0");
      basicDialog.dismiss();
      int compatFlag = a3.b_2.c;
      a3.b_2.a_2.a(this$0);
      System.runFinalizersOnExit(true);
      // System.exit does not return normally, so the exception below is thrown only if it somehow
      // does.
      System.exit(0);
      throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
   }

   /**
    * Arguments arrive as target, actionId, argument, an order differing from the field
    * declarations.
    */
   public ViewClickDispatcher(Object target, int actionId, Object argument) {
      this.actionId = actionId;
      this.target = target;
      this.argument = argument;
   }
}
