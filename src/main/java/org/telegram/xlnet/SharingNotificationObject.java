/*
 * Models the system notifications a group chat receives, each as a small class nested in one
 * holder. A layered base set adds, in turn, the group id, a fixed visibility and display type, the
 * operator who acted, and clickable text that links user names to their ids. Each concrete class
 * returns its own static constructor value and builds its display text by filling a localized
 * formatter with the operator name and a second argument. Many classes also apply the change
 * through NotificationHandler when handleNotification is called. The current user's id from
 * UserConfigCenter decides where "You" appears, which names get links and whether some
 * notifications show at all.
 */
package org.telegram.xlnet;

import android.text.SpannableString;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.sydetix.R;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.model.ClickableUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;

/**
 * Never instantiated itself: it is abstract and holds only static nested classes, so it serves as
 * a namespace for the notification types below.
 */
public abstract class SharingNotificationObject {

  /**
   * Root of the group notification classes here; it adds only the group id and hands it out
   * through the GroupNotify interface, leaving text, visibility and constructor to subclasses.
   */
  public static abstract class AbstractGroupNotify extends XLNotificationObject implements XLNotificationObject.GroupNotify {

    /**
     * Public and written directly by whoever fills the object; nothing here validates it, and
     * getGroupId returns it unchanged.
     */
    public long groupId;

    @Override
    public long getGroupId() {
      return groupId;
    }

  }

  /**
   * Fixes visibility to true while leaving display type and text to subclasses; used by the red
   * packet classes further down.
   */
  public static abstract class VisibleGroupNotify extends AbstractGroupNotify {

    @Override
    public boolean isVisibleNotify() {
        return true;
    }

  }

  /**
   * Adds the user who performed the group action, plus static text helpers shared by every
   * operator-based notification. Subclasses format their text from a formatter, the operator name
   * and one more argument.
   */
  public static abstract class OperatorGroupNotify extends AbstractGroupNotify {

    /**
     * Compared with the current user's id in isMyselfOperator and in the clickable helpers, so it
     * must hold the same kind of id that UserConfigCenter returns.
     */
    public long operatorUserId;
    public String operatorNickeName;

    /**
     * Delegates to the two-argument getOperationName inherited from XLNotificationObject, passing
     * this object's operator fields; the result is the first argument in most getText formats.
     */
    public String getOperationName() {
      return getOperationName(operatorUserId, operatorNickeName);
    }

    /**
     * Fills the first two format specifiers of the localized string with the operator and the
     * extra text. Specifiers beyond those two would make String.format throw, while unused
     * arguments are ignored, which is why several callers pass "".
     */
    static String getFormatText(String formatterStr, String operator, String params) {
      return String.format(formatterStr, operator, params);
    }

    /**
     * Same as the String overload, but turns the id-to-name map into one display string through
     * getTextName first.
     */
    static String getFormatText(String formatterStr, String operator, Map<String, String> params) {
      return getFormatText(formatterStr, operator, getTextName(params));
    }

    // Joins the names with full-width commas; the current user is shown first as "You"
    static String getTextName(Map<String, String> params) {
      // Builds the joined text in one pass over the keys. The current user's entry is prepended
      // and every other name is appended, each followed by a full-width comma. A key that is not a
      // decimal number makes Long.valueOf throw NumberFormatException, and nothing here catches
      // it.
      String text = "";
      boolean hasMyself = false;
      for (String id : params.keySet()) {
        // Long.valueOf returns a boxed Long that is unboxed for the == test, so this compares
        // numeric values, not references.
        if (UserConfigCenter.getInstance().getClientUserUin() == Long.valueOf(id)) {
            text = LocaleController.getString("You", R.string.You) + "，" + text;
            hasMyself = true;
        } else {
            text +=  params.get(id) + "，";
        }
      }
      // An empty map leaves text empty, and the method returns "" without touching substring;
      // otherwise the last character, always a trailing comma, is cut off.
      if (!TextUtils.isEmpty(text)) {
        // Quotes the list unless it contains only the current user. Example: keys "100"→"Ann" and
        // "200"→"Bob" visited in that order, with current user 200, give "Ann，", then "You，Ann，",
        // then "\"You，Ann\"". A map holding only the current user gives plain You.
        if (params.size() > 1 || !hasMyself) {
            text = "\"" + text.substring(0 , text.length() - 1) + "\"";
        } else {
            text = text.substring(0 , text.length() - 1);
        }

      }

      return text;
    }

    /**
     * Returns true as soon as any key parses to the current user's id; an empty map gives false. A
     * non-numeric key throws, as in getTextName.
     */
    static boolean hasMyself(Map<String, String> params) {
      boolean hasMyself = false;
      for (String id : params.keySet()) {
          if (UserConfigCenter.getInstance().getClientUserUin() == Long.valueOf(id)) {
              hasMyself = true;
              break;
          }
      }
      return hasMyself;
    }

    /**
     * Drives several choices below: whether the operator gets a link, which text
     * DeleteGroupChatAdminSharingNotification uses and whether it is visible.
     */
    protected boolean isMyselfOperator() {
      return operatorUserId == UserConfigCenter.getInstance().getClientUserUin();
    }

  }

  /**
   * Most operator notifications extend this class: visible, and shown with the normal text display
   * type from Consts.
   */
  public static abstract class VisibleOperatorGroupNotify extends OperatorGroupNotify {

    @Override
    public boolean isVisibleNotify() {
        return true;
    }

    @Override
    public int getDisplayType() {
      return Consts.MsgType.NOTIFICATION_NORMAL_TEXT;
    }

  }

  /**
   * For notifications with nothing to display: not visible, empty text, and Integer.MAX_VALUE as a
   * display type that no listed Consts type shares here.
   */
  public static abstract class InvisibleGroupNotify extends AbstractGroupNotify {

    @Override
    public boolean isVisibleNotify() {
      return false;
    }

    @Override
    public int getDisplayType() {
      return Integer.MAX_VALUE;
    }

    @Override
    public String getText() {
      return "";
    }

  }

  /**
   * Adds link-bearing text on top of getText. Subclasses supply the linked names and ids through
   * getClickableNameList and getClickableIdList, usually through the FromParam helpers, and may
   * add fixed extra texts with their own ids.
   */
  public static abstract class VisibleClickableOperatorGroupNotify extends VisibleOperatorGroupNotify implements XLNotificationObject.BaseClickableNotify {

