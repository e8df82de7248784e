// Stand-in for DanMuku (com.anbetter.danmuku), which the registry does not serve: a view that shows danmu (scrolling comments).
package com.anbetter.danmuku.view;

import com.anbetter.danmuku.model.DanMuModel;

public interface IDanMuParent {
    void add(DanMuModel danMuModel);

    void clear();

    void release();
}
