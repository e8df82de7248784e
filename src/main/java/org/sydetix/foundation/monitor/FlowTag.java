/*
 * A tag that counts as finished once setEnd has been called. The began flag is stored and copied,
 * but isFinish does not read it.
 */
package org.sydetix.foundation.monitor;

import android.text.TextUtils;

public class FlowTag extends AbstractTag {
    private boolean isBegan;
    private boolean isEnd;

    public FlowTag(String tag, String reportTag, StringBuilder logs) {
        super(tag, reportTag, logs);
    }

    @Override
    public void setBegan() {
        isBegan = true;
    }

    @Override
    public void setEnd() {
        isEnd = true;
    }


    @Override
    public Tag copy(String newTag, String newReportTag, StringBuilder recyledLogs) {
        // Returns null for an empty name or for the tag's own name. An empty report name is
        // inherited from this tag.
        if(TextUtils.isEmpty(newTag) || newTag.equals(getTag())) return null;
        if(TextUtils.isEmpty(newReportTag)) newReportTag = reportTag;
        String content = logs.toString();
        StringBuilder newLogs = null;
        // The logs are appended to the supplied buffer, so a cleared pooled buffer ends up holding
        // just this tag's logs. Without a buffer, a new one is made.
        if(recyledLogs != null) {
            newLogs = recyledLogs;
            newLogs.append(content);
        } else {
            newLogs = new StringBuilder(content);
        }
        FlowTag newFlowTag = new FlowTag(newTag, newReportTag, newLogs);
        newFlowTag.isBegan = isBegan;
        newFlowTag.isEnd = isEnd;
        return newFlowTag;
    }

    @Override
    public boolean isFinish() {
        return isEnd;
    }
}
