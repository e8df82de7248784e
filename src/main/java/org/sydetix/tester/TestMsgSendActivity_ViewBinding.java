/*
 * Wires the views of TestMsgSendActivity's layout to its fields and routes clicks from six buttons
 * and boxes to its onClick, then undoes all of it in unbind. Each view with a click binding is
 * also kept in a private field here. unbind needs those fields to remove the listeners after the
 * activity's fields are nulled. findRequiredView and findRequiredViewAsType throw when an id is
 * missing from the layout, with the quoted description in the error.
 */
package org.sydetix.tester;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class TestMsgSendActivity_ViewBinding implements Unbinder {
  private TestMsgSendActivity target;

  /**
   * Kept only so unbind can detach listeners; btn_setup has no activity field, so setupView is its
   * only handle.
   */
  private View textOrderView;
  private View textRandomView;
  private View stopView;
  private View selectMsgView;
  private View startNetView;
  private View setupView;

  /**
   * Looks views up from the decor view, so setContentView must have run first.
   */
  public TestMsgSendActivity_ViewBinding(TestMsgSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestMsgSendActivity_ViewBinding(final TestMsgSendActivity target, View source) {
    this.target = target;

    target.sendIntervalText = Utils.findRequiredViewAsType(source, R.id.et_send_interval, "field 'sendIntervalText'", EditText.class);
    target.sendTimesText = Utils.findRequiredViewAsType(source, R.id.et_send_times, "field 'sendTimesText'", EditText.class);
    target.textCBox = Utils.findRequiredViewAsType(source, R.id.cb_text, "field 'textCBox'", CheckBox.class);
    View view;
    // For views that are both a field and a click source, the view is found once and then cast, so
    // a wrong widget type reports the field's name.
    view = Utils.findRequiredView(source, R.id.cb_text_order, "field 'textOrderCBox' and method 'onClick'");
    target.textOrderCBox = Utils.castView(view, R.id.cb_text_order, "field 'textOrderCBox'", CheckBox.class);
    textOrderView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_text_random, "field 'textRandomCBox' and method 'onClick'");
    target.textRandomCBox = Utils.castView(view, R.id.cb_text_random, "field 'textRandomCBox'", CheckBox.class);
    textRandomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textStartNumEText = Utils.findRequiredViewAsType(source, R.id.et_start_num, "field 'textStartNumEText'", EditText.class);
    target.textEndNumEText = Utils.findRequiredViewAsType(source, R.id.et_end_num, "field 'textEndNumEText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'stopButton' and method 'onClick'");
    target.stopButton = Utils.castView(view, R.id.btn_stop, "field 'stopButton'", Button.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_msg, "field 'selectMsgButton' and method 'onClick'");
    target.selectMsgButton = Utils.castView(view, R.id.btn_select_msg, "field 'selectMsgButton'", Button.class);
    selectMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textSelectMsg = Utils.findRequiredViewAsType(source, R.id.txt_select_msg, "field 'textSelectMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_net, "field 'startNetBtn' and method 'onClick'");
    target.startNetBtn = Utils.castView(view, R.id.start_net, "field 'startNetBtn'", Button.class);
    startNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_setup is bound for clicks only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_setup, "method 'onClick'");
    setupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestMsgSendActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendIntervalText = null;
    target.sendTimesText = null;
    target.textCBox = null;
    target.textOrderCBox = null;
    target.textRandomCBox = null;
    target.textStartNumEText = null;
    target.textEndNumEText = null;
    target.stopButton = null;
    target.stateText = null;
    target.selectMsgButton = null;
    target.textSelectMsg = null;
    target.startNetBtn = null;

    // Clearing each listener stops the view from holding the anonymous listener, which refers to
    // the activity.
    textOrderView.setOnClickListener(null);
    textOrderView = null;
    textRandomView.setOnClickListener(null);
    textRandomView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    selectMsgView.setOnClickListener(null);
    selectMsgView = null;
    startNetView.setOnClickListener(null);
    startNetView = null;
    setupView.setOnClickListener(null);
    setupView = null;
  }
}
