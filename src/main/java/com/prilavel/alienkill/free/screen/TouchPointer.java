package com.prilavel.alienkill.free.screen;

import android.view.MotionEvent;

import com.prilavel.alienkill.free.graphics.Draw;

/**
 * One touch event, clipped to at most three pointers.
 */
public final class TouchPointer {
	public int source = 0;
	public int actionType = -1; // -1:none, 0:press/down, 1:depress/up, 2:move
	public int[] pointerIds = new int[3];
	/**
	 * Stays 0 unless the raw action is one of the second or third pointer cases below.
	 */
	public int inputSource = 0; // index of the pointer for second/third pointer down and up events
	public float[] xs = new float[3];
	public float[] ys = new float[3];
	public int pointerCount = 0; // # of pointers (max=3)
	public long downTime = 0;
	public long eventTime = 0;

	public TouchPointer(int source, MotionEvent ev) {
		update(source, ev);
	}

	private void update(int source, MotionEvent ev) {
		this.source = source;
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
		case MotionEvent.ACTION_POINTER_2_DOWN:
			actionType = 0;
			inputSource = 1; // second pointer
			break;
		case MotionEvent.ACTION_POINTER_2_UP:
			actionType = 1;
			inputSource = 1; // second pointer
			break;
		case MotionEvent.ACTION_POINTER_3_DOWN:
			actionType = 0;
			inputSource = 2; // third pointer
			break;
		case MotionEvent.ACTION_POINTER_3_UP:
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
