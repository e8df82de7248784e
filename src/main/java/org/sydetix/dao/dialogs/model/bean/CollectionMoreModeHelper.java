/*
 * Holds multi-select state for saved collection items: each instance keeps its selected items, a
 * result code and a message, while the selected count and its cap of 20 are static and shared by
 * every instance.
 */
package org.sydetix.dao.dialogs.model.bean;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.telegram.messenger.LocaleController;

/**
 * CollectionMoreModeHelper
 * <p>
 * 收藏信息长按选中状态逻辑处理
 */
public class CollectionMoreModeHelper {
    public static final int SELECTED_MAX_COUNT = 20;
    //多选时已选择消息计数
    public static volatile int selectedMsgCount = 0;
    /**
     * Reuses the result codes of MoreModeHelper and starts as SELECT_OK.
     */
    public MoreModeHelper.RET retCode = MoreModeHelper.RET.SELECT_OK;
    public List<Collection> selectedMsgs = new ArrayList<>();
    public String msg;

    public CollectionMoreModeHelper() {
    }

    public static boolean isSelectedLimit() {
        // With the cap at 20, a count of 19 gives false and 20 gives true.
        return selectedMsgCount >= SELECTED_MAX_COUNT;
    }

    public static String getSelectedLimitMsg() {
        return LocaleController.formatString("select_msg_restrict_tips", R.string.select_msg_restrict_tips, SELECTED_MAX_COUNT);
    }
}
