/*
 * Plain integer coordinate pair, set once by the constructor.
 */
package com.calsalin.fellowship;

public class Pos {
	int x = 0, y = 0;
	Pos(int X, int Y) {
		x = X;
		y = Y;
	}
}
