/*
 * Places a pickup of random type 0 to 4 at a random x and a fixed height of 120, then each update
 * drifts it left by the screen's scroll speed. collected turns true once it has passed fully off
 * the left edge, and draw skips it while x is past 800.
 */
package com.prilavel.alienkill.free.sprite;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.graphics.Draw;
import com.prilavel.alienkill.free.screen.GameScreen;

import java.util.Random;

public final class BonusSprite {

	final int []frames = new int [] {R.drawable.bonus_weapon01, R.drawable.bonus_weapon02, R.drawable.bonus_weapon03, R.drawable.bonus_heart, R.drawable.alien09};
	
	final int []widths = new int [] {84,84,84,95,65};
	final int []heights = new int [] {61,61,61,74,94};
	
		float x = 0, y = 0, minX = 0, maxX = 0;
		int frameIndex = 0, tick = 0, type = 0;
		boolean collected  = false;
		
		Random random = new Random();
		
		/**
		 * x is chosen so the right edge stays inside rightLimit; with edges 0 and 800 and type 3
		 * (width 95), x lies in 0..704. nextInt throws if the span does not exceed the width.
		 */
		public BonusSprite(float leftLimit, float rightLimit)
		{
			this.minX = leftLimit + 50;
			this.maxX = rightLimit - 50;
			
			type = random.nextInt(5);
			
			//get random position
			x = leftLimit + random.nextInt((int)(rightLimit-widths[type] - leftLimit));

			//fixed vertical position
			y = 120;

		}
		
		public final void draw(Canvas canvas)
		{
			if (x > 800)
				return;
			
			Draw.drawImage(canvas, frames[type], Draw.scaleXValue(x), Draw.scaleYValue(y));

		}
			
		public final boolean isCollected()
		{
			return collected;
		}
		
		public final boolean isType(int type)
		{
			return this.type == type;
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
		
		public final void update()
		{
			
			if ((x + widths[type]) < 0)
				collected = true;
			
			this.x -= GameScreen.instance.speed;
		}
	
}
