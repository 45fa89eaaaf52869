/*
 * Lists files in a ListView. Rows whose names end in ".pdf" show the name, a human-readable size
 * and the last-modified time. Row holders are kept in view tags so that recycled rows skip the
 * view lookups. Tapping a row returns that file's absolute path to the hosting activity as the
 * "file" extra with result code 3, then finishes the activity.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvirex.mobqrpos.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FileChooserAdpater extends BaseAdapter {

  public Context mContext;
  public LayoutInflater inflater;
  public ArrayList<File> list;
  public Activity activity;
  private ArrayList<File> arraylist;

  public FileChooserAdpater(Activity activity, Context context, ArrayList<File> items) {
    mContext = context;
    inflater = LayoutInflater.from(mContext);
    this.list= items;
    this.activity=activity;
    this.arraylist = new ArrayList<File>();
    this.arraylist.addAll(list);
  }

  public class ViewHolder {
    public TextView txt_file_name, txt_size, txt_date;
    public Typeface face;
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public File getItem(int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View view, ViewGroup parent) {

    final ViewHolder holder;
    final View result;

    // Only new rows inflate the layout and set text sizes. Recycled rows take their holder from
    // the tag.
    if (view == null) {
      holder = new ViewHolder();
      view = inflater.inflate(R.layout.file_pdf_row, null);
      holder.txt_file_name= view.findViewById(R.id.txt_file_name);
      holder.txt_size = view.findViewById(R.id.txt_size);
      holder.txt_date = view.findViewById(R.id.txt_date);

      Typeface.createFromAsset(mContext.getAssets(),"OpenSans-Regular.otf");

      // These sizes are in sp, the TextView default unit.
      holder.txt_file_name.setTextSize(18);
      holder.txt_size.setTextSize(16);
      holder.txt_date.setTextSize(16);

      view.setTag(holder);
      result=view;
    } else {
      holder = (ViewHolder) view.getTag();
      result= view;
    }

    // Rows whose names do not end in ".pdf" set no text, so they keep the layout defaults or
    // whatever a recycled row last showed.
    if(list.get(position).getName().endsWith(".pdf")) {

      holder.txt_file_name.setText(list.get(position).getName());
      String size = greadableFileSize(list.get(position).length());
      holder.txt_size.setText(size);

      long value = list.get(position).lastModified();
      Date date = new Date(list.get(position).lastModified());
      // Day/month/year followed by 24-hour time, with English locale formatting.
      SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);
      String dateFormatted = format.format(date);

      holder.txt_date.setText(dateFormatted);
    }

    result.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

          // The result is posted through a Handler to run 1 ms later instead of inside the click
          // callback.
          new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {

                  // Reads the file at the bound position from list, so the path is taken when the
                  // posted task runs.
                  String path= list.get(position).getAbsolutePath();
                  Intent returnIntent=new Intent();
                  returnIntent.putExtra("file",path);
                  activity.setResult(3,returnIntent);
                  activity.finish();
              }
          },1);

      }
    });
    return result;
  }

  /**
   * Picks the largest 1024-based unit that fits by taking log base 1024 of the size. Example: 1536
   * gives about 1.06, truncated to 1, so 1536 / 1024 = 1.5 and the result is "1.5 kB". Zero or
   * negative sizes give "0".
   */
  private String greadableFileSize(long size) {
    if (size <= 0) return "0";
    final String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };
    int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
    // Shows at most one decimal place, with grouping commas: 1023 bytes stays in group 0 and shows
    // as "1,023 B".
    return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
  }

}
