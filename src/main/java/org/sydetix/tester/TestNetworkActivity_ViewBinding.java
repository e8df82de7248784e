/*
 * Wires TestNetworkActivity to its layout. The constructor looks up four views by id, assigns them
 * to the activity's fields and routes clicks on the start button to the activity's onClick, and
 * unbind undoes this once.
 */
package org.sydetix.tester;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class TestNetworkActivity_ViewBinding implements Unbinder {
  private TestNetworkActivity target;

  private View startNetView;

  public TestNetworkActivity_ViewBinding(TestNetworkActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestNetworkActivity_ViewBinding(final TestNetworkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start_net, "field 'startNetBtn' and method 'onClick'");
    target.startNetBtn = Utils.castView(view, R.id.start_net, "field 'startNetBtn'", Button.class);
    startNetView = view;
    // The debouncing listener drops a click that follows another too closely, so a rapid double
    // tap starts one test run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addrText = Utils.findRequiredViewAsType(source, R.id.addr_txt, "field 'addrText'", EditText.class);
    target.netDisplayText = Utils.findRequiredViewAsType(source, R.id.net_display, "field 'netDisplayText'", TextView.class);
    target.connTimes = Utils.findRequiredViewAsType(source, R.id.connect_times, "field 'connTimes'", EditText.class);
  }

  @Override
  public void unbind() {
    TestNetworkActivity target = this.target;
    // A second unbind call fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startNetBtn = null;
    target.addrText = null;
    target.netDisplayText = null;
    target.connTimes = null;

    // Removing the listener drops the button's reference to the activity held through the
    // anonymous class.
    startNetView.setOnClickListener(null);
    startNetView = null;
  }
}
