/*
 * Fills one header row of the expandable list from a BlockedAssetPojo and responds to the expand
 * and collapse calls made by the library's ParentViewHolder. The constructor looks up the row's
 * text views once, and bind writes the asset's fields into them each time the adapter binds this
 * holder to a new item. Both setExpanded and onExpansionToggled run the base-class logic first and
 * then do their own work, gated on the Android version.
 */
package com.garvirex.mobqrpos.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsator.recyclerviewexapandable.libmoduleExpandable.ViewHolder.ParentViewHolder;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.pojo.BlockedAssetPojo;

public class BiodataParentViewHolder extends ParentViewHolder {
    /**
     * Start and end angles, in degrees, for the rotation built in onExpansionToggled; 180 is a
     * half turn.
     */
    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 180f;

    private LinearLayout llItem;
    private TextView tvAge;
    private TextView textView_item, textView_time, textView_approved_code, textView59, textView60,textView61, textView62, textView63, textView64, textView55;
    private ImageView ivCollapse;
    public Typeface face;
    public Context context;

    public BiodataParentViewHolder(View itemView,Context context) {
        super(itemView);
        this.context = context;
        // The font file is read from assets each time a holder is constructed. createFromAsset
        // throws if OpenSans-Regular.otf is not shipped in the app's assets.
        face = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.otf");
        textView_item = (TextView) itemView.findViewById(R.id.textView_item);
        textView_time = (TextView) itemView.findViewById(R.id.textView_time);
        textView_approved_code = (TextView) itemView.findViewById(R.id.textView_approved_code);
        textView59 = (TextView) itemView.findViewById(R.id.textView59);
        textView60 = (TextView) itemView.findViewById(R.id.textView60);
        textView61 = (TextView) itemView.findViewById(R.id.textView61);
        textView60 = (TextView) itemView.findViewById(R.id.textView60);
        textView62 = (TextView) itemView.findViewById(R.id.textView62);
        textView63 = (TextView) itemView.findViewById(R.id.textView63);
        textView64 = (TextView) itemView.findViewById(R.id.textView64);
        textView55 = (TextView) itemView.findViewById(R.id.textView55);
    }

    /**
     * Each getter's value goes straight into a fixed text view. Because the strings are
     * concatenated, a null SKU, MID or amount shows as the text "null", for example "SKU null".
     */
    public void bind(BlockedAssetPojo biodataHead) {
        textView_item.setText(biodataHead.getUrn());
        textView_time.setText(biodataHead.getDate_time());
        textView_approved_code.setText("SKU "+biodataHead.getSku_code());
        textView63.setText(biodataHead.getBank_name());
        textView59.setText("\u20B9"+biodataHead.getAmount());
        textView64.setText("Mid "+biodataHead.getMid());
        textView62.setText(biodataHead.getModel());
        textView61.setText(biodataHead.getCategory());
        textView60.setText(biodataHead.getManufacture());
    }

    /**
     * On API 11 (HONEYCOMB) and newer, textView55 is made visible after the base class records the
     * state, whether expanded is true or false.
     */
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            textView55.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On API 11 and newer, builds a rotation about the view's centre that runs from 180 to 0
     * degrees when expanding and from -180 to 0 when collapsing. It lasts 200 ms and is held at
     * its end angle.
     */
    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation rotateAnimation;
            if (expanded) { //rotate counterclockwise
                rotateAnimation = new RotateAnimation(ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            } else { //rotate clockwise
                rotateAnimation = new RotateAnimation(-1 * ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            }

            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
        }
    }
}
