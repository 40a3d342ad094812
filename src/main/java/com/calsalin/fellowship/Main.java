/*
 * Launches the desktop game in a 1280 by 720 window, the width the menu screen's layout arithmetic
 * uses.
 */
package com.calsalin.fellowship;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class Main {
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Fellowship";
		cfg.useGL20 = true;
		cfg.width = 1280;
		cfg.height = 720;

		new LwjglApplication(new Fellowship(), cfg);
	}
}
