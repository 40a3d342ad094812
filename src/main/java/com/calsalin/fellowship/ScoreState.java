/*
 * Computes a final score once at construction from the mode, time, moves and lonely-square count,
 * then draws those figures. A replay button starts a new game in the same mode, and a main-menu
 * button returns to the menu. Textures are loaded in show and freed with the font and batch in
 * hide.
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

public class ScoreState implements Screen {
	Game g;
	int mode =0;
	long time =0;
	int moves = 0;
	Texture scoreSplash;
	Texture replay;
	Texture mainMenu;
	SpriteBatch spriteBatch = new SpriteBatch();
	Boolean isTouched = false;
	int isolated = 0;
	BitmapFont font = new BitmapFont();
	int score = 0;
	
	ScoreState(Game game, int m, long t, int mov, int iso){
		g=game;
		mode = m;
		time = t;
		moves = mov;
		isolated = iso;
		
		// A negative move count is shown as zero.
		if(moves < 0) {
			moves = 0;
		}
		
		// In mode 0 a shorter time gives a larger multiplier. For time 45, mov 3 and isolated 2,
		// movePoints is 4000 and the multiplier is 10, so the score is 40000 - 200 = 39800.
		if(mode == 0) {
			int scoreMult;
			if(time <=60)
				scoreMult =10;
			else if(time <= 180)
				scoreMult = 5;
			else 
				scoreMult = 3;
			
			int movePoints = 1000*(mov+1);
			score = movePoints*scoreMult - 100*isolated;
		}
		else if(mode == 1) {
			int scoreMult;
			if(moves <= 40)
				scoreMult =10;
			else if(moves <= 80)
				scoreMult = 5;
			else 
				scoreMult = 3;
			
			score = 1000*scoreMult - 100*isolated;
		}
	
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1.0f, 1.0f, 1.1f, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		spriteBatch.begin();
		
		spriteBatch.draw(scoreSplash, 0, 0);
		spriteBatch.draw(replay, 50, 50);
		spriteBatch.draw(mainMenu, 1090, 50);
		spriteBatch.end();
				
		spriteBatch.begin();
		font.draw(spriteBatch, ("Lonely Squares: " +isolated), 500, 300);
		font.draw(spriteBatch, ("Moves: " +moves), 500, 260);
		font.draw(spriteBatch, ("Time: " +time), 500, 220);
		font.draw(spriteBatch, ("Final Score: " +score), 500, 160);
		spriteBatch.end();
		
		isTouched = Gdx.input.justTouched();
		if(isTouched){
			int xPos = Gdx.input.getX();
			// Flip input y to the bottom-left origin used for drawing.
			int yPos = Gdx.graphics.getHeight() - Gdx.input.getY();
			
			// The replay and main-menu hit boxes are 150-pixel squares at their draw positions,
			// and they don't overlap, so at most one fires.
			if(xPos >50 && xPos < 200 && yPos > 50 && yPos < 200){
				g.setScreen(new GameScreen(g, mode));
			}
			if(xPos >1090 &&xPos < 1240 && yPos > 50 && yPos < 200){
				g.setScreen(new SplashScreen(g));
			}
		}
		
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		scoreSplash = new Texture(Gdx.files.internal("scoreSplash.png"));
		replay = new Texture(Gdx.files.internal("replay.png"));
		mainMenu = new Texture(Gdx.files.internal("mainMenu.png"));
		
		font.setColor(Color.BLACK);
		font.setScale(2, 2);
	}

	@Override
	public void hide() {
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
		scoreSplash.dispose();
		replay.dispose();
		mainMenu.dispose();
		spriteBatch.dispose();
		font.dispose();
	}

}