    @Override
    public SpannableString getClickableText(final XLNotificationObject.ClickableCallback callback) {
        // getText is called first so the spans are placed on exactly the string the notification
        // shows. Each linked name must appear in that string for it to be found.
        final String text = getText();
        List<String> nameList = getClickableNameList();
        List<String> extraTxt = getExtraClickableText();
        // The early plain return happens only when both lists are null. Empty but non-null lists
        // still go through ClickableUtil with fewer entries.
        if (extraTxt == null && nameList == null) {
            return new SpannableString(text);
        }
        // Names come first, then extra texts. The id list below is built in the same order, so the
        // entry at each index of one list lines up with the same index of the other.
        final ArrayList<String> clickableTxtList = new ArrayList<String>();
        if (nameList != null && !nameList.isEmpty()) {
            clickableTxtList.addAll(nameList);
        }
        if (extraTxt != null && !extraTxt.isEmpty()) {
            clickableTxtList.addAll(extraTxt);
        }

        // Built with the same null and empty checks as the text list, so a missing id list and a
        // missing name list both leave gaps in the same place.
        List<Long> idList = getClickableIdList();
        List<Long> extraIdList = getExtraClickableTextId();
        final ArrayList<Long> clickableIdList = new ArrayList<Long>();
        if (idList != null && !idList.isEmpty()) {
            clickableIdList.addAll(idList);
        }
        if (extraIdList != null && !extraIdList.isEmpty()) {
            clickableIdList.addAll(extraIdList);
        }

        // Link color comes from the application resources, not from a themed context. The callback
        // is an anonymous class that captures the final text and id lists.
        return ClickableUtil.getClickableText(text, clickableTxtList.toArray(new String[clickableTxtList.size()]), clickableIdList, SGApplication.applicationContext.getResources().getColor(R.color.text_assistant_addfriend_name), false, new ClickableUtil.ClickCallback() {
                @Override
                public void onClick(String text, long textId) {
                    // Looks the clicked text up among the linked strings. indexOf finds the first
                    // match, so if two linked names are equal, both resolve to the first position.
                    int index = clickableTxtList.indexOf(text);
                    if (index == -1 || callback == null) {
                        return;
                    }
                    // Ignores a click on a text that has no id at its position in the combined
                    // list, so a shorter id list silently disables links at the end.
                    if (clickableIdList == null || clickableIdList.size() <= index) {
                        return;
                    }
                    // Forwards the id that ClickableUtil reports for the span, not the list entry
                    // at index; the index checks above only decide whether to forward at all.
                    callback.clickItemText(textId, text);
                }
            });
    }

    /**
     * Defaults to no extra linked texts; NewUserApplyAddGroupSharingNotification overrides this
     * pair to add one link with a fixed id.
     */
    public List<Long> getExtraClickableTextId() {
        return null;
    }

    public List<String> getExtraClickableText() {
        return null;
    }
    
    /**
     * Returns the parsed ids of every key except the current user's, or null for a null or empty
     * map. A map holding only the current user gives an empty list, not null.
     */
    public List<Long> getIdListFromMap(Map<String, String> param) {
        if (param == null|| param.isEmpty()) {
            return null;
        }
        Set<String> idSet = param.keySet();
        List<Long> idList = new ArrayList<Long>();
        // A key that fails to parse ends the loop. The exception is printed, and the ids collected
        // before it are still returned, so the result can be partial.
        try {
            for (String item : idSet) {
                long id = Long.valueOf(item);
                if (id != UserConfigCenter.getInstance().getClientUserUin()) {
                    idList.add(id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return idList;
    }

    /**
     * Walks the key set in the same way as getIdListFromMap and applies the same self filter, so
     * names and ids stay paired by position. On a parse failure, it likewise returns the names
     * gathered so far.
     */
    public List<String> getNameListFromMap(Map<String, String> param) {
        if (param == null|| param.isEmpty()) {
            return null;
        }
        Set<String> idSet = param.keySet();
        List<String> nameList = new ArrayList<String>();

        try {
            for (String item : idSet) {
                long id = Long.valueOf(item);
                if (id != UserConfigCenter.getInstance().getClientUserUin()) {
                    nameList.add(param.get(item));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nameList;
    }

    /**
     * Puts the operator first, unless the operator is the current user, followed by the other
     * users in the map. Example: operator 300 "Cat", params {"100":"Ann","200":"Dan"}, current
     * user 200 gives ["Cat","Ann"]. Returns null rather than an empty list so getClickableText can
     * use its plain-text path.
     */
    public List<String> getClickableNameListFromParam(Map<String, String> params) {
        List<String> list = new ArrayList<String>();
        if (!isMyselfOperator()) {
            list.add(operatorNickeName);
        }

        List<String> mapParam = getNameListFromMap(params);
        if (mapParam != null && !mapParam.isEmpty()) {
            list.addAll(mapParam);
        }

        if (list.isEmpty()) {
            return null;
        }
        return list;
    }

    /**
     * Mirror of getClickableNameListFromParam for ids: with the example there, it yields
     * [300,100]. Passing null params, as most subclasses do, links only the operator.
     */
    public List<Long> getClickableIdListFromParam(Map<String, String> params) {
        List<Long> list = new ArrayList<Long>();
        if (!isMyselfOperator()) {
            list.add(operatorUserId);
        }

        List<Long> mapParam = getIdListFromMap(params);
        if (mapParam != null && !mapParam.isEmpty()) {
            list.addAll(mapParam);
        }

        if (list.isEmpty()) {
            return null;
        }
        return list;
    }
  }

  /**
   * Group title change: the text shows the operator and the new title, and handling writes
   * newTitle to the dialog.
   */
  public static class UpdateGroupChatTitleSharingNotification extends VisibleClickableOperatorGroupNotify implements XLNotificationObject.HandleNotify {

      /**
       * Returned by getConstructor. Every constructor value in this holder differs from the
       * others.
       */
      public static int constructor = 1610809345;

      @Override
      public int getConstructor() {
          return constructor;
      }

      public String newTitle;

      @Override
      public String toString() {
          return "UpdateGroupChatTitleSharingNotification [groupId=" + groupId + ", newTitle=" + newTitle
                  + ", operatorUserId=" + operatorUserId + ", operatorNickeName=" + operatorNickeName + "]";
      }

      /**
       * Only the operator gets a link here, because the new title is passed as plain text rather
       * than as a map of users.
       */
      public String getText() {
          String formatter = LocaleController.getString("UpdateGroupTitle", R.string.UpdateGroupTitleTipsSharing);
          return getFormatText(formatter, getOperationName(), newTitle);
      }

      @Override
      public void handleNotification(long dialogId) {
          NotificationHandler.updateGroupTitle(dialogId, newTitle);
      }

      @Override
      public List<String> getClickableNameList() {
          return getClickableNameListFromParam(null);
      }

      @Override
      public List<Long> getClickableIdList() {
          return getClickableIdListFromParam(null);
      }
  }

  /**
   * Members added by an operator: params maps each added user's id, as a decimal string, to a
   * nickname. The text names them through getTextName, and handling asks NotificationHandler to
   * refresh membership.
   */
  public static class AddGroupChatUserSharingNotification extends VisibleClickableOperatorGroupNotify implements XLNotificationObject.HandleNotify {

    public static int constructor = 1610809346;

    @Override
    public int getConstructor() {
        return constructor;
    }

    /**
     * Starts empty rather than null, so getText and the clickable helpers can read it before
     * anything is filled in; an empty map yields an empty second format argument.
     */
    public Map<String, String> params = new HashMap<>();

    @Override
    public String toString() {
        return "AddGroupChatUserSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                + ", operatorNickeName=" + operatorNickeName + ", params=" + params + "]";
    }

    @Override
    public String getText() {
      // The operator goes in the first slot and the quoted list of added users in the second, with
      // the current user shown as You.
      String formatter = LocaleController.getString("ScanQrCodeJoinGroupTips", R.string.AddMemberTipsSharing);
      return getFormatText(formatter, getOperationName(), params);
    }

    @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.groupUpdateMember(dialogId);
    }

    @Override
    public List<String> getClickableNameList() {
      return getClickableNameListFromParam(params);
    }

    @Override
    public List<Long> getClickableIdList() {
      return getClickableIdListFromParam(params);
    }
  }

  /**
   * Same shape as AddGroupChatUserSharingNotification, with its own formatter; params holds the
   * users who joined through the QR code entry.
   */
  public static class JoinGroupChatByQrcodeEntrySharingNotification extends  VisibleClickableOperatorGroupNotify   implements XLNotificationObject.HandleNotify{

    public static int constructor = 1610809347;

    @Override
    public int getConstructor() {
        return constructor;
    }

    public Map<String, String> params = new HashMap<>();

    @Override
    public String getText() {
      String formatter = LocaleController.getString("ScanQrCodeJoinGroupTips", R.string.ScanQrCodeJoinGroupTipsSharing);
      return getFormatText(formatter, getOperationName(), params);
    }

    @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.groupUpdateMember(dialogId);
    }

    @Override
    public String toString() {
        return "JoinGroupChatByQrcodeEntrySharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                + ", operatorNickeName=" + operatorNickeName + ", params=" + params + "]";
    }

    @Override
    public List<String> getClickableNameList() {
      return getClickableNameListFromParam(params);
    }

    @Override
    public List<Long> getClickableIdList() {
      return getClickableIdListFromParam(params);
    }
  }

  /**
   * Member removal: visibility, wording and links all depend on whether the current user is the
   * one removed or the one removing.
   */
  public static class DeleteGroupChatUserSharingNotification extends  VisibleClickableOperatorGroupNotify  implements XLNotificationObject.HandleNotify{

    public static int constructor = 1610809348;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public Map<String, String> params = new HashMap<>();

    /**
     * Shown only when the current user is among those removed or is the operator. Removals between
     * other members report not visible.
     */
    @Override
    public boolean isVisibleNotify() {
      return hasMyself(params) || operatorUserId == UserConfigCenter.getInstance().getClientUserUin();
    }

    @Override
    public String toString() {
        return "DeleteGroupChatUserSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                + ", operatorNickeName=" + operatorNickeName + ", params=" + params + "]";
    }

    @Override
    public String getText() {
      // When the current user was removed, the wording names only the operator, and the empty
      // second argument leaves the list of removed users out.
      if (hasMyself(params)) {
        String formatter = LocaleController.getString("DeleteMemberTips", R.string.DeleteMemberByOtherSharing);
        return getFormatText(formatter, getOperationName(), "");
      }

      String formatter = LocaleController.getString("DeleteMemberTips", R.string.DeleteMemberTipsSharing);
      return getFormatText(formatter, getOperationName(), params);
    }

    @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.groupUpdateMember(dialogId);
    }

    @Override
    public List<String> getClickableNameList() {
      return getClickableNameListFromParam(params);
    }

    @Override
    public List<Long> getClickableIdList() {
      return getClickableIdListFromParam(params);
    }

  }

