/*
 * Binds EmiDetailActivity's view fields by resource id and clears them again. Each field is looked
 * up with ButterKnife's Utils.findRequiredViewAsType, which throws IllegalStateException naming
 * the field when the view is missing or of the wrong type, so the activity layout must contain all
 * ten ids. unbind nulls the fields and the target so the views can be released.
 */
package com.garvirex.mobqrpos.worldline.emi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvirex.mobqrpos.R;

public class EmiDetailActivity_ViewBinding implements Unbinder {
  private EmiDetailActivity target;

  public EmiDetailActivity_ViewBinding(EmiDetailActivity target) {
    // Without an explicit source, the activity's decor view is searched, which covers the whole
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Used when the views live under a view other than the decor view.
   */
  public EmiDetailActivity_ViewBinding(EmiDetailActivity target, View source) {
    this.target = target;

    target.img_bank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'img_bank'", ImageView.class);
    target.tv_merchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tv_merchant'", TextView.class);
    target.tv_tenure = Utils.findRequiredViewAsType(source, R.id.tv_tenure, "field 'tv_tenure'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_interest_rate = Utils.findRequiredViewAsType(source, R.id.tv_interest_rate, "field 'tv_interest_rate'", TextView.class);
    target.tv_monthly_amount = Utils.findRequiredViewAsType(source, R.id.tv_monthly_amount, "field 'tv_monthly_amount'", TextView.class);
    target.tv_total_payment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'tv_total_payment'", TextView.class);
    target.tv_cashback_rate = Utils.findRequiredViewAsType(source, R.id.tv_cashback_rate, "field 'tv_cashback_rate'", TextView.class);
    target.tv_cashback_amount = Utils.findRequiredViewAsType(source, R.id.tv_cashback_amount, "field 'tv_cashback_amount'", TextView.class);
    target.tv_net_payment = Utils.findRequiredViewAsType(source, R.id.tv_net_payment, "field 'tv_net_payment'", TextView.class);
  }

  @Override
  public void unbind() {
    EmiDetailActivity target = this.target;
    // Unbinding works only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_bank = null;
    target.tv_merchant = null;
    target.tv_tenure = null;
    target.tv_amount = null;
    target.tv_interest_rate = null;
    target.tv_monthly_amount = null;
    target.tv_total_payment = null;
    target.tv_cashback_rate = null;
    target.tv_cashback_amount = null;
    target.tv_net_payment = null;
  }
}
