/*
 * Builds the chat input panel's paged action buttons and runs the action that a tapped button
 * stands for. A caller gets the page count from getPageNum, adds the page dots with initDots and
 * fills its page views with instantiatedView. It then shows those views through PanelViewAdapter,
 * with pageChangeListener keeping the dots in step with the pager. Each button carries its label
 * as its tag, and PanelBtnClick matches that tag against the label arrays to choose the action.
 * Labels and actions are therefore tied by their positions in these arrays.
 */
package org.sydetix.dao.dialogs.model;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import com.branerio.aifun.ui.chat.game.send.SendGameActivity;
import com.branerio.aifun.ui.chat.select.SelectActivity;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.videocall.controller.VoiceCallController;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.ui.imagepicker.ImagePicker;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;

/**
 * The chat panel's actions (icons, labels, what a tap does) and its paged layout: pages of two
 * rows, page dots, and the pager adapter.
 */
public class ChatPanelUtils {
    /**
     * Request code of the contact-card pick; the chat screen sends the card it returns, as it
     * sends the file FileListActivity returns for Consts.REQUEST_CODE_FILE.
     */
    public static final int REQUEST_CONTACT_CARD = 30;

    /**
     * Icons and labels are parallel arrays: index i of an icon array goes with index i of the
     * matching label array, and PanelBtnClick picks actions by these label positions.
     */
    public int[] privateIconId = {R.drawable.ic_add_img, R.drawable.ic_default_image, R.drawable.ic_audio_speak, R.drawable.ic_chat_pop_add_friend, R.drawable.ic_file_default};
    /**
     * Labels are read through LocaleController when an instance is built; PanelBtnClick builds a
     * new instance to read them, and a tag picks a branch by string equality with these values.
     */
    public String[] privateTextId = {LocaleController.getString("Photo", R.string.Photo), LocaleController.getString("TakePhoto", R.string.TakePhoto),
            LocaleController.getString("VoiceChat", R.string.VoiceChat), LocaleController.getString("ContactCard", R.string.ContactCard), LocaleController.getString("File", R.string.File)};
    /**
     * A group chat also offers the AiFun group's cards: games (SendGameActivity), articles and gift packs (SelectActivity).
     */
    public int[] groupIconId = {R.drawable.ic_add_img, R.drawable.ic_default_image, R.drawable.ic_chat_pop_add_friend, R.drawable.ic_file_default,
            R.drawable.af_find_game_gift_3, R.drawable.icon_my_article, R.drawable.af_find_game_gift_3};
    /**
     * The shared actions reuse privateTextId entries 0, 1, 3 and 4, so taps on those group buttons
     * reach the same branches as in a private chat; entries 4 to 6 here exist only for groups.
     */
    public String[] groupTextId = {privateTextId[0], privateTextId[1], privateTextId[3], privateTextId[4], LocaleController.getString("GroupGame", R.string.GroupGame),
            LocaleController.getString("GroupArticle", R.string.GroupArticle), LocaleController.getString("GroupGiftPack", R.string.GroupGiftPack)};
    public int[] scriptKillGroupIconId = {R.drawable.ic_add_img, R.drawable.ic_default_image, R.drawable.ic_file_default};
    public String[] scriptKillGroupTextId = {privateTextId[0], privateTextId[1], privateTextId[4]};

    /**
     * Pages needed for count items at columns per row and two rows per page.
     */
    public int getPageNum(int count, int columns) {
        // Ceiling division by the page size (columns * 2): 9 items at 4 columns gives (9 + 7) / 8
        // = 2 pages, 8 items gives 1, and 0 items gives 0; columns must be above 0.
        return (count + columns * 2 - 1) / (columns * 2);
    }

