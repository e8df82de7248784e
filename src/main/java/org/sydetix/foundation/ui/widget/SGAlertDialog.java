/*
 * Shows a title-less dialog, 80% of the screen wide, that lists strings and reports a tapped row's
 * position and text before dismissing itself. The list and adapter are built in onCreate, so
 * updateList and addItem do nothing until the dialog has been shown once. After that they change
 * the shared data list and refresh the adapter, which reads that same list for every row.
 */
package org.sydetix.foundation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.sydetix.foundation.R;

public class SGAlertDialog extends Dialog {
    private Context mContext;
    /**
     * The constructor replaces this with the caller's list itself, so later clear, addAll and add
     * calls here also change the caller's list.
     */
    private ArrayList<String> data = new ArrayList<>();
    private LayoutInflater inflater;
    private ListView mListView;
    private DialogAdapter adapter;
    private DiaLogItemClick mDiaLogItemClick;

    public void setDiaLogItemClick(DiaLogItemClick diaLogItemClick) {
        mDiaLogItemClick = diaLogItemClick;
    }

    public SGAlertDialog(Context context, ArrayList<String> list) {
        super(context);
        mContext = context;
        data = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView in init, because window features can't be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        init();
    }

    private void init() {
        inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_sgalert, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        // For example, a 1080-pixel-wide display gives an 864-pixel-wide dialog.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
        mListView = findViewById(R.id.dialog_list);

        adapter = new DialogAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called without a null check, so setDiaLogItemClick must be
                // called before any row can be tapped.
                mDiaLogItemClick.onItemClick(position, data.get(position));
                dismiss();
            }
        });
    }

    public void updateList(ArrayList<String> data) {
        if (null != adapter) {
            // Passing the list already held skips the copy, since clearing it first would leave
            // nothing to add back; the adapter is still notified.
            if (this.data != data) {
                this.data.clear();
                this.data.addAll(data);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void addItem(String item) {
        // Items are appended only after the dialog has been shown, and only while the list already
        // has at least one entry.
        if (null != adapter && !data.isEmpty()) {
            this.data.add(item);
            adapter.notifyDataSetChanged();
        }
    }

    private class DialogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows are reused through the ViewHolder tag, so findViewById runs once per
            // inflated row rather than once per bind.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.item_dialog, null);
                holder = new ViewHolder();
                holder.mItem = convertView.findViewById(R.id.tv_dialog);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mItem.setText(data.get(position));
            return convertView;
        }
    }

    private class ViewHolder {
        private TextView mItem;
    }

    public interface DiaLogItemClick {
        void onItemClick(int position, String text);
    }
}
