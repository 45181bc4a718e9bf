/*
 * Follows the same builder flow as CustomDialog. Setters store values, and create inflates the
 * shared layout, wires the buttons, picks a button group and fills in either the message or the
 * list. The selected row is found by comparing each String entry with a selected String value.
 * Each row's shown title is passed through FileUtils changeStr together with the device's language
 * code. The unused button group is made INVISIBLE rather than GONE, so it keeps its space.
 */
package com.callario.actioncam.selnelor.dv.dlg;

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

import com.callario.actioncam.selnelor.dv.ui.data.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CustomDialogStr extends Dialog {

	public CustomDialogStr(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialogStr(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;
		private String title;
		private String message;
		private String mPositiveButtonText;
		private String mNegativeButtonText;
		private OnClickListener mPositiveButtonClickListener;
		private OnClickListener mNegativeButtonClickListener;
		/**
		 * List rows, used only when no message is set.
		 */
		private String[] strEnters;
		/**
		 * Compared with equals against each raw entry. The default empty string marks no row
		 * unless an entry is itself empty.
		 */
		private String curSelected = "";
		private AdapterView.OnItemClickListener itemClickListener;
		/**
		 * Set to true in create when positive text exists. It selects btnCancel02 and the
		 * two-button group.
		 */
		private boolean isDoubleButton = false;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the Dialog message from String
		 * 
		 * @param message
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
		 * 
		 * @param message
		 */
		public Builder setMessage(int message) {
			// The resource text is cast to String, so it must be plain, unstyled text.
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 * 
		 * @param title
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 * 
		 * @param title
		 */

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * The item listener gets the tapped position, which indexes this array because rows are
		 * built in its order.
		 */
		public Builder setEntres(String[] enters,
				final AdapterView.OnItemClickListener listener) {
			strEnters = enters;
			itemClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button resource and it's listener
		 * 
		 * @param negativeButtonText
		 */
		public Builder setNegativeButton(String negativeButtonText,
				OnClickListener listener) {
			mNegativeButtonClickListener = listener;
			mNegativeButtonText = negativeButtonText;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				OnClickListener listener) {
			mNegativeButtonClickListener = listener;
			mNegativeButtonText = (String) context
					.getText(negativeButtonText);
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 * 
		 * @param positiveButtonText
		 */
		public Builder setPositiveButton(String positiveButtonText,
				OnClickListener listener) {
			mPositiveButtonClickListener = listener;
			mPositiveButtonText = positiveButtonText;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText,
				OnClickListener listener) {
			mPositiveButtonClickListener = listener;
			mPositiveButtonText = (String) context
					.getText(positiveButtonText);
			return this;
		}

		public CustomDialogStr create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomDialogStr dialog = new CustomDialogStr(
					context, R.style.Dialog);
			// The layout holds both button groups, the message view and the list. create hides the
			// parts that are not used.
			View layout = inflater
					.inflate(com.callario.xtugo.R.layout.dialog_listshow, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the dialog title
			((TextView) layout.findViewById(com.callario.xtugo.R.id.tvDialogTitle))
					.setText(title);
			// set the confirm button
			if (mPositiveButtonText != null) {
				((Button) layout.findViewById(com.callario.xtugo.R.id.btnDialogOK01))
						.setText(mPositiveButtonText);
				if (mPositiveButtonClickListener != null) {
					((Button) layout.findViewById(com.callario.xtugo.R.id.btnDialogOK01))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// The dialog is not dismissed here, so the listener must
									// dismiss it if it should close.
									mPositiveButtonClickListener.onClick(
											dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}

				// Any positive text counts as the two-button case, even without a negative button.
				isDoubleButton = true;
			}
			// set the cancel button
			if (mNegativeButtonText != null) {
				Button btnCancel;
				// With both buttons set, cancel goes on btnCancel02. With only a negative button,
				// it goes on btnCancel01 in the single-button group.
				if (isDoubleButton) {
					btnCancel = (Button) layout
							.findViewById(com.callario.xtugo.R.id.btnCancel02);
				} else {
					btnCancel = (Button) layout
							.findViewById(com.callario.xtugo.R.id.btnCancel01);
				}
				btnCancel.setText(mNegativeButtonText);
				if (mNegativeButtonClickListener != null) {
					btnCancel.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							mNegativeButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			}
			// INVISIBLE hides the unused group but, unlike GONE, leaves its space in the layout.
			if (isDoubleButton) {
				layout.findViewById(com.callario.xtugo.R.id.onlyonebutton).setVisibility(
						View.INVISIBLE);
			} else {
				layout.findViewById(com.callario.xtugo.R.id.twobutton).setVisibility(
						View.INVISIBLE);
			}

			// A non-null message wins over entries, and the list is hidden.
			if (message != null) {// set the message
				((TextView) layout.findViewById(com.callario.xtugo.R.id.tvDialogMessage))
						.setText(message);
				layout.findViewById(com.callario.xtugo.R.id.ListView01).setVisibility(View.GONE);
			} else if (strEnters != null) {
				// In list mode the message view is hidden and each entry becomes one row map.
				int size = strEnters.length;

				layout.findViewById(com.callario.xtugo.R.id.tvDialogMessage).setVisibility(
						View.GONE);

				ListView listShow = (ListView) layout
						.findViewById(com.callario.xtugo.R.id.ListView01);

				List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

				for (int i = 0; i < size; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					// Matching uses the raw entry before changeStr, so curSelected must hold the
					// unconverted value. For example, entries {"A","B"} with curSelected "B" marks
					// only the second row.
					if (curSelected.equals(strEnters[i])) {
						map.put("ItemImage",
								com.callario.xtugo.R.drawable.icon_select_2);
					} else {
						map.put("ItemImage", null);
					}
					// Only the displayed title goes through changeStr. The listener still gets
					// just the position, which indexes the original array.
					map.put(
							"ItemTitle",
							FileUtils.getInstance().changeStr(
									strEnters[i],
									Locale.getDefault().getLanguage()));
					data.add(map);
				}
				// The two keys bind, in order, to the row's image view and title view.
				SimpleAdapter adapter = new SimpleAdapter(context,
						data, com.callario.xtugo.R.layout.list_items, new String[] {
								"ItemImage", "ItemTitle" }, new int[] {
								com.callario.xtugo.R.id.imagelast,
								com.callario.xtugo.R.id.ItemTitle });

				listShow.setAdapter(adapter);

				if (itemClickListener != null)
					listShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							itemClickListener.onItemClick(parent, view,
									position, id);
							// Dismisses after the callback, so a row tap always closes the dialog,
							// unlike the buttons.
							dialog.dismiss();
						}
					});
			}
			// Installs the layout as content before returning. The dialog is not shown here.
			dialog.setContentView(layout);
			return dialog;
		}

		public Builder setContentView(View v) {
			return this;
		}

	}

}
