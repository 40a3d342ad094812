/*
 * Runs each test body on the application's render thread, blocking the test thread until the body
 * finishes and rethrowing any failure there. A touch is faked by swapping Gdx.input for a proxy
 * during one direct render call, after which the current screen is read to check transitions. The
 * tests cover menu and button navigation, score values, how each mode ends and the lonely-square
 * rule. They also check that leaving screens returns the managed texture and shader status to what
 * it was.
 */
package com.calsalin.fellowship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/** Starts the game once, as its users do, and drives each screen on the render thread. */
public class FellowshipTest {
	static Fellowship game;
	static Screen first;

	@BeforeClass
	public static void start() throws Throwable {
		if(game == null) {
			Main.main(new String[0]);
			// The cast holds only while Gdx.app is an LwjglApplication whose listener is a
			// Fellowship.
			game = (Fellowship)((LwjglApplication)Gdx.app).getApplicationListener();
			onRender(() -> first = game.getScreen());
		}
	}

	static void onRender(Runnable step) throws Throwable {
		// A one-slot array, since the lambda cannot assign a local; the latch is counted down even
		// after a failure, so the wait ends at once.
		Throwable[] failure = new Throwable[1];
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				step.run();
			} catch(Throwable e) {
				failure[0] = e;
			}
			done.countDown();
		});
		assertTrue("render thread did not answer", done.await(10, TimeUnit.MINUTES));
		if(failure[0] != null) throw failure[0];
	}

	/** Touches (x, y), y counted up from the bottom as the screens draw, during one render. */
	static Screen touch(int x, int y, float delta) {
		Input real = Gdx.input;
		// getY is flipped so the screen's own flip gives y back, e.g. height 720 and y 10 give
		// 710, then 720 - 710 = 10; every other call goes to the real input.
		Gdx.input = (Input)Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class},
				(proxy, method, args) -> method.getName().equals("justTouched") ? (Object)true
						: method.getName().equals("getX") ? (Object)x
						: method.getName().equals("getY") ? (Object)(Gdx.graphics.getHeight() - y)
						: method.invoke(real, args));
		try {
			game.getScreen().render(delta);
		} finally {
			Gdx.input = real;
		}
		return game.getScreen();
	}

	/** The textures and shaders (each SpriteBatch has one) that are not yet disposed. */
	static String held() {
		return Texture.getManagedStatus() + ShaderProgram.getManagedStatus();
	}

	static GameScreen openMode(int row) {
		game.setScreen(new SplashScreen(game));
		// x 640 is mid-width of 1280; menu rows 0, 1 and 2 are hit at y 437, 312 and 187.
		return (GameScreen)touch(640, 437 - 125*row, 0);
	}

	/** Paints the board in two colours like a chessboard, so every square is lonely. */
	static void chessboard(GameScreen board) {
		for(Box box : board.boxes) {
			// Colour follows the parity of x + y, e.g. (0, 0) RED and (1, 0) GREEN.
			box.changeColor((box.id%GameScreen.COLUMNS + box.id/GameScreen.COLUMNS)%2 == 0 ? Color.RED : Color.GREEN);
		}
	}

	@Test
	public void menuRowsOpenTheirScreens() throws Throwable {
		onRender(() -> {
			assertTrue(first instanceof SplashScreen);
			for(int mode = 0; mode < 3; mode++) {
				assertEquals(mode, openMode(mode).mode);
			}
			game.setScreen(new SplashScreen(game));
			assertTrue(touch(640, 62, 0) instanceof IntroScreen);
			Screen splash = new SplashScreen(game);
			game.setScreen(splash);
			assertSame(splash, touch(640, 375, 0));
		});
	}

	@Test
	public void tutorialButtonReturnsToMenu() throws Throwable {
		onRender(() -> {
			game.setScreen(new SplashScreen(game));
			String held = held();
			assertTrue(touch(640, 62, 0) instanceof IntroScreen);
			assertTrue(touch(1165, 125, 0) instanceof SplashScreen);
			// The menu and the tutorial release what they loaded once they are left.
			assertEquals(held, held());
		});
	}

	@Test
	public void scoreRules() throws Throwable {
		onRender(() -> {
			assertEquals(24800, new ScoreState(game, 0, 120, 4, 2).score);
			assertEquals(50000, new ScoreState(game, 0, 60, 4, 0).score);
			assertEquals(15000, new ScoreState(game, 0, 181, 4, 0).score);
			assertEquals(9900, new ScoreState(game, 1, 500, 40, 1).score);
			assertEquals(5000, new ScoreState(game, 1, 0, 80, 0).score);
			assertEquals(3000, new ScoreState(game, 1, 0, 81, 0).score);
			assertEquals(0, new ScoreState(game, 2, 30, 10, 0).score);
			assertEquals(0, new ScoreState(game, 1, 30, -3, 0).moves);
		});
	}

	@Test
	public void scoreButtonsReplayOrReturn() throws Throwable {
		onRender(() -> {
			game.setScreen(new ScoreState(game, 1, 10, 5, 0));
			String held = held();
			GameScreen board = (GameScreen)touch(125, 125, 0);
			assertEquals(1, board.mode);
			for(Box box : board.boxes) {
				box.changeColor(Color.RED);
			}
			// With every square RED none is lonely, so even a touch at (0, 0), left of the board,
			// ends the game.
			assertTrue(touch(0, 0, 0) instanceof ScoreState);
			// The score screen and the board release what they loaded once they are left.
			assertEquals(held, held());
			game.setScreen(new ScoreState(game, 1, 10, 5, 0));
			assertTrue(touch(1165, 125, 0) instanceof SplashScreen);
		});
	}

	@Test
	public void arcadeEndsWhenFortyMovesAreSpent() throws Throwable {
		onRender(() -> {
			GameScreen board = openMode(0);
			chessboard(board);
			// (300, 10) falls in column (300 - 280) / 72 = 0, row 0, which is box 0; RED steps to
			// GREEN and moves drop from 40 to 39.
			touch(300, 10, 0);
			assertEquals(Color.GREEN, board.boxes[0].color);
			assertEquals(39, board.moves);
			for(int i = 0; i < 38; i++) {
				touch(300, 10, 0);
			}
			assertSame(board, game.getScreen());
			// The 40th touch takes moves to 0; box 0 has cycled 40 times, back to RED, so all 100
			// squares are lonely again.
			ScoreState score = (ScoreState)touch(300, 10, 0);
			assertEquals(0, score.mode);
			assertEquals(0, score.moves);
			assertEquals(100, score.isolated);
		});
	}

	@Test
	public void timeAttackEndsAfterSixtySeconds() throws Throwable {
		onRender(() -> {
			GameScreen board = openMode(1);
			chessboard(board);
			// Column (999 - 280) / 72 and row 719 / 72 both truncate to 9, giving box 99.
			touch(1000 - 1, 720 - 1, 0);
			assertEquals(Color.GREEN, board.boxes[99].color);
			assertEquals(1, board.moves);
			assertSame(board, touch(0, 0, 59.5f));
			// 59.5 + 0.5 reaches 60; box 99, now GREEN, matches GREEN 98 and 89, so three squares
			// stop being lonely and 97 remain.
			ScoreState score = (ScoreState)touch(0, 0, 0.5f);
			assertEquals(1, score.mode);
			assertEquals(60, score.time);
			assertEquals(1, score.moves);
			assertEquals(97, score.isolated);
		});
	}

	@Test
	public void endlessEndsWhenNoSquareIsLonely() throws Throwable {
		onRender(() -> {
			GameScreen board = openMode(2);
			for(Box box : board.boxes) {
				box.changeColor(Color.RED);
			}
			board.boxes[55].changeColor(Color.YELLOW);
			// x 641 and y 361 give column 5, row 5, box 55; YELLOW wraps to RED and no square is
			// left lonely.
			ScoreState score = (ScoreState)touch(GameScreen.LEFT + 5*Box.SIZE + 1, 5*Box.SIZE + 1, 7f);
			assertEquals(Color.RED, board.boxes[55].color);
			assertEquals(2, score.mode);
			assertEquals(7, score.time);
			assertEquals(1, score.moves);
			assertEquals(0, score.isolated);
		});
	}

	@Test
	public void lonelySquaresAtCornersEdgesAndMiddle() throws Throwable {
		onRender(() -> {
			GameScreen board = openMode(2);
			chessboard(board);
			// All are lonely, also 9 and 10, 19 and 20 ...: alike in colour, but at the ends of two rows.
			assertEquals(100, board.lonelySquares());
			// The corner (0, 0) with its right neighbour, the edge (9, 5) with the one above it.
			board.boxes[1].changeColor(Color.RED);
			assertFalse(board.isLonely(new Pos(0, 0)));
			board.boxes[69].changeColor(board.boxes[59].color);
			assertFalse(board.isLonely(new Pos(9, 5)));
			// In the middle, (5, 4) with each of its four neighbours in turn.
			for(int n : new int[] {55, 35, 44, 46}) {
				Color old = board.boxes[n].color;
				board.boxes[n].changeColor(board.boxes[45].color);
				assertFalse(board.isLonely(new Pos(5, 4)));
				board.boxes[n].changeColor(old);
			}
			assertTrue(board.isLonely(new Pos(5, 4)));
		});
	}

	@Test
	public void touchOutsideTheBoardChangesNothing() throws Throwable {
		onRender(() -> {
			GameScreen board = openMode(1);
			chessboard(board);
			// 279 is just left of LEFT, 280, and 1001 just right of 280 + 720 = 1000, so neither
			// touch hits a box.
			assertSame(board, touch(279, 300, 0));
			assertSame(board, touch(1001, 300, 0));
			assertEquals(0, board.moves);
			assertEquals(100, board.lonelySquares());
		});
	}
}