  /**
   * Leaving the group: it still formats text and refreshes membership on handling, but it has no
   * links, and its visibility override returns false.
   */
  public static class DeleteAndLeaveGroupChatSharingNotification extends VisibleOperatorGroupNotify  implements XLNotificationObject.HandleNotify{

      public static int constructor = 1610809349;

      @Override
      public int getConstructor() {
          return constructor;
      }

      /**
       * Overrides the true from VisibleOperatorGroupNotify, so this notification reports itself
       * hidden even though getText produces a string.
       */
      @Override
      public boolean isVisibleNotify() {
        return false;
      }

      @Override
      public String toString() {
          return "DeleteAndLeaveGroupChatSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                  + ", operatorNickeName=" + operatorNickeName + "]";
      }

      @Override
      public String getText() {
        String formatter = LocaleController.getString("ExitGroup", R.string.ExitGroupSharing);
        return getFormatText(formatter, getOperationName(), "");
      }

      @Override
      public void handleNotification(long dialogId) {
          NotificationHandler.groupUpdateMember(dialogId);
      }
  }

  /**
   * Screenshot notice: operator-only text and link. Unlike most siblings, it does not implement
   * HandleNotify, so it changes no dialog state.
   */
  public static class TakeGroupChatScreenshotSharingNotification extends VisibleClickableOperatorGroupNotify {

    public static int constructor = 1610809350;

    @Override
    public int getConstructor() {
        return constructor;
    }

    @Override
    public String toString() {
        return "TakeGroupChatScreenshotSharingNotification [groupId=" + groupId + ", operatorUserId="
                + operatorUserId + ", operatorNickeName=" + operatorNickeName + "]";
    }

    @Override
    public String getText() {
      String formatter = LocaleController.getString("TakeScreenshot", R.string.TakeScreenshotSharing);
      return getFormatText(formatter, getOperationName(), "");
    }

    @Override
    public List<String> getClickableNameList() {
      return getClickableNameListFromParam(null);
    }

    @Override
    public List<Long> getClickableIdList() {
      return getClickableIdListFromParam(null);
    }
  }

  /**
   * Turning off burn-after-reading passes false and a zero time to NotificationHandler; the text
   * carries only the operator name.
   */
  public static class TurnOffGroupChatBurnAfterReadingSharingNotification extends VisibleClickableOperatorGroupNotify implements XLNotificationObject.HandleNotify {

    public static int constructor = 1610809352;

    @Override
    public int getConstructor() {
        return constructor;
    }

    @Override
    public String getText() {
      String formatter = LocaleController.getString("CloseBurnAfterReading", R.string.CloseBurnAfterReadingSharing);
      return getFormatText(formatter, getOperationName(), "");
    }

