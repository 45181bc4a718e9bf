/*
 * Builds a dialog from a custom layout that shows either a text message or a single-choice list of
 * strings, with one or two buttons below. The Builder collects title, message, entries, current
 * selection, and button texts and listeners through chained setters, and create() reads them once
 * to fill the inflated layout. Setting a positive button switches the layout to its two-button
 * row; otherwise only the negative button in the one-button row is used. A message takes
 * precedence over entries, and picking a list entry calls the item listener and then dismisses the
 * dialog.
 */
package com.callario.actioncam.amba.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.renvofen.qscase.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowItemDialog extends Dialog {
    public ShowItemDialog(Context context) {
        super(context);
    }

    public ShowItemDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private String[] strEnters;
        private String mPositiveButtonText;
        private DialogInterface.OnClickListener mPositiveButtonClickListener;
        private String mNegativeButtonText;
        /**
         * Compared by equals with each entry to mark the current one; it must not be null when
         * entries are shown, or create() throws.
         */
        private String curSelected = "";
        /**
         * Set by create() when a positive button text exists, and used there to choose between the
         * two-button and one-button rows.
         */
        private boolean isDoubleButton = false;
        private DialogInterface.OnClickListener mNegativeButtonClickListener;
        private AdapterView.OnItemClickListener itemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCurSelected(String curSelected) {
            this.curSelected = curSelected;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // The resource must be unstyled text: getText returns a CharSequence, a styled one is
            // not a String, and the cast would then throw.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            // Same String cast and the same unstyled-text rule as setMessage(int).
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Entries are shown in array order, so the position the listener receives indexes
         * strEnters directly.
         */
        public Builder setEntres(String[] strEnters, AdapterView.OnItemClickListener itemClickListener) {
            this.strEnters = strEnters;
            this.itemClickListener = itemClickListener;
            return this;
        }

        /**
         * The listener receives the dialog and BUTTON_NEGATIVE, but create() does not dismiss the
         * dialog for this button, so the listener has to dismiss it.
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.mNegativeButtonClickListener = listener;
            this.mNegativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.mNegativeButtonClickListener = listener;
            this.mNegativeButtonText = (String) context
                    .getText(negativeButtonText);
            return this;
        }

        /**
         * A positive text, even with a null listener, makes create() use the two-button row. As
         * with the negative button, the dialog is not dismissed when it is tapped.
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.mPositiveButtonClickListener = listener;
            this.mPositiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.mPositiveButtonClickListener = listener;
            this.mPositiveButtonText = (String) context
                    .getText(positiveButtonText);
            return this;
        }

        /**
         * Returns a new dialog on each call, filled from the Builder fields as they are at that
         * moment; nothing is shown until the caller calls show().
         */
        public ShowItemDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final ShowItemDialog dialog = new ShowItemDialog(context,
                    R.style.Dialog);
            View layout = inflater.inflate(com.callario.xtugo.R.layout.dialog_listshow, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(com.callario.xtugo.R.id.tvDialogTitle)).setText(title);

            // set the confirm button
            if (mPositiveButtonText != null) {
                ((Button) layout.findViewById(com.callario.xtugo.R.id.btnDialogOK01))
                        .setText(mPositiveButtonText);
                // Without a listener the button still shows its text but nothing happens when it
                // is tapped.
                if (mPositiveButtonClickListener != null) {
                    ((Button) layout.findViewById(com.callario.xtugo.R.id.btnDialogOK01))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    mPositiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
                // Read below both to place the negative button and to hide the unused button row.
                isDoubleButton = true;

            }
            if (mNegativeButtonText != null) {
                // With two buttons the negative one goes beside OK as btnCancel02 in the
                // two-button row; alone it is btnCancel01 in the one-button row.
                if (isDoubleButton) {
                    ((Button) layout.findViewById(com.callario.xtugo.R.id.btnCancel02))
                            .setText(mNegativeButtonText);
                    if (mNegativeButtonClickListener != null) {
                        ((Button) layout.findViewById(com.callario.xtugo.R.id.btnCancel02))
                                .setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        mNegativeButtonClickListener.onClick(dialog,
                                                DialogInterface.BUTTON_NEGATIVE);
                                    }
                                });
                    }
                } else {
                    ((Button) layout.findViewById(com.callario.xtugo.R.id.btnCancel01))
                            .setText(mNegativeButtonText);
                    if (mNegativeButtonClickListener != null) {
                        ((Button) layout.findViewById(com.callario.xtugo.R.id.btnCancel01))
                                .setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        mNegativeButtonClickListener.onClick(dialog,
                                                DialogInterface.BUTTON_NEGATIVE);
                                    }
                                });
                    }
                }
            }
            // The unused row is made INVISIBLE rather than GONE, so it still takes up its space in
            // the layout.
            if (isDoubleButton) {
                layout.findViewById(com.callario.xtugo.R.id.onlyonebutton).setVisibility(View.INVISIBLE);
            } else {
                layout.findViewById(com.callario.xtugo.R.id.twobutton).setVisibility(View.INVISIBLE);
            }

            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(com.callario.xtugo.R.id.tvDialogMessage))
                        .setText(message);
                // A message hides the list, so entries set together with a message are never
                // shown.
                layout.findViewById(com.callario.xtugo.R.id.ListView01).setVisibility(View.GONE);
            } else if (strEnters != null) {
                int enterlength = strEnters.length;
                layout.findViewById(com.callario.xtugo.R.id.tvDialogMessage).setVisibility(View.GONE);

                ListView mView = layout.findViewById(com.callario.xtugo.R.id.ListView01);
                ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
                for (int i = 0; i < enterlength; i++) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // Only the entry exactly equal to curSelected gets the check icon; for
                    // curSelected ON and entries {ON, OFF} just the first row is marked. The
                    // others get null, so they carry no icon resource.
                    if (curSelected.equals(strEnters[i])) {
                        map.put("ItemImage", com.callario.xtugo.R.drawable.icon_select_2);
                    } else {
                        map.put("ItemImage",  null);
                    }
                    map.put("ItemTitle", strEnters[i]);

                    listItem.add(map);
                }
                // The from-keys and to-ids pair up by position: ItemImage fills imagelast and
                // ItemTitle fills ItemTitle in each list_items row.
                SimpleAdapter listItem_adapter = new SimpleAdapter(context, listItem,// listItems
                        com.callario.xtugo.R.layout.list_items,// ListItem XML
                        new String[]{"ItemImage", "ItemTitle"},
                        new int[]{com.callario.xtugo.R.id.imagelast, com.callario.xtugo.R.id.ItemTitle});
                mView.setAdapter(listItem_adapter);

                if (itemClickListener != null) {
                    mView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The caller's listener runs first with the clicked position, then the
                            // dialog is dismissed. A dismiss does not fire the cancel listener, so
                            // any cleanup after a pick belongs in the item listener.
                            itemClickListener.onItemClick(adapterView, view, i, l);
                            dialog.dismiss();
                        }
                    });
                }
            }

            dialog.setContentView(layout);
            return dialog;
        }

        public Builder setContentView(View v) {
            return this;
        }
    }
}
