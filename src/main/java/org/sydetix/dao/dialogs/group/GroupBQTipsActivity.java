/*
 * Lets the user pick group tags from the full list the server returns, either to send back to the
 * caller or to save on a group. onCreate reads the intent extras, requests all tags and splits the
 * comma-separated preselected tags. When the reply arrives, loadTag builds one toggleable chip per
 * tag on the UI thread and marks the preselected ones. Selected chips are kept in listChoiceView,
 * with a running count in choiceNumber. The done button joins their texts with commas and then
 * either returns them with result code 2001 or sends an update request for groupId.
 */
package org.sydetix.dao.dialogs.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.tools.WordWrapView;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class GroupBQTipsActivity extends BaseActivity {

    private WordWrapView wordWrapView;
    private List<TextView> listChoiceView = new ArrayList<>();//用列表存储已经选择的标签

    private List<String> listString = new ArrayList<>();
    private String groupChoiceTags;//获取群的标签
    private int type;//0-群成员，不能编辑群标签；SELECT_RETURN-返回选中的标签
    Button bt_done;
    private int choiceNumber = 0;
    TextView textViewChoice;
    private long groupId;
    public static final int SELECT_RETURN = 3;
    public static final String RETURN_TAG_KEY = "tags";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_bq_data);
        bt_done = findViewById(R.id.tv_done);
        // type is read before setupView, because setupView uses it to decide whether the done
        // button is shown.
        type = getIntent().getIntExtra("type", 0);
        setupView();
        groupChoiceTags = getIntent().getStringExtra("groupTags");
        groupId = getIntent().getLongExtra("groupId", 90000015747L);
        addKeyListener();
        getAllLabelList();

        // loadTag reads listString to preselect chips, so the split tags must be in place before
        // loadTag runs.
        if (!TextUtils.isEmpty(groupChoiceTags)) {
            String[] str = groupChoiceTags.split(",");
            listString = new ArrayList<>(Arrays.asList(str));
        } else {
            // With no preselected tags, the done button starts disabled until a chip is chosen.
            bt_done.setEnabled(false);
        }
    }

    private void addKeyListener() {
        bt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitChoiceLabelList();
            }
        });
        ImageView image_back = findViewById(R.id.image_back);
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        textViewChoice = findViewById(R.id.tv_title2);
        // choiceNumber is still 0 at this point; loadTag and the chip clicks refresh this label
        // later.
        textViewChoice.setText("已添加" + choiceNumber + "个标签");
    }

    public void getAllLabelList() {
        SGAifunGroupRpc.GetAllTagsLv2Req.Builder builder = SGAifunGroupRpc.GetAllTagsLv2Req.newBuilder();
        NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
            @Override
            public void callback(Response response) {
                // A null response is ignored and leaves the tag area empty. Views are built
                // through runOnUiThread so they are touched on the UI thread.
                if (response != null) {
                    final SGAifunGroupRpc.GetAllTagsLv2Resp resp = (SGAifunGroupRpc.GetAllTagsLv2Resp) response.resp;
                    final List<SGAifunGroupRpc.Tags> list = resp.getTagsList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadTag(list);
                        }
                    });
                }
            }
        });
    }

    //得到选中的标签------------
    private String getGroupChoiceTags(List<TextView> list) {
        StringBuffer sb = new StringBuffer();
        String s = "";
        // Each text is trimmed to drop the spaces loadTag adds, and the texts are joined with
        // commas. For example, chips "  a  " and "  b  " give "a,b", and an empty list gives an
        // empty string.
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                s = s + list.get(i).getText().toString().trim() + ",";
            } else {
                s = s + list.get(i).getText().toString().trim();
            }
        }
        Log.e("s==", s + "");
        return s.trim();
    }

    public void commitChoiceLabelList() {
        String groupTags = getGroupChoiceTags(listChoiceView);//选中的标签
        /**type 为 SELECT_RETURN 时返回选中的标签名字，否则调用接口更新标签*/
        if (type == SELECT_RETURN) {
            Intent intent = new Intent();
            intent.putExtra(RETURN_TAG_KEY, groupTags);
            setResult(2001, intent);
            onBackPressed();
        } else {
            SGAifunGroupRpc.UpdateGroupTagReq.Builder builder = SGAifunGroupRpc.UpdateGroupTagReq.newBuilder();
            builder.setGroupId(groupId);
            Log.e("groupId==", groupId + "");
            builder.setGroupTags(groupTags);
            NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    // Only errorCode 0 closes the screen. Any other result leaves it open and
                    // shows a message.
                    if (response != null && response.errorCode == 0) {
                        Log.e("response resp==", response.resp.toString() + "");
                        Intent intent = new Intent();
                        intent.putExtra("update", 0);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("更新群标签失败");
                            }
                        });
                    }
                }
            });
        }
    }


    public void loadTag(List<SGAifunGroupRpc.Tags> list) {
        for (int i = 0; i < list.size(); i++) {
            // Each chip shows the tag name padded with two spaces on each side. Its view tag, "0"
            // or "1", records whether it is unselected or selected.
            final TextView textview = new TextView(this.getApplicationContext());
            textview.setBackgroundResource(R.drawable.shape_group_gray);
            textview.setTextSize(12);
            textview.setTextColor(getResources().getColor(R.color.color_999999));
            textview.setGravity(Gravity.CENTER_VERTICAL);
            textview.setText("  " + list.get(i).getTagName() + "  ");
            textview.setTag("0");

            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 makes chips read-only: a tap shows a message and changes nothing.
                    if (type == 0) {
                        ToastUtils.showShort("群成员不能编辑群标签");
                        return;
                    }
                    if (textview.getTag().equals("0")) {
                        textview.setTag("1");
                        textview.setBackgroundResource(R.drawable.shape_group_red8);
                        listChoiceView.add(textview);
                        textview.setTextColor(getResources().getColor(R.color.color_FA4E39));
                        choiceNumber++;
                        textViewChoice.setText("已添加" + choiceNumber + "个标签");

                    } else {
                        textview.setTag("0");
                        textview.setBackgroundResource(R.drawable.shape_group_gray);
                        // Removal is by view identity, so the chip object added on selection is
                        // the one taken off the list.
                        listChoiceView.remove(textview);
                        textview.setTextColor(getResources().getColor(R.color.color_999999));
                        choiceNumber--;
                        textViewChoice.setText("已添加" + choiceNumber + "个标签");
                    }
                    // The done button is enabled only while at least one chip is selected.
                    if (choiceNumber == 0) {
                        bt_done.setEnabled(false);
                    } else {
                        bt_done.setEnabled(true);
                    }
                    Log.e("textview.size()==", listChoiceView.size() + "");
                }
            });
            wordWrapView.addView(textview);
        }
        //回显选中
        for (int i = 0; i < wordWrapView.getChildCount(); i++) {
            TextView child = (TextView) wordWrapView.getChildAt(i);
            if (listString.contains(child.getText().toString().trim())) {
                child.setTag("1");
                child.setBackgroundResource(R.drawable.shape_group_red8);
                child.setTextColor(getResources().getColor(R.color.color_FA4E39));
                listChoiceView.add(child);
                choiceNumber++;
                textViewChoice.setText("已添加" + choiceNumber + "个标签");
            }
        }
    }

    private void setupView() {
        wordWrapView = findViewById(R.id.wordwrap);
        // The done button is made visible only for a positive type; otherwise it keeps the
        // visibility set in the layout.
        if (type > 0) {
            bt_done.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
