/*
 * Main menu: draws four stacked option bars with labels and maps a tap on a bar to a game mode or
 * the tutorial. Arcade, Time Attack and Endless start a game screen with modes 0, 1 and 2.
 * Tutorial opens the intro screen. Textures are loaded in show and freed in hide.
 */
package com.calsalin.fellowship;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SplashScreen implements Screen{
	Texture bg;
	Texture button;
	Texture menuBG;
	Texture optionbar;
	BitmapFont font = new BitmapFont();
	SpriteBatch spriteBatch = new SpriteBatch();
	boolean isTouched = false;
	Game g;
	
	SplashScreen(Game game){
		g=game;
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1.0f, 1.0f, 1.1f, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		spriteBatch.begin();
		spriteBatch.draw(bg, 0, 0);
		// 1280/2 - 500/2 = 390 centers a 500-wide column in the 1280-wide window. The same x is
		// the left edge of every tap test below.
		spriteBatch.draw(menuBG, 1280/2-500/2, 0);
		spriteBatch.draw(optionbar, 1280/2-500/2, 375);
		spriteBatch.draw(optionbar, 1280/2-500/2, 250);
		spriteBatch.draw(optionbar, 1280/2-500/2, 125);
		spriteBatch.draw(optionbar, 1280/2-500/2, 0);
		// Each label sits inside the bar drawn 75 pixels below it.
		font.draw(spriteBatch, "Arcade", 550, 450);
		font.draw(spriteBatch, "Time Attack", 550, 325);
		font.draw(spriteBatch, "Endless", 550, 200);
		font.draw(spriteBatch, "Tutorial", 550, 75);
		
		
		spriteBatch.end();
		isTouched =  Gdx.input.justTouched();
		if(isTouched){
			int xPos = Gdx.input.getX();
			// Input y counts from the top, so subtract it from the height to compare with drawn
			// bar positions.
			int yPos = Gdx.graphics.getHeight() - Gdx.input.getY();
			
			// Bars are 125 pixels tall, at y 375, 250, 125 and 0. The bounds are strict, so a tap
			// exactly on a shared edge such as y = 250 selects nothing.
			if(xPos > 390 &&xPos < 890 && yPos > 375 && yPos < 500){
				g.setScreen(new GameScreen(g, 0));
			}
			
			if(xPos > 390 &&xPos < 890 && yPos > 250 && yPos < 375){
				g.setScreen(new GameScreen(g, 1));
			}
			if(xPos >390 &&xPos < 890 && yPos > 125 && yPos < 250){
				g.setScreen(new GameScreen(g, 2));
			}
			if(xPos >390 &&xPos < 890 && yPos > 0 && yPos < 125){
				g.setScreen(new IntroScreen(g));
			}
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		loadTextures();
		font.setColor(Color.BLACK);
		font.setScale(2, 2);
		
		
	}
	
	public void loadTextures(){
		 bg = new Texture(Gdx.files.internal("splash.png"));
		 menuBG = new Texture(Gdx.files.internal("menuBG.png"));
		 optionbar = new Texture(Gdx.files.internal("optionbar.png"));
	}
	
	@Override
	public void hide() {
		// Freeing resources here means the next visit to the menu needs a new instance, which
		// every screen's menu button creates.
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
		bg.dispose();
		menuBG.dispose();
		optionbar.dispose();
		spriteBatch.dispose();
		font.dispose();
	}

}