    @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.switchBurnAfterReading(dialogId, false, 0L);
    }

    @Override
    public String toString() {
        return "TurnOffGroupChatBurnAfterReadingSharingNotification [groupId=" + groupId + ", operatorUserId="
                + operatorUserId + ", operatorNickeName=" + operatorNickeName + "]";
    }

    @Override
    public List<String> getClickableNameList() {
      return getClickableNameListFromParam(null);
    }

    @Override
    public List<Long> getClickableIdList() {
      return getClickableIdListFromParam(null);
    }

  }

  /**
   * Turning on burn-after-reading stores the chosen time. The same value is shown in the text and
   * passed to NotificationHandler.
   */
  public static class TurnOnGroupChatBurnAfterReadingSharingNotification extends VisibleClickableOperatorGroupNotify implements XLNotificationObject.HandleNotify {

    public static int constructor = 1610809351;

    @Override
    public int getConstructor() {
        return constructor;
    }

    public long burnAfterReadingTime;


    @Override
    public String getText() {
      // A time of zero or less leaves the second format argument empty, so the formatter receives
      // no readable duration; ChatUtils formats only positive times.
      String param = "";
      if (burnAfterReadingTime > 0) {
          param = ChatUtils.getBurnAfterReadTimesText(SGApplication.applicationContext, burnAfterReadingTime);
      }
      String formatter = LocaleController.getString("OpenBurnAfterReading", R.string.OpenBurnAfterReadingSharing);
      return getFormatText(formatter, getOperationName(), param);
    }

    @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.switchBurnAfterReading(dialogId, true, burnAfterReadingTime);
    }

    @Override
    public String toString() {
        return "TurnOnGroupChatBurnAfterReadingSharingNotification [groupId=" + groupId + ", operatorUserId="
                + operatorUserId + ", operatorNickeName=" + operatorNickeName + "]";
    }

    @Override
    public List<String> getClickableNameList() {
      return getClickableNameListFromParam(null);
    }

    @Override
    public List<Long> getClickableIdList() {
      return getClickableIdListFromParam(null);
    }
  }

  /**
   * Group announcement update: the text shows the new content, while handling passes the content,
   * author, avatar and post time on to NotificationHandler.
   */
  public static class UpdateGroupNoticeSharingNotification extends VisibleClickableOperatorGroupNotify  implements XLNotificationObject.HandleNotify{

    public static int constructor = 1610809353;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public String operatorSmallAvatarUrl;
    public String announcementContent;
    public long announcementPostTime;

    @Override
    public String getText() {
      String formatter = LocaleController.getString("CloseBurnAfterReading", R.string.UpdateGroupNoticeTipsSharing);
      return getFormatText(formatter, getOperationName(), announcementContent);
    }

    @Override
    public String toString() {
        return "UpdateGroupNoticeSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                + ", operatorNickeName=" + operatorNickeName + ", operatorSmallAvatarUrl=" + operatorSmallAvatarUrl
                + ", announcementContent=" + announcementContent + ", announcementPostTime=" + announcementPostTime + "]";
    }

    @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.updateGroupNotice(dialogId, announcementContent, operatorUserId, operatorSmallAvatarUrl, announcementPostTime);
    }

    @Override
    public List<String> getClickableNameList() {
      return getClickableNameListFromParam(null);
    }

    @Override
    public List<Long> getClickableIdList() {
      return getClickableIdListFromParam(null);
    }
  }

  /**
   * Join requests: the text shows how many users applied, and a fixed suffix text gets its own
   * link whose id comes from Consts.NotificationTextID. No HandleNotify, so nothing is applied on
   * receipt.
   */
  public static class NewUserApplyAddGroupSharingNotification extends VisibleClickableOperatorGroupNotify {

    public static int constructor = 1610809360;

    @Override
    public int getConstructor() {
        return constructor;
    }

    public Map<String, String> params = new HashMap<>();

    @Override
    public String getText() {
      String formatter = LocaleController.getString("ApplyJoinGroupTips", R.string.ApplyJoinGroupTipsSharing);
      // Only the size of params is used, turned into text by string concatenation. Example: three
      // applicants in the map give "3" as the second argument.
      return getFormatText(formatter, getOperationName(), "" + params.size());
    }

    @Override
    public String toString() {
        return "NewUserApplyAddGroupSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                + ", operatorNickeName=" + operatorNickeName + "]";
    }

    @Override
    public List<String> getClickableNameList() {
      return getClickableNameListFromParam(null);
    }

    @Override
    public List<Long> getClickableIdList() {
      return getClickableIdListFromParam(null);
    }

    /**
     * Supplies the extra link text. getClickableText appends it after the operator name, and it
     * only becomes a link if this exact localized string appears in getText.
     */
    @Override
    public List<String> getExtraClickableText() {
      List<String> list = new ArrayList<>();
      list.add(LocaleController.getString(R.string.ApplyJoinGroupSuffixTips));
      return list;
    }

    /**
     * The single id here pairs by position with the single text from getExtraClickableText, so a
     * click on the suffix reports this id to the callback.
     */
    @Override
    public List<Long> getExtraClickableTextId() {
      List<Long> list = new ArrayList<>();
      list.add(Consts.NotificationTextID.NewUserApplyAddGroup);
      return list;
    }
  }

  /**
   * Enabling screenshot notices for the dialog; it repeats the true visibility of its parent and
   * passes true to NotificationHandler.
   */
  public static class TurnOnGroupChatTakeScreenshotSharingNotification extends VisibleClickableOperatorGroupNotify implements XLNotificationObject.HandleNotify {

    public static int constructor = 1610809361;

    @Override
    public int getConstructor() {
        return constructor;
    }

    @Override
    public boolean isVisibleNotify() {
      return true;
    }

    @Override
    public String getText() {
      String formatter = LocaleController.getString("OpenScreenshot", R.string.OpenScreenshotSharing);
      return getFormatText(formatter, getOperationName(), "");
    }

    @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.switchScreenshotNotification(dialogId, true);
    }

    @Override
    public String toString() {
        return "TurnOnGroupChatTakeScreenshotSharingNotification [groupId=" + groupId + ", operatorUserId="
                + operatorUserId + ", operatorNickeName=" + operatorNickeName + "]";
    }

    @Override
    public List<String> getClickableNameList() {
      return getClickableNameListFromParam(null);
    }

    @Override
    public List<Long> getClickableIdList() {
      return getClickableIdListFromParam(null);
    }
  }

  public static class TurnOffGroupChatTakeScreenshotSharingNotification extends VisibleClickableOperatorGroupNotify implements XLNotificationObject.HandleNotify {

    public static int constructor = 1610809362;

    @Override
    public int getConstructor() {
        return constructor;
    }

    @Override
    public String getText() {
      String formatter = LocaleController.getString("CloseScreenshot", R.string.CloseScreenshotSharing);
      return getFormatText(formatter, getOperationName(), "");
    }

    @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.switchScreenshotNotification(dialogId, false);
    }

    @Override
    public String toString() {
        return "TurnOffGroupChatTakeScreenshotSharingNotification [groupId=" + groupId + ", operatorUserId="
                + operatorUserId + ", operatorNickeName=" + operatorNickeName + "]";
    }

    @Override
    public List<String> getClickableNameList() {
      return getClickableNameListFromParam(null);
    }

    @Override
    public List<Long> getClickableIdList() {
      return getClickableIdListFromParam(null);
    }
  }

  /**
   * Group auth turned on: handling sets the dialog's auth flag to true. The operator link is
   * built, but the fixed localized text takes no arguments.
   */
  public static class TurnOnGroupAuthSharingNotification extends VisibleClickableOperatorGroupNotify implements XLNotificationObject.HandleNotify {

      public static int constructor = 1610809363;

      @Override
      public int getConstructor() {
          return constructor;
      }

      @Override
      public String getText() {
        // No operator name is formatted in, so the clickable name found by getClickableText must
        // already occur in this fixed string for a link to appear.
        return LocaleController.getString("OpenGroupAuthTips", R.string.OpenGroupAuthTips);
      }

      @Override
      public String toString() {
          return "TurnOnGroupAuthSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                  + ", operatorNickeName=" + operatorNickeName + "]";
      }

      @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.updateGroupAuthFlag(dialogId, true);
    }

      @Override
      public List<String> getClickableNameList() {
        return getClickableNameListFromParam(null);
      }

      @Override
      public List<Long> getClickableIdList() {
        return getClickableIdListFromParam(null);
      }

  }

  public static class TurnOffGroupAuthSharingNotification extends VisibleClickableOperatorGroupNotify implements XLNotificationObject.HandleNotify {

      public static int constructor = 1610809364;

      @Override
      public int getConstructor() {
          return constructor;
      }

      @Override
      public String getText() {
        return LocaleController.getString("CloseGroupAuthTips", R.string.CloseGroupAuthTips);
      }

      @Override
      public String toString() {
          return "TurnOffGroupAuthSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                  + ", operatorNickeName=" + operatorNickeName + "]";
      }

      @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.updateGroupAuthFlag(dialogId, false);
    }

      @Override
      public List<String> getClickableNameList() {
        return getClickableNameListFromParam(null);
      }

      @Override
      public List<Long> getClickableIdList() {
        return getClickableIdListFromParam(null);
      }

  }

  /**
   * Join approval: carries the approved users in params but shows nothing; its text is empty and
   * it reports not visible.
   */
  public static class AgreeAddGroupChatSharingNotification extends VisibleOperatorGroupNotify {

      public static int constructor = 1610809365;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public Map<String, String> params = new HashMap<>();


    @Override
    public String getText() {
      return "";
    }

    @Override
    public String toString() {
        return "AgreeAddGroupChatSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                + ", operatorNickeName=" + operatorNickeName + ", params=" + params + "]";
    }

    @Override
    public boolean isVisibleNotify() {
        return false;
    }

  }

  /**
   * New admins: the first format slot holds the added admins through getTextName, not the
   * operator, and handling reloads the admin list.
   */
  public static class AddGroupChatAdminSharingNotification extends VisibleClickableOperatorGroupNotify implements XLNotificationObject.HandleNotify {

      public static int constructor = 1610809366;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public Map<String, String> params = new HashMap<>();

    @Override
    public String getText() {
      // Unlike most classes here, the operator name is left out of the text, yet
      // getClickableNameListFromParam still lists the operator first for linking.
      String formatter = LocaleController.getString("SetGroupAdminTips", R.string.SetGroupAdminTipsSharing);
      return getFormatText(formatter, getTextName(params), "");
    }

    @Override
    public String toString() {
        return "AddGroupChatAdminSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                + ", operatorNickeName=" + operatorNickeName + ", params=" + params + "]";
    }

    @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.updateGroupAdminList(dialogId);
    }

    @Override
    public List<String> getClickableNameList() {
      return getClickableNameListFromParam(params);
    }

    @Override
    public List<Long> getClickableIdList() {
      return getClickableIdListFromParam(params);
    }

  }

  /**
   * Admin removal: the wording and visibility depend on whether the current user did the removing
   * or lost the role.
   */
  public static class DeleteGroupChatAdminSharingNotification extends VisibleClickableOperatorGroupNotify implements XLNotificationObject.HandleNotify {

      public static int constructor = 1610809367;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public Map<String, String> params = new HashMap<>();

    @Override
    public boolean isVisibleNotify() {
      // Shown only when the current user is among those whose admin role was removed, or did the
      // removing.
      if (!hasMyself(params) && !isMyselfOperator()) {
        return false;
      }
      return true;
    }


    /**
     * The current user as operator sees the names of those removed; anyone else sees the
     * operator's name in a different formatter.
     */
    @Override
    public String getText() {
      if (isMyselfOperator()) {
        String formatter = LocaleController.getString("CancelGroupAdminTips", R.string.CancelGroupAdminTipsSharing2);
        return getFormatText(formatter, getTextName(params), "");
      }

      String formatter = LocaleController.getString("CancelGroupAdminTips", R.string.CancelGroupAdminTipsSharing);
      return getFormatText(formatter, getOperationName(), "");
    }

    @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.updateGroupAdminList(dialogId);
    }

    @Override
    public String toString() {
        return "DeleteGroupChatAdminSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                + ", operatorNickeName=" + operatorNickeName + ", params=" + params + "]";
    }

    @Override
    public List<String> getClickableNameList() {
      return getClickableNameListFromParam(params);
    }

    @Override
    public List<Long> getClickableIdList() {
      return getClickableIdListFromParam(params);
    }
  }

  /**
   * Join notice text supplied as a whole by the sender. Visibility follows whether that text is
   * present, and handling refreshes membership.
   */
  public static class AddGroupChatUserNoticeSharingNotification extends VisibleOperatorGroupNotify   implements XLNotificationObject.HandleNotify {

      public static int constructor = 1610809368;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public String notice;

    /**
     * A null or empty notice hides the notification, which keeps getText from giving a null string
     * to a visible display.
     */
    @Override
    public boolean isVisibleNotify() {
        return !TextUtils.isEmpty(notice);
    }

    @Override
    public String getText() {
      return notice;
    }

    @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.groupUpdateMember(dialogId);
    }

    @Override
    public String toString() {
        return "AddGroupChatUserNoticeSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                + ", operatorNickeName=" + operatorNickeName + ", notice=" + notice + "]";
    }

  }

  /**
   * Invitation notice with fixed localized text and no handling or links.
   */
  public static class InviterSharingNotification extends VisibleOperatorGroupNotify {

      public static int constructor = 1610809369;

      @Override
      public int getConstructor() {
          return constructor;
      }

      @Override
      public String getText() {
        return LocaleController.getString("InviteMemberJoinGroupTips", R.string.InviteMemberJoinGroupTips);
      }

      @Override
      public String toString() {
          return "InviterSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                  + ", operatorNickeName=" + operatorNickeName + "]";
      }
  }

  /**
   * Group message recall built on RecallMessageNotification. This class supplies the operator name
   * and the recalled message id through the two protected hooks and keeps its own group and
   * operator fields.
   */
  public static class RecallGroupChatMessageSharingNotification extends RecallMessageNotification {

    public static int constructor = 1610809376;

    @Override
    public int getConstructor() {
        return constructor;
    }

    /**
     * Declared here because RecallMessageNotification is not one of the group base classes above,
     * so nothing supplies these fields otherwise.
     */
    public long groupId;
    public long operatorUserId;
    public String operatorNickeName;
    public long msgId;


    @Override
    protected String getOperatorName() {
      return getOperationName(operatorUserId, operatorNickeName);
    }

    @Override
    protected long getMsgId() {
      return msgId;
    }

    @Override
    public String toString() {
        return "RecallGroupChatMessageSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                + ", operatorNickeName=" + operatorNickeName + ", msgId=" + msgId + "]";
    }
  }

  /**
   * Carries only a group id and extends XLNotificationObject.InvisibleNotify, so it has no text,
   * operator or handling of its own here.
   */
  public static class DeleteDialogWhenGroupFrozenSharingNotification extends XLNotificationObject.InvisibleNotify {

      public static int constructor = 1610809377;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public long groupId;

    @Override
    public String toString() {
        return "DeleteDialogWhenGroupFrozenSharingNotification [groupId=" + groupId + "]";
    }
  }

  /**
   * Group owner change: params holds the new owner or owners. It forces itself visible, and
   * handling reloads the admin list.
   */
  public static class OwnershipTransferSharingNotification extends VisibleClickableOperatorGroupNotify implements XLNotificationObject.HandleNotify {

      public static int constructor = 1610809378;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public Map<String, String> params = new HashMap<>();


    @Override
    public boolean isVisibleNotify() {
      return true;
    }

    @Override
    public String getText() {
      String formatter = LocaleController.getString("someone_become_group_master", R.string.someone_become_group_master_sharing);
      return getFormatText(formatter, getTextName(params), "");
    }

    @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.updateGroupAdminList(dialogId);
    }

    @Override
    public String toString() {
        return "OwnershipTransferSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                + ", operatorNickeName=" + operatorNickeName + ", params=" + params + "]";
    }

    @Override
    public List<String> getClickableNameList() {
      return getClickableNameListFromParam(params);
    }

    @Override
    public List<Long> getClickableIdList() {
      return getClickableIdListFromParam(params);
    }
  }

  /**
   * Privilege switch notice that only shows fixed localized text.
   */
  public static class TurnOnGroupPrivilegeSharingNotification extends VisibleOperatorGroupNotify implements XLNotificationObject.HandleNotify{

      public static int constructor = 1610809379;

      @Override
      public int getConstructor() {
          return constructor;
      }

      @Override
      public String getText() {
        return LocaleController.getString("GroupPrivilegeOpen", R.string.GroupPrivilegeOpen);
      }

      @Override
      public void handleNotification(long dialogId) {
      }

    @Override
    public String toString() {
        return "TurnOnGroupPrivilegeSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                + ", operatorNickeName=" + operatorNickeName + "]";
    }
  }

  public static class TurnOffGroupPrivilegeSharingNotification extends VisibleOperatorGroupNotify implements XLNotificationObject.HandleNotify {

      public static int constructor = 1610809380;

      @Override
      public int getConstructor() {
          return constructor;
      }

      @Override
      public String getText() {
        return LocaleController.getString("GroupPrivilegeClose", R.string.GroupPrivilegeClose);
      }

      @Override
      public String toString() {
          return "TurnOffGroupPrivilegeSharingNotification [groupId=" + groupId + ", operatorUserId=" + operatorUserId
                  + ", operatorNickeName=" + operatorNickeName + "]";
      }

      @Override
      public void handleNotification(long dialogId) {
      }
  }

  /**
   * Member limit change: the text uses only the new limit, turned into a string; the old limit and
   * operator fields are stored but not read here.
   */
  public static class UpdateGroupMemberNumLimitSharingNotification extends XLNotificationObject.VisibleNormalNotify {

      public static int constructor = 1610809381;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public long groupId;
    public long operatorUserId;
    public String operatorNickeName;
    public int srcMemberNumLimit;
    public int destMemberNumLimit;

    @Override
    public String getText() {
      // Passes the new limit as text to the formatting overload of LocaleController. Example: a
      // limit of 500 is handed over as "500".
      return LocaleController.getString(R.string.group_up_notify, "" + destMemberNumLimit);
    }
  }

  /**
   * Inherits the hidden defaults of InvisibleGroupNotify, so besides its constructor value it
   * carries only the group id.
   */
  public static class SharingGroupOffsetIndicatorNotification extends InvisibleGroupNotify  {

      public static int constructor = 1610809384;

      @Override
      public int getConstructor() {
          return constructor;
      }
  }

  /**
   * Message lifetime turned on. The text names only the operator, while handling passes both the
   * flag and the lifetime exactly as received.
   */
  public static class TurnOnGroupMessageLifetimeSharingNotification extends VisibleClickableOperatorGroupNotify  implements XLNotificationObject.HandleNotify{

      public static int constructor = 1610809385;

      @Override
      public int getConstructor() {
          return constructor;
      }

    /**
     * Passed through unchanged to NotificationHandler.handleMsgLifetime, so the handler, not this
     * class, decides what the flag means.
     */
    public boolean groupMessageLifetimeFlag;
    public long groupMessageLifetime;


    @Override
    public String getText() {
      String formatterStr = LocaleController.getString("GroupMsgLifetimeOnTwo", R.string.GroupMsgLifetimeOnTwo);
      return getFormatText(formatterStr, getOperationName(), "");
    }

    @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.handleMsgLifetime(dialogId, groupMessageLifetimeFlag, groupMessageLifetime);
    }

    @Override
    public List<String> getClickableNameList() {
      return getClickableNameListFromParam(null);
    }

    @Override
    public List<Long> getClickableIdList() {
      return getClickableIdListFromParam(null);
    }
  }

  /**
   * Message lifetime turned off. It passes the received flag and lifetime as they are, just like
   * the turn-on class, instead of fixed values.
   */
  public static class TurnOffGroupMessageLifetimeSharingNotification extends VisibleClickableOperatorGroupNotify   implements XLNotificationObject.HandleNotify{

      public static int constructor = 1610809386;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public boolean groupMessageLifetimeFlag;
    public long groupMessageLifetime;


    @Override
    public String getText() {
      String formatterStr = LocaleController.getString("GroupMsgLifetimeOffTwo", R.string.GroupMsgLifetimeOffTwo);
      return getFormatText(formatterStr, getOperationName(), "");
    }

    @Override
    public void handleNotification(long dialogId) {
        NotificationHandler.handleMsgLifetime(dialogId, groupMessageLifetimeFlag, groupMessageLifetime);
    }


    @Override
    public List<String> getClickableNameList() {
      return getClickableNameListFromParam(null);
    }

    @Override
    public List<Long> getClickableIdList() {
      return getClickableIdListFromParam(null);
    }
  }

  /**
   * Group shop switch with empty text; the fields hold group and operator as sent.
   */
  public static class TurnOnXmallGroupShopSharingNotification extends XLNotificationObject.VisibleNormalNotify implements XLNotificationObject.HandleNotify {

      public static int constructor = 1610809389;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public long groupId;
    public long operatorUserId;
    public String operatorNickeName;


    @Override
    public String getText() {
      return "";
    }

    @Override
    public void handleNotification(long dialogId) {
    }
  }

  public static class TurnOffXmallGroupShopSharingNotification extends XLNotificationObject.VisibleNormalNotify implements XLNotificationObject.HandleNotify {

      public static int constructor = 1610809390;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public long groupId;
    public long operatorUserId;
    public String operatorNickeName;


    @Override
    public String getText() {
      return "";
    }

    @Override
    public void handleNotification(long dialogId) {
    }
  }


  /**
   * A red packet opened in a group. Besides the packet fields it works out the other party of the
   * pair, seen from the current user, for the RedPacketNotification interface.
   */
  public static class GroupRedPacketOpenSharingNotification extends VisibleGroupNotify
      implements RedPacketNotification {

      public static int constructor = 805568513;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public long redPacketId;
    public long packetSendTime;
    /**
     * A single byte as stored; no code in this class reads it beyond toString.
     */
    public byte packetType;
    public long senderUid;
    public String senderNickName;
    public long receiverUid;
    public String receiverNickName;
    public boolean lastPacketRec;


    @Override
    public String getText() {
      return "";
    }

    /**
     * Uses the dedicated red-packet display type from Consts instead of the normal text type.
     */
    @Override
    public int getDisplayType() {
      return Consts.MsgType.NOTIFICATION_REDPACKET_OPEN;
    }

    @Override
    public String toString() {
      return "GroupRedPacketOpenSharingNotification [groupId=" + groupId + ", redPacketId=" + redPacketId
          + ", packetType=" + packetType + ", senderUid=" + senderUid + ", senderNickName=" + senderNickName
          + ", receiverUid=" + receiverUid + ", receiverNickName=" + receiverNickName + ", lastPacketRec="
          + lastPacketRec + "]";
    }

    @Override
    public long getRedPacketId() {
      return redPacketId;
    }

    @Override
    public long getPacketSendTime() {
      return packetSendTime;
    }

    @Override
    public long getSenderId() {
      return senderUid;
    }

    @Override
    public long getTakerId() {
      return receiverUid;
    }

    /**
     * Returns the nickname of the other party when the current user is the sender or the receiver.
     * Example: sender 10, receiver 20, current user 20 gives the sender's nickname.
     */
    @Override
    public String getTargetNickname() {
      // A user opening their own packet has no counterpart, so this gives the empty string, which
      // differs from the null returned when the current user is not involved.
      if (receiverUid == senderUid) {
        return "";
      }
      long selfUin = UserConfigCenter.getInstance().getClientUserUin();
      if (receiverUid == selfUin) {
        return senderNickName;
      }
      if (senderUid == selfUin) {
        return receiverNickName;
      }
      // Null means the current user neither sent nor received this packet; callers must tell this
      // apart from the empty string above.
      return null;
    }

    /**
     * Same branches as getTargetNickname, but it returns ids and uses 0 for both the self-opened
     * and the not-involved cases. Example: sender 10, receiver 20, current user 10 gives 20.
     */
    @Override
    public long getTargetUid() {
      if (receiverUid == senderUid) {
        return 0;
      }
      long selfUin = UserConfigCenter.getInstance().getClientUserUin();
      if (receiverUid == selfUin) {
        return senderUid;
      }
      if (senderUid == selfUin) {
        return receiverUid;
      }
      return 0;
    }

  }

  /**
   * Same pairing logic as GroupRedPacketOpenSharingNotification, for a second kind of red packet.
   */
  public static class GroupAliPayRedPacketOpenSharingNotification extends VisibleGroupNotify
      implements RedPacketNotification {

      public static int constructor = 805568514;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public long redPacketId;
    public long packetSendTime;
    public byte packetType;
    public long senderUid;
    public String senderNickName;
    public long receiverUid;
    public String receiverNickName;
    public boolean lastPacketRec;

    @Override
    public String getText() {
      return "";
    }

    @Override
    public int getDisplayType() {
      return 0;
    }


    @Override
    public String toString() {
      return "GroupAliPayRedPacketOpenSharingNotification [groupId=" + groupId + ", redPacketId=" + redPacketId
          + ", packetType=" + packetType + ", senderUid=" + senderUid + ", senderNickName=" + senderNickName
          + ", receiverUid=" + receiverUid + ", receiverNickName=" + receiverNickName + ", lastPacketRec="
          + lastPacketRec + "]";
    }

    @Override
    public long getRedPacketId() {
      return redPacketId;
    }

    @Override
    public long getPacketSendTime() {
      return packetSendTime;
    }

    @Override
    public long getSenderId() {
      return senderUid;
    }

    @Override
    public long getTakerId() {
      return receiverUid;
    }

    @Override
    public String getTargetNickname() {
      if (receiverUid == senderUid) {
        return "";
      }
      long selfUin = UserConfigCenter.getInstance().getClientUserUin();
      if (receiverUid == selfUin) {
        return senderNickName;
      }
      if (senderUid == selfUin) {
        return receiverNickName;
      }
      return null;
    }

    @Override
    public long getTargetUid() {
      if (receiverUid == senderUid) {
        return 0;
      }
      long selfUin = UserConfigCenter.getInstance().getClientUserUin();
      if (receiverUid == selfUin) {
        return senderUid;
      }
      if (senderUid == selfUin) {
        return receiverUid;
      }
      return 0;
    }
  }

  /**
   * Bill payment with empty text. It keeps its own groupId because AbstractGroupBillNotify does
   * not extend the group base classes here, and getGroupId returns it.
   */
  public static class GroupbillPaySharingNotification extends AbstractGroupBillNotify {

      public static int constructor = 805568515;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public long groupId;
    public long billId;
    public long senderId;
    public String senderNickName;
    public long payUserId;
    public String payUserNickName;


    @Override
    public long getBillId() {
      return billId;
    }

    @Override
    public long getGroupId() {
      return groupId;
    }

    @Override
    public String getText() {
      return "";
    }

    @Override
    public String toString() {
      return "GroupbillPaySharingNotification [groupId=" + groupId + ", billId=" + billId + ", senderId=" + senderId
          + ", senderNickName=" + senderNickName + ", payUserId=" + payUserId + ", payUserNickName="
          + payUserNickName + "]";
    }
  }

  /**
   * Bill received: it forces visibility to true regardless of what AbstractGroupBillNotify
   * reports, while its text stays empty.
   */
  public static class GroupbillRevSharingNotification extends AbstractGroupBillNotify {

      public static int constructor = 805568516;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public long groupId;
    public long billId;
    public long senderId;
    public String senderNickName;
    public long receiverId;
    public String receiverNickName;

    @Override
    public long getBillId() {
      return billId;
    }

    @Override
    public long getGroupId() {
      return groupId;
    }

    @Override
    public boolean isVisibleNotify() {
      return true;
    }

    @Override
    public String getText() {
      return "";
    }

    @Override
    public String toString() {
      return "GroupbillRevSharingNotification [groupId=" + groupId + ", billId=" + billId + ", senderId=" + senderId
          + ", senderNickName=" + senderNickName + ", receiverId=" + receiverId + ", receiverNickName="
          + receiverNickName + "]";
    }
  }

  /**
   * Bill completed: only the bill and group ids, exposed through getBillId and getGroupId.
   */
  public static class GroupbillCompleteSharingNotification extends AbstractGroupBillNotify {

      public static int constructor = 805568517;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public long groupId;
    public long billId;

    @Override
    public long getBillId() {
      return billId;
    }

    @Override
    public long getGroupId() {
      return groupId;
    }

    @Override
    public String getText() {
      return "";
    }

    @Override
    public String toString() {
      return "GroupbillCompleteSharingNotification [groupId=" + groupId + ", billId=" + billId + "]";
    }

  }

  /**
   * Auto-receive reminder: holds the sender fields next to the bill, and its text is empty.
   */
  public static class GroupbillRemindToAutoRevSharingNotification extends AbstractGroupBillNotify {

      public static int constructor = 805568518;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public long groupId;
    public long billId;
    public long senderId;
    public String senderNickName;

    @Override
    public long getBillId() {
      return billId;
    }

    @Override
    public long getGroupId() {
      return groupId;
    }

    @Override
    public String getText() {
      return "";
    }

    @Override
    public String toString() {
      return "GroupbillRemindToAutoRevSharingNotification [groupId=" + groupId + ", billId=" + billId
          + ", senderId=" + senderId + ", senderNickName=" + senderNickName + "]";
    }
  }

  /**
   * Auto-pay reminder that holds the same fields as the auto-receive reminder.
   */
  public static class GroupbillRemindToAutoPaySharingNotification extends AbstractGroupBillNotify {

      public static int constructor = 805568519;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public long groupId;
    public long billId;
    public long senderId;
    public String senderNickName;


    @Override
    public long getBillId() {
      return billId;
    }

    @Override
    public long getGroupId() {
      return groupId;
    }

    @Override
    public String getText() {
      return "";
    }

    @Override
    public String toString() {
      return "GroupbillRemindToAutoPaySharingNotification [groupId=" + groupId + ", billId=" + billId
          + ", senderId=" + senderId + ", senderNickName=" + senderNickName + "]";
    }


  }

  /**
   * Expired bill notice with only bill and group ids.
   */
  public static class GroupbillExpiredSharingNotification extends AbstractGroupBillNotify {

      public static int constructor = 805568520;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public long groupId;
    public long billId;

    @Override
    public long getBillId() {
      return billId;
    }

    @Override
    public long getGroupId() {
      return groupId;
    }

    @Override
    public String getText() {
      return "";
    }

    @Override
    public String toString() {
      return "GroupbillExpiredSharingNotification [groupId=" + groupId + ", billId=" + billId + "]";
    }


  }

  /**
   * Automatic receipt of a bill, recording who sent it.
   */
  public static class GroupbillAutoRevSharingNotification extends AbstractGroupBillNotify {

      public static int constructor = 805568521;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public long groupId;
    public long billId;
    public long senderId;
    public String senderNickName;

    @Override
    public long getBillId() {
      return billId;
    }

    @Override
    public long getGroupId() {
      return groupId;
    }

    @Override
    public String getText() {
      return "";
    }

    @Override
    public String toString() {
      return "GroupbillAutoRevSharingNotification [groupId=" + groupId + ", billId=" + billId + ", senderId="
          + senderId + ", senderNickName=" + senderNickName + "]";
    }
  }

  /**
   * Automatic refund of a bill, with the same fields as the automatic receipt.
   */
  public static class GroupbillAutoRefundSharingNotification extends AbstractGroupBillNotify {

      public static int constructor = 805568522;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public long groupId;
    public long billId;
    public long senderId;
    public String senderNickName;

    @Override
    public long getBillId() {
      return billId;
    }

    @Override
    public long getGroupId() {
      return groupId;
    }

    @Override
    public String getText() {
      return "";
    }

    @Override
    public String toString() {
      return "GroupbillAutoRefundSharingNotification [groupId=" + groupId + ", billId=" + billId + ", senderId="
          + senderId + ", senderNickName=" + senderNickName + "]";
    }
  }

  /**
   * Poke in a group chat: it stores the poke details and targets, but returns display type 0 and
   * empty text.
   */
  public static class GroupChatPokeSharingNotification extends VisibleOperatorGroupNotify implements XLNotificationObject.HandleNotify{

      public static int constructor = 1610809383;

      @Override
      public int getConstructor() {
          return constructor;
      }

    public int state;

    /**
     * Starts as an empty list rather than null; pokeSomeGroupMemberFlag sits beside it, and no
     * code in this class reads either.
     */
    public ArrayList<Long> groupMemberUidList = new ArrayList<Long>();

    public boolean pokeSomeGroupMemberFlag;

    public String pokeContent;

    public long sendTime;

    public String operatorAvatar;

    public String groupTitle;


    @Override
    public int getDisplayType() {
      return 0;
    }

    @Override
    public String getText() {
      return "";
    }

    @Override
    public void handleNotification(long dialogId) {
    }

  }
}
