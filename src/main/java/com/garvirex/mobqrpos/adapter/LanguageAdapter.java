/*
 * Backs a ListView language picker in which each row shows a language name, a glyph and a round
 * background chosen by row position. Tapping a row stores a language code in
 * MrlConstantField.language by position, calls Analytics.setLocaleTa, finishes the current
 * activity and opens either SignUpActivity or OthersActivity, depending on the option given to the
 * constructor. Because alp and bgs are indexed by position, the list must have at most six
 * entries.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.OthersActivity;
import com.garvirex.mobqrpos.activity.SignUpActivity;
import com.garvirex.mobqrpos.analytics.Analytics;
import com.garvirex.mobqrpos.util.MrlConstantField;

import java.util.List;

public class LanguageAdapter extends BaseAdapter{

    public Context mContext;
    public LayoutInflater inflater;
    public List<String> languages;
    public Activity activity;
    public Button button;
    public String show_activity;
    /**
     * Indexed by row position in getView, so a seventh language row would throw
     * ArrayIndexOutOfBoundsException.
     */
    public String[] alp={"A","अ","ಅ","അ","அ","అ"};
    public int[] bgs={R.drawable.bg_circle,R.drawable.bg_circle_tamil,R.drawable.bg_circle_kannada,R.drawable.bg_circle_hindi,R.drawable.bg_circle_telugu,R.drawable.bg_circle_malayalam};
    /**
     * option chooses where a tap leads: "signup_language", in any case, goes to SignUpActivity,
     * and any other value goes to OthersActivity. A null value throws on the first tap.
     */
    public LanguageAdapter(Context mContext,Activity activity, List<String> languages, Button button, String option) {
        this.mContext = mContext;
        this.activity = activity;
        inflater = LayoutInflater.from(mContext);
        this.languages = languages;
        this.button=button;
        show_activity=option;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public String getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The row is inflated only when no recycled view is given; its child views are cached in a
        // ViewHolder stored as the view's tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.custom_language_row,null);
            Typeface.createFromAsset(mContext.getAssets(),"OpenSans-Regular.otf");
            holder.relative=(RelativeLayout) convertView.findViewById(R.id.relative);
            holder.textView_language = (TextView) convertView.findViewById(R.id.textView_language);
            holder.textView_language_first_letter= (TextView) convertView.findViewById(R.id.textView_language_first_letter);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.checkBox);
            // The single-argument setTextSize is in scaled pixels, so this follows the user's
            // font-size setting.
            holder.textView_language.setTextSize(17);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Name, glyph and background are set on every call, because a recycled view still shows
        // another row's values.
        holder.textView_language.setText(languages.get(position));
        String a=alp[position];
        holder.textView_language_first_letter.setText(a);
        holder.textView_language_first_letter.setBackground(mContext.getResources().getDrawable(bgs[position]));

        // A new listener is set on each bind and replaces the old one, so a recycled view acts for
        // its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Positions 0 to 5 map to en, hi, kn, ml, ta and te; any other position leaves the
                // stored code unchanged.
                if (position==0) {
                    MrlConstantField.language = "en";
                } else if (1==position) {
                    MrlConstantField.language = "hi";
                } else if(2==position) {
                    MrlConstantField.language = "kn";
                } else if(3==position){
                    MrlConstantField.language = "ml";
                } else if(4==position){
                    MrlConstantField.language = "ta";
                } else if(5==position){
                    MrlConstantField.language = "te";
                }
                // Called only after the code has been stored, on every tap.
                Analytics.setLocaleTa(mContext);
                if (show_activity.equalsIgnoreCase("signup_language")) {
                    // The picker finishes before the next screen starts, so Back from that screen
                    // does not return to it.
                    activity.finish();
                    Intent intent = new Intent(mContext, SignUpActivity.class);
                    mContext.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else{
                    activity.finish();
                    Intent intent = new Intent(mContext, OthersActivity.class);
                    mContext.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                }
            }
        });

        return convertView;
    }
    public class ViewHolder{
        public RelativeLayout relative;
        public TextView textView_language,textView_language_first_letter;
        public ImageView checkBox;
        public Typeface face;
    }
}
