/*
 * Shows the header row of an expandable list group for a BiodataParentModel, with an arrow that
 * reflects whether the group is open. bind fills the name, age and case-status text and shows or
 * hides textView55 according to the static flag NewIssuePastIssues.layout_visible. setExpanded
 * swaps the arrow image to match the state, and onExpansionToggled animates a half turn of the
 * same arrow. Both arrow methods first call the ParentViewHolder versions and then do nothing more
 * below Honeycomb.
 */
package com.norsator.recyclerviewexapandable.expandables;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsator.recyclerviewexapandable.libmoduleExpandable.ViewHolder.ParentViewHolder;
import com.norsator.recyclerviewexapandable.models.BiodataParentModel;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.NewIssuePastIssues;

public class BiodataParentViewHolder extends ParentViewHolder {

    public Context context;
    public Typeface face;
    public TextView tvName;
    public ImageView ivCollapse;
    public TextView tvAge;
    public TextView textView_status;
    public TextView textView55;

    public BiodataParentViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // The typeface is loaded from the assets once per holder and kept in face.
        face = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.otf");

        tvName = (TextView)itemView.findViewById(R.id.textview_name);
        tvAge = (TextView)itemView.findViewById(R.id.textview_age);
        // The case status goes into the view with id textView3.
        textView_status = (TextView)itemView.findViewById(R.id.textView3);
        ivCollapse = (ImageView) itemView.findViewById(R.id.image_view_collapse);
        textView55 = (TextView) itemView.findViewById(R.id.textView55);

    }

    public void bind(BiodataParentModel biodataHead) {
        tvName.setText(biodataHead.getName());
        tvAge.setText(biodataHead.getAge());
        textView_status.setText(biodataHead.getCaseStatus());



        getAdapterPosition();
        // The flag is read from another class on every bind, so rows bound after it changes follow
        // the new value while rows already on screen keep the old one. INVISIBLE keeps the view's
        // space, so the row layout does not shift.
        if(NewIssuePastIssues.layout_visible) {
            textView55.setVisibility(View.INVISIBLE );
        } else{
            textView55.setVisibility(View.VISIBLE );
        }
    }

    /**
     * Sets the collapse arrow image to match the expanded state.
     *
     * @param expanded true if the associated group is expanded, false otherwise
     */
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        // Below Honeycomb the arrow image is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (expanded) {
                ivCollapse.setImageResource(R.drawable.expand_arrow_small_collapse);
            } else {
                ivCollapse.setImageResource(R.drawable.expand_arrow_small);
            }
        }
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation rotateAnimation;
            if (expanded) { // rotate counterclockwise
                // Expanding: the arrow starts turned 180 degrees and turns back to 0, so it ends
                // in the image's normal orientation. The pivot is 0.5 of the view's own width and
                // height, which is its centre.
                rotateAnimation = new RotateAnimation(180,
                        0,
                        RotateAnimation.RELATIVE_TO_SELF,
                        0.5f,
                        RotateAnimation.RELATIVE_TO_SELF,
                        0.5f);
            } else { // rotate clockwise
                // Collapsing starts at -180 instead, so the arrow turns the opposite way and still
                // ends at 0 degrees.
                rotateAnimation = new RotateAnimation(-180,
                        0,
                        RotateAnimation.RELATIVE_TO_SELF,
                        0.5f,
                        RotateAnimation.RELATIVE_TO_SELF,
                        0.5f);
            }
            // 200 ms per turn; setFillAfter keeps the final frame, which here is the unrotated
            // 0-degree position.
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            ivCollapse.startAnimation(rotateAnimation);
        }
    }
}
