/*
 * Runs one game on a 10 by 10 board. Each render adds the frame time, draws the squares and
 * counters, and applies at most one touch, which steps the touched square to the next palette
 * colour. It then hands the totals to a new ScoreState once no square is lonely, Arcade moves run
 * out or Time Attack reaches 60 seconds. show must run before render, as it loads the texture and
 * places the sprites; hide disposes the batch, font and texture.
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
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class GameScreen implements Screen {
	static final int COLUMNS = 10;
	static final int ROWS = 10;
	// 1280/2 - 720/2 = 280 centres the ten 72 px columns, as SplashScreen centres its menu.
	static final int LEFT = 1280/2 - COLUMNS*Box.SIZE/2;
	static final Color[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
	static final Pos[] NEIGHBOURS = {new Pos(0, 1), new Pos(0, -1), new Pos(-1, 0), new Pos(1, 0)};
	Game g;
	int mode = 0;
	int moves = 0;
	/**
	 * Seconds summed from render deltas; shown and passed on truncated to whole seconds.
	 */
	float time = 0;
	Box[] boxes = new Box[COLUMNS*ROWS];
	Texture boxTexture;
	SpriteBatch spriteBatch = new SpriteBatch();
	BitmapFont font = new BitmapFont();
	Boolean isTouched = false;

	/**
	 * m is 0 for Arcade (40 moves count down), 1 for Time Attack (60 seconds) and 2 for Endless.
	 */
	GameScreen(Game game, int m) {
		g = game;
		mode = m;
		if(mode == 0) {
			moves = 40;
		}
		// Box i sits in column i % COLUMNS and row i / COLUMNS; row 0 is at the bottom.
		for(int i = 0; i < boxes.length; i++) {
			Vector2 pos = new Vector2(LEFT + i%COLUMNS*Box.SIZE, i/COLUMNS*Box.SIZE);
			boxes[i] = new Box(pos, COLORS[MathUtils.random(COLORS.length - 1)], i);
			boxes[i].bounds.setPosition(pos);
		}
	}

	Box boxAt(Pos cell) {
		// Row-major index, e.g. (9, 5) gives 59; there is no range check, so callers pass cells on
		// the board.
		return boxes[cell.y*COLUMNS + cell.x];
	}

	// A square is lonely when no neighbour above, below, left or right has its colour.
	boolean isLonely(Pos cell) {
		for(Pos d : NEIGHBOURS) {
			Pos n = new Pos(cell.x + d.x, cell.y + d.y);
			// The range check comes first so edge cells skip missing neighbours; otherwise the
			// right neighbour of (9, 0) would read index 10, which is (0, 1).
			if(n.x >= 0 && n.x < COLUMNS && n.y >= 0 && n.y < ROWS && boxAt(n).color.equals(boxAt(cell).color)) {
				return false;
			}
		}
		return true;
	}

	int lonelySquares() {
		int count = 0;
		for(Box box : boxes) {
			if(isLonely(new Pos(box.id%COLUMNS, box.id/COLUMNS))) {
				count++;
			}
		}
		return count;
	}

	@Override
	public void render(float delta) {
		time += delta;
		int lonely = lonelySquares();

		Gdx.gl.glClearColor(1.0f, 1.0f, 1.1f, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		spriteBatch.begin();
		for(Box box : boxes) {
			box.sprite.setColor(box.color);
			box.sprite.draw(spriteBatch);
		}
		font.draw(spriteBatch, ("Moves: " +moves), 20, 460);
		font.draw(spriteBatch, ("Time: " +(int)time), 20, 400);
		font.draw(spriteBatch, ("Lonely Squares: " +lonely), 20, 340);
		spriteBatch.end();

		isTouched = Gdx.input.justTouched();
		if(isTouched) {
			int xPos = Gdx.input.getX();
			// Input y counts down from the top while drawing counts up from the bottom.
			int yPos = Gdx.graphics.getHeight() - Gdx.input.getY();

			// A touch on a box turns it to the palette's next colour and counts one move.
			for(Box box : boxes) {
				if(box.bounds.contains(xPos, yPos)) {
					int next = 0;
					for(int c = 0; c < COLORS.length; c++) {
						if(COLORS[c].equals(box.color)) {
							// Wraps the palette, e.g. YELLOW at 3 gives (3 + 1) % 4 = 0, RED; a
							// colour outside the palette leaves next at 0.
							next = (c + 1) % COLORS.length;
						}
					}
					box.changeColor(COLORS[next]);
					moves += mode == 0 ? -1 : 1;
					// Recounted so the end check sees the board after this move; the counters were
					// already drawn with the count from before it.
					lonely = lonelySquares();
					break;
				}
			}
		}

		// Only the lonely test ends Endless; Arcade ends on the touch that takes moves from 1 to
		// 0.
		if(lonely == 0 || (mode == 0 && moves <= 0) || (mode == 1 && time >= 60)) {
			g.setScreen(new ScoreState(g, mode, (long)time, moves, lonely));
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		boxTexture = new Texture(Gdx.files.internal("box.png"));
		for(Box box : boxes) {
			box.sprite.setRegion(boxTexture);
			box.sprite.setBounds(box.position.x, box.position.y, Box.SIZE, Box.SIZE);
		}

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
		boxTexture.dispose();
		spriteBatch.dispose();
		font.dispose();
	}

}
