/*
 * Callback through which screens ask to switch to another screen by numeric id.
 */
package com.prilavel.alienkill.free.screen;

public interface ScreenListener
{
	public void switchTo(int screenId);
}
