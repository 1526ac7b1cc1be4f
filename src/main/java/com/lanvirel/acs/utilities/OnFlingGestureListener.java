/*
 * Turns a touch sequence into one of four swipe callbacks that subclasses implement. The down
 * position is stored, and on release the travel along each axis is compared with
 * SWIPE_MIN_DISTANCE; a horizontal swipe is checked first and breaks out, so at most one callback
 * fires per release.
 */
package com.lanvirel.acs.utilities;

import android.view.MotionEvent;
import android.view.View;

public abstract class OnFlingGestureListener implements View.OnTouchListener
{
	private float downX;
	private float downY;
	private float upX;
	private float upY; 
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		boolean eventConsumed = true;
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				downX = event.getX();
				downY = event.getY();
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				upX = event.getX();
				upY = event.getY();
				
				// Deltas are down minus up, so for example down at 300 and up at 150 gives 150,
				// which exceeds 100 and calls onRightToLeft.
				float deltaX = downX - upX;
				float deltaY = downY - upY;
				
				// Horizontal move
				if(Math.abs(deltaX) > Constants.SWIPE_MIN_DISTANCE)
				{
					if(deltaX < 0)
					{
						// Left to right
						onLeftToRight();
						break;
					}
					else if(deltaX > 0)
					{
						// Right to left
						onRightToLeft();
						break;
					}
				}
				
				// Vertical move
				if(Math.abs(deltaY) > Constants.SWIPE_MIN_DISTANCE)
				{
					if(deltaY < 0)
					{
						// Top to bottom
						onTopToBottom();
					}
					else if(deltaY > 0)
					{
						// Bottom to top
						onBottomToTop();
					}
				}
				break;
			}
			default:
			{
				// Moves and other actions are reported as not consumed.
				eventConsumed = false;
				break;
			}
		}
		return eventConsumed;
	}
	
	public abstract void onLeftToRight();
	public abstract void onRightToLeft();
	public abstract void onTopToBottom();
	public abstract void onBottomToTop();
	
}
