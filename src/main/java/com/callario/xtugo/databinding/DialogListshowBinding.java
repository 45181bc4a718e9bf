/*
 * Wraps the dialog_listshow layout and keeps a non-null reference to each of its nine child views
 * plus the RelativeLayout root. Callers either pass a LayoutInflater to inflate, which builds the
 * view tree and hands it to bind, or call bind on a tree they already have. bind looks up each id
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. A
 * constructed instance therefore never holds a null field, and it keeps no state beyond these
 * final references.
 */
package com.callario.xtugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callario.xtugo.R;

public final class DialogListshowBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it is given to RelativeLayout, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView ListView01;

  @NonNull
  public final Button btnCancel01;

  @NonNull
  public final Button btnCancel02;

  @NonNull
  public final Button btnDialogOK01;

  @NonNull
  public final LinearLayout dialogAmbaProgressTopPart;

  @NonNull
  public final LinearLayout onlyonebutton;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final LinearLayout twobutton;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private DialogListshowBinding(@NonNull RelativeLayout rootView, @NonNull ListView ListView01,
      @NonNull Button btnCancel01, @NonNull Button btnCancel02, @NonNull Button btnDialogOK01,
      @NonNull LinearLayout dialogAmbaProgressTopPart, @NonNull LinearLayout onlyonebutton,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle,
      @NonNull LinearLayout twobutton) {
    this.rootView = rootView;
    this.ListView01 = ListView01;
    this.btnCancel01 = btnCancel01;
    this.btnCancel02 = btnCancel02;
    this.btnDialogOK01 = btnDialogOK01;
    this.dialogAmbaProgressTopPart = dialogAmbaProgressTopPart;
    this.onlyonebutton = onlyonebutton;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
    this.twobutton = twobutton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListshowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the inflater returns the layout's own root rather than parent.
    // The root is then added by hand, and an attachToParent of true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_listshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListshowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The return sits inside the block, so control reaches the throw below only through a break.
    // For example, if btnCancel02 is absent, the ListView01 and btnCancel01 checks pass and the
    // message names btnCancel02's resource.
    missingId: {
      id = R.id.ListView01;
      ListView ListView01 = ViewBindings.findChildViewById(rootView, id);
      if (ListView01 == null) {
        break missingId;
      }

      id = R.id.btnCancel01;
      Button btnCancel01 = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel01 == null) {
        break missingId;
      }

      id = R.id.btnCancel02;
      Button btnCancel02 = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel02 == null) {
        break missingId;
      }

      id = R.id.btnDialogOK01;
      Button btnDialogOK01 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOK01 == null) {
        break missingId;
      }

      id = R.id.dialog_amba_progress_top_part;
      LinearLayout dialogAmbaProgressTopPart = ViewBindings.findChildViewById(rootView, id);
      if (dialogAmbaProgressTopPart == null) {
        break missingId;
      }

      id = R.id.onlyonebutton;
      LinearLayout onlyonebutton = ViewBindings.findChildViewById(rootView, id);
      if (onlyonebutton == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.twobutton;
      LinearLayout twobutton = ViewBindings.findChildViewById(rootView, id);
      if (twobutton == null) {
        break missingId;
      }

      return new DialogListshowBinding((RelativeLayout) rootView, ListView01, btnCancel01,
          btnCancel02, btnDialogOK01, dialogAmbaProgressTopPart, onlyonebutton, tvDialogMessage,
          tvDialogTitle, twobutton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
