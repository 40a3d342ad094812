/*
 * Opens the menu screen when the application starts.
 */
package com.calsalin.fellowship;

import com.badlogic.gdx.Game;

public class Fellowship extends Game {
	
	@Override
	public void create () {
		this.setScreen(new SplashScreen(this));
	}

}
