/*
 * Butter Knife binding for AboutClientActivity. ButterKnife.bind(this) locates this class by name,
 * its constructor copies each @BindView view from the layout into the activity's fields, and
 * unbind clears them.
 */
package com.callario.actioncam.selnelor.dv.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callario.xtugo.R;

public class AboutClientActivity_ViewBinding implements Unbinder {
  private AboutClientActivity target;

  public AboutClientActivity_ViewBinding(AboutClientActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutClientActivity_ViewBinding(AboutClientActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type. The quoted text
    // names the field in that error.
    target.logoIconClient = Utils.findRequiredViewAsType(source, R.id.logo_icon_client, "field 'logoIconClient'", ImageView.class);
    target.logoMainClient = Utils.findRequiredViewAsType(source, R.id.logo_main_client, "field 'logoMainClient'", ImageView.class);
    target.clientName = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'clientName'", TextView.class);
    target.visitCS = Utils.findRequiredViewAsType(source, R.id.visit_customer_service, "field 'visitCS'", RelativeLayout.class);
    target.contactUs = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'contactUs'", RelativeLayout.class);
    target.checkUpdate = Utils.findRequiredViewAsType(source, R.id.check_update, "field 'cU'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AboutClientActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoIconClient = null;
    target.logoMainClient = null;
    target.clientName = null;
    target.visitCS = null;
    target.contactUs = null;
    target.checkUpdate = null;
  }
}
