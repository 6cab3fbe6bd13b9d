/*
 * Holds a mutable index, starting at -1, and a play state that starts paused; resume and pause
 * switch it, and isRunning reports it.
 */
package com.prilavel.alienkill.free.game;

public final class GameState {
	
	int index = -1;
	PlayState state = PlayState.paused;
	
	public final int getIndex() {
		return index;
	}
	
	public final void setIndex(int index) {
		this.index = index;
	}
	
	public final boolean isRunning() {
		return this.state == PlayState.running;
	}
	
	public final void resume(){
		this.state = PlayState.running;
	}
	
	public final void pause(){
		this.state = PlayState.paused;
	}
}
