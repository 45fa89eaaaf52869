/*
 * Looks up each view that MainActivity's layout needs by resource id and stores it in the matching
 * field of the activity, then clears those same fields when unbind is called. The constructor does
 * every lookup at once, so each listed id must exist under the source view with the stated type,
 * or construction fails with an exception from the ButterKnife lookup. An instance can be unbound
 * only once, because unbind drops its reference to the activity and a second call throws.
 */
package com.garvirex.mobqrpos.worldline.emi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garvirex.mobqrpos.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private MainActivity target;

  /**
   * Searches from the window's decor view, so the activity must already have set its content view,
   * or the required lookups below will fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup takes the search root, the id, a description used only in the failure message, and
   * the class the found view is cast to.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.et_merchant = Utils.findRequiredViewAsType(source, R.id.et_merchant, "field 'et_merchant'", EditText.class);
    // tv_noti_icon is bound as a RelativeLayout, so the view with that id in the layout must be
    // one.
    target.tv_noti_icon = Utils.findRequiredViewAsType(source, R.id.tv_noti_icon, "field 'tv_noti_icon'", RelativeLayout.class);
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
    target.et_tenure = Utils.findRequiredViewAsType(source, R.id.et_tenure, "field 'et_tenure'", EditText.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    target.img_merchant = Utils.findRequiredViewAsType(source, R.id.img_merchant, "field 'img_merchant'", ImageView.class);
    target.img_bank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'img_bank'", ImageView.class);
    target.img_tenure = Utils.findRequiredViewAsType(source, R.id.img_tenure, "field 'img_tenure'", ImageView.class);
    target.btn_calculate = Utils.findRequiredViewAsType(source, R.id.btn_calculate, "field 'btn_calculate'", Button.class);
    target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
    target.btn_help = Utils.findRequiredViewAsType(source, R.id.btn_help, "field 'btn_help'", Button.class);
    target.btn_disclaimer = Utils.findRequiredViewAsType(source, R.id.btn_disclaimer, "field 'btn_disclaimer'", Button.class);
    target.btn_contact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btn_contact'", Button.class);
    target.pb_merchant = Utils.findRequiredViewAsType(source, R.id.pb_merchant, "field 'pb_merchant'", ProgressBar.class);
    target.pb_bank = Utils.findRequiredViewAsType(source, R.id.pb_bank, "field 'pb_bank'", ProgressBar.class);
    target.pb_tenure = Utils.findRequiredViewAsType(source, R.id.pb_tenure, "field 'pb_tenure'", ProgressBar.class);
    target.til_tenure = Utils.findRequiredViewAsType(source, R.id.til_tenure, "field 'til_tenure'", TextInputLayout.class);
    target.til_bank = Utils.findRequiredViewAsType(source, R.id.til_bank, "field 'til_bank'", TextInputLayout.class);
    target.til_amount = Utils.findRequiredViewAsType(source, R.id.til_amount, "field 'til_amount'", TextInputLayout.class);
    target.ll_bank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'll_bank'", LinearLayout.class);
    target.ll_merchant = Utils.findRequiredViewAsType(source, R.id.ll_merchant, "field 'll_merchant'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field and id names differ here: linearLayout is filled from layout_content, and the
    // failure message names the field, not the id.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'linearLayout'", LinearLayout.class);
    target.tv_manufacture = Utils.findRequiredViewAsType(source, R.id.tv_manufacture, "field 'tv_manufacture'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_tenure = Utils.findRequiredViewAsType(source, R.id.tv_tenure, "field 'tv_tenure'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    // tv_title is filled from the tv_header_title id, another case where field and id names
    // differ.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_title'", TextView.class);
    target.tv_pos_title = Utils.findRequiredViewAsType(source, R.id.tv_pos_title, "field 'tv_pos_title'", TextView.class);
    target.tv_pos_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_pos_subtitle, "field 'tv_pos_subtitle'", TextView.class);
    // button_posmanager is cast to LinearLayout, so the layout must declare that id on a
    // LinearLayout, not a Button.
    target.button_posmanager = Utils.findRequiredViewAsType(source, R.id.button_posmanager, "field 'button_posmanager'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still has the
    // activity to write to.
    MainActivity target = this.target;
    // A second unbind finds target already null and fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each view field to null drops the activity's references to its views, so any later
    // use of these fields in MainActivity sees null.
    target.et_merchant = null;
    target.tv_noti_icon = null;
    target.et_bank = null;
    target.et_tenure = null;
    target.et_amount = null;
    target.img_merchant = null;
    target.img_bank = null;
    target.img_tenure = null;
    target.btn_calculate = null;
    target.btn_reset = null;
    target.btn_help = null;
    target.btn_disclaimer = null;
    target.btn_contact = null;
    target.pb_merchant = null;
    target.pb_bank = null;
    target.pb_tenure = null;
    target.til_tenure = null;
    target.til_bank = null;
    target.til_amount = null;
    target.ll_bank = null;
    target.ll_merchant = null;
    target.toolbar = null;
    target.linearLayout = null;
    target.tv_manufacture = null;
    target.tv_bank = null;
    target.tv_tenure = null;
    target.tv_amount = null;
    target.tv_title = null;
    target.tv_pos_title = null;
    target.tv_pos_subtitle = null;
    target.button_posmanager = null;
  }
}
