package com.prilavel.alienkill.free.screen;

import android.view.MotionEvent;

import com.prilavel.alienkill.free.graphics.Draw;

/**
 * One touch event, clipped to at most three pointers.
 */
public final class TouchPointer {
	public int action = 0;
	public int actionType = -1; // -1:none, 0:press/down, 1:depress/up, 2:move
	public int[] pointerIds = new int[3];
	/**
	 * Stays 0 unless the raw action is one of the numbered second or third pointer cases below.
	 */
	public int inputSource = 0; // index of the pointer for second/third pointer down and up events
	public float[] xs = new float[3];
	public float[] ys = new float[3];
	public int pointerCount = 0; // # of pointers (max=3)
	public long downTime = 0;
	public long eventTime = 0;

	public TouchPointer(int action, MotionEvent ev) {
		update(action, ev);
	}

	private void update(int action, MotionEvent ev) {
		this.action = action;
		pointerCount = ev.getPointerCount();
		if (pointerCount > 3) {
			pointerCount = 3;
		}
		// Matches the raw action value, so only the exact values listed set actionType; any other
		// action leaves it at -1.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			actionType = 0; // press/down
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			actionType = 1; // depress/up
			break;
		case MotionEvent.ACTION_MOVE:
			actionType = 2; // move
			break;
		case 261:
			actionType = 0;
			inputSource = 1; // second pointer
			break;
		case 262:
			actionType = 1;
			inputSource = 1; // second pointer
			break;
		case 517:
			actionType = 0;
			inputSource = 2; // third pointer
			break;
		case 518:
			actionType = 1;
			inputSource = 2; // third pointer
			break;
		}
		for (int i = 0; i < pointerCount; i++) {
			final float actualX = ev.getX(i), actualY = ev.getY(i);
			// When Draw.landscape is set, the axes are swapped so coordinates match the drawing
			// orientation.
			xs[i] = Draw.landscape ? actualY : actualX;
			ys[i] = Draw.landscape ? actualX : actualY;
			pointerIds[i] = ev.getPointerId(i);
		}
		downTime = ev.getDownTime();
		eventTime = ev.getEventTime();
	}

}
