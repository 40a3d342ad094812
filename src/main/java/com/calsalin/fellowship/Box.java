/*
 * Holds one square's state: sprite, position, fixed 72-pixel bounds, its own color copy, a dirty
 * flag and an id.
 */
package com.calsalin.fellowship;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Box {
	Sprite sprite = new Sprite();
	static final int SIZE = 72;
	Vector2 position = new Vector2();
	Rectangle bounds =  new Rectangle();
	Color color = new Color();
	boolean dirty = false;
	int id;
	
	Box(Vector2 pos, Color col, int ID) {
		color = new Color(col);
		// The position vector is kept by reference, so later changes to the caller's vector move
		// this box.
		position = pos;
		bounds.width = SIZE;
		bounds.height = SIZE;
		id = ID;
	}
	public void changeColor(Color c) {
		color = new Color(c);
	}
}
