/*
 * Creates an enemy of random type 0 to 7 standing on the ground. Each update moves it by its own
 * speed less the screen's scroll speed, turns it round at patrol limits that scroll with it, and
 * steps its animation. Type 7 never moves and has one frame. draw picks a plain or flipped image
 * from the heading, and getHitValue plays the type's hit sound through the shared sound manager
 * before returning the value.
 */
package com.prilavel.alienkill.free.sprite;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.game.GameContext;
import com.prilavel.alienkill.free.graphics.Draw;
import com.prilavel.alienkill.free.screen.GameScreen;

import java.util.Random;

public final class AlienSprite {
	
	final int [][]frames = new int [][]
	{
		new int [] {R.drawable.alien0101, R.drawable.alien0102, R.drawable.alien0103, R.drawable.alien0104, R.drawable.alien0105, R.drawable.alien0106, R.drawable.alien0107, R.drawable.alien0108, R.drawable.alien0109, R.drawable.alien0110, R.drawable.alien0111},
		new int [] {R.drawable.alien0201, R.drawable.alien0202, R.drawable.alien0203, R.drawable.alien0204, R.drawable.alien0205, R.drawable.alien0206, R.drawable.alien0207, R.drawable.alien0208, R.drawable.alien0209, R.drawable.alien0210, R.drawable.alien0211, R.drawable.alien0212},
		new int [] {R.drawable.alien0301, R.drawable.alien0302, R.drawable.alien0303, R.drawable.alien0304, R.drawable.alien0305, R.drawable.alien0306, R.drawable.alien0307, R.drawable.alien0308, R.drawable.alien0309, R.drawable.alien0310, R.drawable.alien0311, R.drawable.alien0312, R.drawable.alien0313},
		new int [] {R.drawable.alien0401, R.drawable.alien0402, R.drawable.alien0403, R.drawable.alien0404, R.drawable.alien0405, R.drawable.alien0406, R.drawable.alien0407, R.drawable.alien0408, R.drawable.alien0409, R.drawable.alien0410, R.drawable.alien0411, R.drawable.alien0412},
		new int [] {R.drawable.alien0501, R.drawable.alien0502, R.drawable.alien0503, R.drawable.alien0504, R.drawable.alien0505, R.drawable.alien0506, R.drawable.alien0507, R.drawable.alien0508, R.drawable.alien0509, R.drawable.alien0510, R.drawable.alien0511},
		new int [] {R.drawable.alien0601, R.drawable.alien0602, R.drawable.alien0603, R.drawable.alien0604, R.drawable.alien0605, R.drawable.alien0606, R.drawable.alien0607, R.drawable.alien0608, R.drawable.alien0609, R.drawable.alien0610, R.drawable.alien0611, R.drawable.alien0612},
		new int [] {R.drawable.alien0701, R.drawable.alien0702, R.drawable.alien0703, R.drawable.alien0704, R.drawable.alien0705, R.drawable.alien0706, R.drawable.alien0707, R.drawable.alien0708, R.drawable.alien0709, R.drawable.alien0710, R.drawable.alien0711, R.drawable.alien0712},
		new int [] {R.drawable.alien08}
	};
	
	/**
	 * Frame count of each row of frames, used as the modulus in update so frameIndex stays inside
	 * the row.
	 */
	final int frameLengths [] = {11, 12, 13, 12, 11, 12, 12, 1};
	/**
	 * widths, heights and hitValues are indexed by type, 0 to 7.
	 */
	final int widths [] = {53, 45, 52, 50, 59, 58, 71, 84};
	final int heights [] = {67, 62, 82, 51, 67, 57, 81, 62};
	final int hitValues [] = {20, 20, 20, 20, 30, 30, 40, 20};

