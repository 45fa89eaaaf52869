/*
 * Holds an FAQ question row. The expandable library calls expand and collapse on it, which rotate
 * the arrow icon and show or hide the divider view.
 */
package com.garvirex.mobqrpos.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirex.mobqrpos.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class FAQParentViewHolder extends GroupViewHolder {
    private TextView tv_question;
    private ImageView arrow;
    private View view_div;
    public FAQParentViewHolder(View itemView) {
        super(itemView);
        tv_question = (TextView)itemView.findViewById(R.id.tv_question);
        arrow = (ImageView) itemView.findViewById(R.id.arrow_expand_imageview);
        view_div = itemView.findViewById(R.id.view_divider);
    }

    /**
     * Shows the group's title as the question text.
     */
    public void setTv_question(ExpandableGroup group) {
       tv_question.setText(group.getTitle());
    }

    @Override
    public void expand() {
        animateExpand();
    }

    @Override
    public void collapse() {
        animateCollapse();
    }
    /**
     * Rotates the arrow from 360 to 180 degrees about its centre over 300 ms. fillAfter keeps it
     * at the end angle so it stays flipped. The divider is hidden while the group is open.
     */
    private void animateExpand() {
        RotateAnimation rotate =
                new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
        view_div.setVisibility(View.GONE);
    }
    /**
     * The reverse turn, from 180 back to 360 degrees, after which the divider is shown again.
     */
    private void animateCollapse() {
        RotateAnimation rotate =
                new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
        view_div.setVisibility(View.VISIBLE);
    }
}
