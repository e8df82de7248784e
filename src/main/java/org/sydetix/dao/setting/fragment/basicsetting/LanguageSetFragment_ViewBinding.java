/*
 * Binds three language radio buttons to a language settings fragment. Each button is stored in its
 * own fragment field, and its clicks are cast to RadioButton and passed to one shared
 * onRadioButtonClicked handler. unbind clears the fields and listeners and may be called only
 * once.
 */
package org.sydetix.dao.setting.fragment.basicsetting;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class LanguageSetFragment_ViewBinding implements Unbinder {
    private LanguageSetFragment target;

    /**
     * These are the same instances as the fragment's button fields, kept here so unbind can still
     * remove their listeners after it has nulled those fields.
     */
    private View selectEnglishView;
    private View selectRcnView;
    private View selectRhkView;

    public LanguageSetFragment_ViewBinding(final LanguageSetFragment target, View source) {
        this.target = target;

        View view;
        // The view is found once and reused for both the field and the listener; castView throws
        // if the view is not a RadioButton.
        view = Utils.findRequiredView(source, R.id.select_english, "field 'btnEnglish' and method 'onRadioButtonClicked'");
        target.btnEnglish = Utils.castView(view, R.id.select_english, "field 'btnEnglish'", RadioButton.class);
        selectEnglishView = view;
        // Plain click listeners are set, not checked-change listeners, so the handler runs on
        // every tap, including a tap on a button that is already selected.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam converts the clicked View to the RadioButton the handler expects; if
                // the cast fails it throws, naming both methods and the parameter position.
                target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.select_rcn, "field 'btnRCN' and method 'onRadioButtonClicked'");
        target.btnRCN = Utils.castView(view, R.id.select_rcn, "field 'btnRCN'", RadioButton.class);
        selectRcnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.select_rhk, "field 'btnRHK' and method 'onRadioButtonClicked'");
        target.btnRHK = Utils.castView(view, R.id.select_rhk, "field 'btnRHK'", RadioButton.class);
        selectRhkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
            }
        });
    }

    @Override
    public void unbind() {
        LanguageSetFragment target = this.target;
        // Calling unbind twice throws rather than clearing fields of a fragment it no longer
        // tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnEnglish = null;
        target.btnRCN = null;
        target.btnRHK = null;

        selectEnglishView.setOnClickListener(null);
        selectEnglishView = null;
        selectRcnView.setOnClickListener(null);
        selectRcnView = null;
        selectRhkView.setOnClickListener(null);
        selectRhkView = null;
    }
}