	/**
	 * speed is units per update, negative when heading left; minX and maxX are the turning limits.
	 */
	float x = 0, y = 0, minX = 0, maxX = 0, speed = 5;
	/**
	 * direction 0 means heading left and drawn as is, 1 heading right and drawn flipped; the
	 * constructor always replaces the initial -1.
	 */
	int frameIndex = 0, tick = 0, direction = -1, type = 0;
	int state = 0; //0: alive, 1: dead
	boolean escaped = false;
	
	Random random = new Random();
	
	/**
	 * Limits sit 20 inside the given edges, and x keeps the body 50 inside both; with edges 0 and
	 * 800 and type 0 (width 53) the bound is 647, so x lies in 50..696. The span must exceed 100
	 * plus the width, or nextInt throws. y puts the bottom 40 below groundLevel.
	 */
	public AlienSprite(float leftLimit, float rightLimit, float groundLevel)
	{
		this.minX = leftLimit + 20;
		this.maxX = rightLimit - 20;
		
		//get random enemy
		type = random.nextInt(8);
		
		//get random position
		x = 50 + leftLimit + random.nextInt((int)(rightLimit-50-widths[type] - (leftLimit + 50)));

		if (type == 7)
		{
			//place it relative to the ground level
			y = groundLevel + 40 - heights[type];
			
			//freeze up
			direction = 0;
			speed = 0;
		}
		else
		{
			//place it relative to the ground level
			y = groundLevel + 40 - heights[type];
			
			// Random heading, 0 or 1, each given a matching speed of 5.
			direction = random.nextInt(2);
			if (direction == 0)
			{
				speed = -5;
			}
			else if (direction == 1)
			{
				speed = 5;
			}
		}
	}
	
	public final void draw(Canvas canvas)
	{
		// Sprites whose left edge is past 800 unscaled units are skipped.
		if (x > 800)
			return;
		if (direction == 0)
			Draw.drawImage(canvas, frames[type][frameIndex], Draw.scaleXValue(x), Draw.scaleYValue(y));
		else if (direction == 1)
			Draw.drawFlipped(canvas, frames[type][frameIndex], Draw.scaleXValue(x), Draw.scaleYValue(y));
	}
	
	public final boolean isDead()
	{
		return state == 1;
	}
	
	public final void kill()
	{
		state = 1;
	}
	
	public final boolean hasEscaped()
	{
		return escaped;
	}
	
	public final float getX()
	{
		return this.x;
	}
	
	public final float getY()
	{
		return this.y;
	}
	
	public final int getWidth()
	{
		return widths[type];
	}
	
	public final int getHeight()
	{
		return heights[type];
	}
	
	public final float[] getBounds()
	{
		return new float[] {x, y, x+widths[type], y+heights[type]};
	}
	
	public final int getHitValue()
	{
		// Side effect: each call plays effect type + 4, which in SoundManager.effectIds runs from
		// hit0 for type 0 to hit_bonus for type 7.
		if (GameContext.soundManager.isEffectsEnabled())
			GameContext.soundManager.playEffect(type + 4);
		return this.hitValues[type];
	}
	
	public final int getType()
	{
		return this.type;
	}
	
	public final void update()
	{
		// Checked before moving, so escaped turns true one update after the right edge passes 0.
		if ((x + widths[type]) < 0)
			escaped  = true;
		
		this.x += speed;
		// Scrolling shifts the position and both limits alike, so the patrol stays on the same
		// stretch of ground; with speed -5 and scroll 3 the alien moves 8 left per update.
		this.x -= GameScreen.instance.speed;
		this.minX -= GameScreen.instance.speed;
		this.maxX -= GameScreen.instance.speed;
		
		if (direction == 0 && this.x <= this.minX)
		{
			direction = 1;
			this.speed *= -1; 
		}
		
		if (direction == 1 && (this.x + widths[type]) >= this.maxX)
		{
			direction = 0;
			this.speed *= -1; 
		}
		
		// tick is read before it is incremented, so the first update shows frame 0; type 7 always
		// stays on frame 0.
		this.frameIndex = (this.tick % this.frameLengths[type]);
		
		this.tick++;
	}
}
