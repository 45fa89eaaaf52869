/*
 * Supplies ViewPager pages for a list of offers: each page inflates display_offer_layout, fills
 * the title and description from the OfferData at that position and loads the offer image through
 * the given Picasso instance. The page's progress bar is hidden once loading ends, whether it
 * succeeded or failed, and a placeholder drawable is shown on failure. Pages are added to and
 * removed from the container through the pager's instantiateItem and destroyItem calls.
 */
package com.garvirex.mobqrpos.worldline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.worldline.emi.model.OfferData;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdvertImageAdapter extends PagerAdapter {


    public Context context;
    public ArrayList<OfferData> dataList;
    public LayoutInflater layoutInflater;
    public Picasso picasso;

    public AdvertImageAdapter(Context context, Picasso picasso, ArrayList<OfferData> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.picasso = picasso;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the root of display_offer_layout to be a RelativeLayout, since
        // instantiateItem returns that root as the page key; any other root type makes this throw
        // ClassCastException.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.display_offer_layout, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        TextView tv_noti_data = (TextView) view.findViewById(R.id.tv_noti_data);
        TextView tv_noti_desc = (TextView) view.findViewById(R.id.tv_noti_desc);
        RelativeLayout ll_noti_row = (RelativeLayout) view.findViewById(R.id.ll_noti_row);
        final ProgressBar pb_loader = (ProgressBar) view.findViewById(R.id.pb_loader);
        tv_noti_data.setText(dataList.get(position).getTitle());
        tv_noti_desc.setText(dataList.get(position).getOffer_description());
        picasso
                .load(dataList.get(position).getOffer_image())
                .error(R.drawable.ic_place_holder)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        pb_loader.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        pb_loader.setVisibility(View.GONE);
                    }
                });
        // The pager expects instantiateItem to attach the view itself, which is why inflate passes
        // attachToRoot false and the view is added here.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);


    }
}