    public void initDots(int pageNum, LinearLayout layoutDots, Activity activity) {
        // Old dots are removed first, so calling this again with a new page count doesn't stack
        // dots.
        layoutDots.removeAllViews();
        // A single page, or none, shows no dot row at all.
        if (pageNum <= 1) return;
        // Dots are grey 6dp squares with 3dp margin on each side; the first starts opaque and the
        // rest are dimmed to 0.4, the same as onPageSelected sets for page 0.
        int size = CommonUtil.dip2px(activity, 6);
        for (int i = 0; i < pageNum; i++) {
            View dot = new View(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(lp);
            dot.setBackgroundColor(0xff999999);
            dot.setAlpha(i == 0 ? 1f : 0.4f);
            layoutDots.addView(dot);
        }
    }

    /**
     * Fills each page with its share of the panel buttons.
     */
    public void instantiatedView(int pageNum, int count, int columns, List<View> pages, Activity activity, long dialogId) {
        // Dialog ids above DistributionCenter.MIN_GROUP_UIN count as groups and get the group
        // actions; the same flag is handed to each click handler.
        boolean groupFlag = dialogId > DistributionCenter.MIN_GROUP_UIN;
        int[] icons = groupFlag ? groupIconId : privateIconId;
        String[] texts = groupFlag ? groupTextId : privateTextId;
        for (int page = 0; page < pageNum; page++) {
            GridLayout grid = new GridLayout(activity);
            grid.setColumnCount(columns);
            // Page p takes indices p*columns*2 up to the smaller of count and the next page's
            // start: at 4 columns and count 7, page 0 takes 0 to 6. count must not exceed the
            // chosen array's length, and pages must hold at least pageNum ViewGroups.
            for (int i = page * columns * 2; i < Math.min(count, (page + 1) * columns * 2); i++) {
                View item = LayoutInflater.from(activity).inflate(R.layout.layout_chat_panel, grid, false);
                ((ImageView) item.findViewById(R.id.iv_icon)).setImageResource(icons[i]);
                ((TextView) item.findViewById(R.id.tv_panel_name)).setText(texts[i]);
                // The label doubles as the action key that PanelBtnClick compares.
                item.setTag(texts[i]);
                item.setOnClickListener(new PanelBtnClick(activity, dialogId, groupFlag));
                grid.addView(item);
            }
            ((ViewGroup) pages.get(page)).addView(grid);
        }
    }

    /**
     * Keeps the dot alphas in step with the selected page; it looks up the dot row by R.id.ll_dots
     * in the activity on each change rather than holding it.
     */
    public static class pageChangeListener implements ViewPager.OnPageChangeListener {
        private final int mPageNum;
        private final Activity mActivity;

        public pageChangeListener(int pageNum, Activity activity) {
            mPageNum = pageNum;
            mActivity = activity;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            LinearLayout dots = mActivity.findViewById(R.id.ll_dots);
            // A layout without the dot row has nothing to update.
            if (dots == null) return;
            // Bounded by both the real dot count and the page count, so a row with fewer children
            // (none for a single page) is never indexed past its end.
            for (int i = 0; i < dots.getChildCount() && i < mPageNum; i++) {
                dots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Pager over a fixed list of prebuilt page views; a null list acts as an empty one.
     */
    public static class PanelViewAdapter extends PagerAdapter {
        private final List<View> mViews;

        public PanelViewAdapter(List<View> views) {
            mViews = views == null ? new ArrayList<View>() : views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same prebuilt view is attached each time and destroyItem detaches it, so a page
            // is in the container only while the pager holds it.
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Runs the action whose label is the tapped view's tag.
     */
    public static class PanelBtnClick implements View.OnClickListener {
        private final Activity mActivity;
        private final long mDialogId;
        private final boolean mGroupFlag;

        public PanelBtnClick(Activity activity, long dialogId, boolean groupFlag) {
            mActivity = activity;
            mDialogId = dialogId;
            mGroupFlag = groupFlag;
        }

        @Override
        public void onClick(View v) {
            // Labels are compared with the tag in a fixed order, and the first equal label wins.
            String[] texts = new ChatPanelUtils().privateTextId;
            Object tag = v.getTag();
            if (texts[0].equals(tag)) {
                // Photo allows up to 9 picks; each pick becomes an image message when its type is
                // 1 and a video message otherwise, and all of them go out in one sendMessage
                // batch.
                ImagePicker.getInstance().setSelectLimit(9);
                ImagePicker.getInstance().openPhoto((FragmentActivity) mActivity, new ImagePicker.OnSelectResultCallback() {
                    @Override
                    public void onSelectSuccess(List<ImageItem> resultList) {
                        ArrayList<LMessage> msgList = new ArrayList<>();
                        for (ImageItem item : resultList) {
                            // A video's duration is formatted as mm:ss only when it is positive;
                            // otherwise an empty string is passed.
                            msgList.add(item.type == 1 ? SendMsgBean.createImageMsg(mDialogId, item.path, false)
                                    : SendMsgBean.createVideoMsg(mDialogId, item.path, item.duration > 0 ? CommonUtil.getTimeString(item.duration, "mm:ss") : ""));
                        }
                        SendMsgFactory.getInstance().sendMessage(msgList);
                    }
                });
            } else if (texts[1].equals(tag)) {
                // The permission helper takes a BaseActivity, so other hosts get no camera action.
                if (!(mActivity instanceof BaseActivity)) return;
                PermissionRequestManager.request((BaseActivity) mActivity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .toSetting(LocaleController.getString(R.string.PermissionCameraAudio), LocaleController.getString(R.string.GoSetting))
                        .request(new PermissionCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // The camera opens only when both camera and audio are granted; on
                                // a denial nothing opens here, and toSetting supplies the prompt
                                // toward settings.
                                if (allGranted) {
                                    Intent intent = new SGIntent("org.sydetix.dao.dialogs.view.CameraActivity");
                                    intent.putExtra("DialogId", mDialogId);
                                    intent.putExtra("GroupFlag", mGroupFlag);
                                    mActivity.startActivity(intent);
                                }
                            }
                        });
            } else if (texts[2].equals(tag)) {
                // The voice call label exists only in the private array, so this branch is reached
                // only from a private chat.
                VoiceCallController.startVoiceCall(mDialogId);
            } else if (texts[3].equals(tag)) {
                Intent intent = new SGIntent(".dao.common.selectcontact.SelectContactActivity");
                intent.putExtra("dialogId", mDialogId);
                intent.putExtra("CONTACT_SELECT.KEY_ACTION", Consts.CONTACT_SELECT.PRIVATE_CONTACT_CARD);
                mActivity.startActivityForResult(intent, REQUEST_CONTACT_CARD);
            } else if (texts[4].equals(tag)) {
                Intent intent = new SGIntent("org.sydetix.dao.dialogs.view.FileListActivity");
                mActivity.startActivityForResult(intent, Consts.REQUEST_CODE_FILE);
            } else if (new ChatPanelUtils().groupTextId[4].equals(tag)) {
                // Group only: games open SendGameActivity for this dialog.
                mActivity.startActivity(new Intent(mActivity, SendGameActivity.class).putExtra("dialogId", mDialogId));
            } else if (new ChatPanelUtils().groupTextId[5].equals(tag) || new ChatPanelUtils().groupTextId[6].equals(tag)) {
                // Articles and gift packs share SelectActivity and differ only in the "type"
                // extra: "essay" for the article label, "gift" for the gift pack label.
                mActivity.startActivity(new Intent(mActivity, SelectActivity.class).putExtra("dialogId", mDialogId)
                        .putExtra("type", new ChatPanelUtils().groupTextId[5].equals(tag) ? "essay" : "gift"));
            }
        }
    }
}
