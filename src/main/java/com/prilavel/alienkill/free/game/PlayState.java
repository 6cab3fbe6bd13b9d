/*
 * The two play states that GameState switches between; it starts in paused.
 */
package com.prilavel.alienkill.free.game;

enum PlayState {
	paused,
	running;
}
