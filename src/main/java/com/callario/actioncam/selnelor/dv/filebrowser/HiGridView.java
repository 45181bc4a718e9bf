/*
 * Lets a listener take touch events from a grid before the grid handles them, but only for
 * gestures that begin while the first item is showing. dispatchTouchEvent asks startOnTouch first,
 * and mCurStatus records from down to up whether the current gesture qualified.
 */
package com.callario.actioncam.selnelor.dv.filebrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class HiGridView extends GridView {
	private static final int MOVE_EVENT_DOWN = 0;
	private static final int MOVE_EVENT_UP = 1;
	private int mCurStatus = MOVE_EVENT_UP;
	private OnTouchEventListen mOntouchListener;

	public interface OnTouchEventListen {
		boolean OnTouchEvent(MotionEvent ev);
	}
	
	public HiGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnToulisten(OnTouchEventListen onTouchLisenter) {
		mOntouchListener = onTouchLisenter;
	}

	private boolean startOnTouch(MotionEvent ev) {
		int action = ev.getAction();

		/*
		 * Events are handed to the listener only while a gesture started with
		 * the grid scrolled to its first item; moves are passed on only while
		 * the first child is not scrolled above the top.
		 */
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			int pos = this.getFirstVisiblePosition();

			if (0 == pos) {
				mCurStatus = MOVE_EVENT_DOWN;
				if (null != mOntouchListener)
					return mOntouchListener.OnTouchEvent(ev);
			}
			break;
		// A move the listener declines falls through to normal grid handling.
		case MotionEvent.ACTION_MOVE:
			if (mCurStatus == MOVE_EVENT_DOWN) {
				if ((null != this.getChildAt(0))
						&& (this.getChildAt(0).getTop() < 0))
					break;
				if (null != mOntouchListener) {
					if (true == mOntouchListener.OnTouchEvent(ev)) {
						return true;
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// Every up event ends the gesture, and the listener sees the up only if the down
			// qualified.
			if (mCurStatus == MOVE_EVENT_DOWN) {
				mCurStatus = MOVE_EVENT_UP;
				if (null != mOntouchListener)
					return mOntouchListener.OnTouchEvent(ev);
			}
			mCurStatus = MOVE_EVENT_UP;
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A true result consumes the event, so the grid itself never scrolls or selects for it.
		if (true == startOnTouch(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
