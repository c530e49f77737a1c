/*
 * Draws a vertical progress timeline from an array of FlowNodeBean entries. Each node gets one
 * inflated row with a status circle, a connector line and a column of title and detail texts.
 * Status 1, 2 or 3 picks the title and circle colors, while each connector takes its color from
 * the following node. Line heights are fixed after layout by a posted task that measures the text
 * column. Passing new nodes to setNodes clears and rebuilds every row.
 */
package com.rallevex.bdtool.view.flownode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.Util;

public class FlowNodeView extends LinearLayout {

    /**
     * These run right after super(context) returns and before the constructor calls buildNodes.
     * They use the shared context from Container rather than this view's context.
     */
    int spacingXs = Util.dip2px(Container.getContext(), 4);
    int spacingS = Util.dip2px(Container.getContext(), 8);
    int spacingM = Util.dip2px(Container.getContext(), 12);
    int spacingL = Util.dip2px(Container.getContext(), 16);
    int spacingXl = Util.dip2px(Container.getContext(), 18);
    int spacingXxl = Util.dip2px(Container.getContext(), 20);
    int textIndent = Util.dip2px(Container.getContext(), 24);

    private FlowNodeBean[] nodes;

    public FlowNodeView(Context context, FlowNodeBean... nodes) {
        super(context);
        this.nodes = nodes;
        buildNodes();
    }

    private void buildNodes() {
        setOrientation(VERTICAL);
        // Clearing first keeps setNodes from appending new rows below the old ones; a null array
        // leaves the view empty.
        removeAllViews();
        if (nodes != null) {

            for (int i = 0; i < nodes.length; i++) {
                final FlowNodeBean node = nodes[i];
                // With a null root the row's own XML layout params are dropped, so addView later
                // gives it this layout's default params.
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_flow_node, null, false);
                final View circle = itemView.findViewById(R.id.flow_node_cicle);
                final View line = itemView.findViewById(R.id.flow_node_line);
                final LinearLayout infoLayout = itemView.findViewById(R.id.flow_node_info_layout);

                TextView titleView = createTitleView(node.getTitle());
                // 1: 已完成, 2: 异常, 3: 未到达
                switch (node.getStatus()) {
                    case 1:
                        titleView.setTextColor(getResources().getColor(R.color.text_black));
                        circle.setBackground(getResources().getDrawable(R.drawable.green_circle));
                        break;
                    case 3:
                        titleView.setTextColor(getResources().getColor(R.color.text_light_gray));
                        circle.setBackground(getResources().getDrawable(R.drawable.gray_circle));

                        break;
                    case 2:
                        titleView.setTextColor(getResources().getColor(R.color.c_red_warning));
                        circle.setBackground(getResources().getDrawable(R.drawable.red_circle));
                        break;
                }
                // The line under node i shows the state of the step it leads to. For example,
                // nodes with statuses 1 then 2 give a red line under the first.
                if (i < nodes.length - 1) {
                    FlowNodeBean next = nodes[i + 1];
                    switch (next.getStatus()) {
                        case 1:
                            line.setBackgroundColor(getResources().getColor(R.color.c_green_success));
                            break;
                        case 3:
                            line.setBackgroundColor(getResources().getColor(R.color.new_line_gray));
                            break;
                        case 2:
                            line.setBackgroundColor(getResources().getColor(R.color.c_red_warning));
                            break;
                    }
                }
                infoLayout.addView(titleView);
                if (node.getDetails() != null) {
                    for (String txt : node.getDetails()) {
                        TextView txtView = createDetailView(txt);
                        infoLayout.addView(txtView);
                    }
                }
                // Height is only known after layout, so the resize is posted. With the text column
                // 200 px high and spacingXxl at 60 px, the line becomes 140 px.
                infoLayout.post(new Runnable() {

                    @Override
                    public void run() {
                        LinearLayout.LayoutParams params = (LayoutParams) line.getLayoutParams();
                        params.height = infoLayout.getHeight() - spacingXxl;
                        line.setLayoutParams(params);
                    }
                });
                // The last node has no successor, so its line is hidden, though the posted resize
                // still runs on it.
                if (i == (nodes.length - 1)) {
                    line.setVisibility(GONE);
                }
                addView(itemView);
            }
        }
    }

    public TextView createDetailView(String txt) {
        // setTextSize with one argument uses sp, and the textIndent left padding lines details up
        // under the title text.
        TextView textView = new TextView(getContext());
        textView.setTextSize(13);
        textView.setTextColor(getResources().getColor(R.color.text_light_gray));
        textView.setText(txt);
        textView.setLineSpacing(0, 1F);
        textView.setPadding(textIndent, spacingS, spacingM, 0);
        return textView;
    }

    public TextView createTitleView(String txt) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.text_black));
        // Fake bold emboldens the drawn text without needing a bold font.
        textView.getPaint().setFakeBoldText(true);
        textView.setText(txt);
        textView.setPadding(textIndent, 0, spacingM, 0);
        return textView;
    }
    public FlowNodeView setUniformPadding(int padding){
        setPadding(padding,padding,padding,padding);
        return this;
    }

    public FlowNodeBean[] getNodes() {
        return nodes;
    }

    public void setNodes(FlowNodeBean... nodes) {
        this.nodes = nodes;
        buildNodes();
    }
}
