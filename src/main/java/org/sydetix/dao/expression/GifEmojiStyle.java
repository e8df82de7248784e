/*
 * Describes the "gif" tab of the emoji panel: its name, icon, data, and the fragment and page
 * style used for each page. The data is built once in the constructor: a placeholder Expression
 * that carries only a resouceId sits at index 0, followed by the saved gif_category entries. It
 * therefore reflects the database only as it was at construction.
 */
package org.sydetix.dao.expression;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.nicky.libeasyemoji.emoji.EmojiFragment;
import org.nicky.libeasyemoji.emoji.interfaces.EmojiInterceptor;
import org.nicky.libeasyemoji.emoji.interfaces.EmojiStyle;
import org.nicky.libeasyemoji.emoji.interfaces.PageEmojiStyle;
import org.sydetix.R;
import org.sydetix.foundation.db.greendao.bean.Expression;

public class GifEmojiStyle implements EmojiStyle<Expression> {
    List<Expression> expressionList ;
    public GifEmojiStyle () {
        List<Expression> list = ExpressionManager.getInstance().getExpressionList("gif_category");
        // expressionList has no initializer, so this creates it on construction.
        if (expressionList == null) {
            expressionList = new ArrayList<>();
        }
        // Leading entry acts as the "manage expressions" button
        Expression expression = new Expression();
        expression.resouceId = R.drawable.chats_info_addcontacts_nocircle;
        expressionList.add(0,expression);
        // A null result from getExpressionList leaves only the placeholder.
        if (list != null) {
            expressionList.addAll(list);
        }
    }

    @Override
    public String getStyleName() {
        return "gif";
    }

    @Override
    public int getStyleIcon() {
        return R.drawable.ic_emoji_sticker;
    }

    @Override
    public View getStyleIconView(Context context) {
        return null;
    }

    @Override
    public List<Expression> getEmojiData() {
        return expressionList;
    }

    @Override
    public EmojiFragment getCustomFragment(int page) {
        return GifEmojiFragment.newInstance();
    }

    @Override
    public PageEmojiStyle getPagerData(int page) {
        // Returns a new, empty page style each time; it holds entries only once setData is called
        // on it.
        return new GifPageEmojiStyle();
    }

    @Override
    public EmojiInterceptor getEmojiInterceptor() {
        return null;
    }
}
