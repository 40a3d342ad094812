/*
 * Shows the tutorial image with a main-menu button and returns to the menu screen when that button
 * is tapped. Textures load in show, and hide frees them along with the batch, so each visit builds
 * a new instance.
 */
package com.calsalin.fellowship;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class IntroScreen implements Screen{
	Game g;
	Texture mainMenu;
	Texture introSplash;
	SpriteBatch spriteBatch = new SpriteBatch();
	Boolean isTouched = false;
	
	IntroScreen(Game game){
		g=game;
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1.0f, 1.0f, 1.1f, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		spriteBatch.begin();
		spriteBatch.draw(introSplash, 0, 0);
		spriteBatch.draw(mainMenu,1090, 50);
		spriteBatch.end();
		
		
		isTouched =  Gdx.input.justTouched();
		if(isTouched){
			int xPos = Gdx.input.getX();
			// Input y counts from the top while drawing counts from the bottom, so flip it to
			// match the button's drawn position.
			int yPos = Gdx.graphics.getHeight() - Gdx.input.getY();
			
			// The hit box is 150 pixels square from the button's draw origin (1090, 50), and
			// pixels on its edge don't count.
			if(xPos >1090 && xPos < 1240 && yPos > 50 && yPos < 200){
				g.setScreen(new SplashScreen(g));
			}
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		introSplash = new Texture(Gdx.files.internal("tutorialSplash.png"));
		mainMenu = new Texture(Gdx.files.internal("mainMenu.png"));
	}

	@Override
	public void hide() {
		// Hiding frees this screen's GPU resources, so it is never shown again once replaced.
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		introSplash.dispose();
		mainMenu.dispose();
		spriteBatch.dispose();
	}

}
