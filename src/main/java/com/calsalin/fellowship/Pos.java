package com.calsalin.fellowship;

public class Pos {
	int x = 0, y = 0;
	/**
	 * Integer pair with package-visible, mutable fields.
	 */
	Pos(int X, int Y) {
		x = X;
		y = Y;
	}
}
