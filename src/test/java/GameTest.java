/*
 * Boots the Main MIDlet in a headless MicroEmulator, waits until its Game canvas is the current
 * display, then drives that canvas with key events. The tests check the bullet's rest position,
 * its movement, firing, resume and teardown. Each test gets a fresh launch from start.
 */
import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class GameTest {

Main midlet;
Game game;

/**
 * Polls every 5 ms and fails after 2000 checks, about ten seconds.
 */
void until(BooleanSupplier state) throws InterruptedException {
for (int i = 0; !state.getAsBoolean(); i++) {
assertTrue("timed out", i < 2000);
Thread.sleep(5);
}
}

@Before
public void start() throws Exception {
// Keeps the earlier static midlet so the wait notices a new launch, not one left by a previous
// test.
Main old = Main.midlet;
System.setProperty("java.awt.headless", "true");
Headless.main(new String[] {"--appclassloader", "system", "Main"});
until(() -> Main.midlet != old && Main.midlet.canvas != null && Display.getDisplay(Main.midlet).getCurrent() == Main.midlet.canvas);
midlet = Main.midlet;
game = midlet.canvas;
}

@Test
public void startShowsTheBulletAtRest() {
assertEquals(20, game.x);
assertEquals(180, game.y);
}

@Test
public void resumeKeepsTheSameGame() {
midlet.pauseApp();
midlet.startApp();
assertSame(game, midlet.canvas);
assertSame(game, Display.getDisplay(midlet).getCurrent());
}

@Test
public void shotFallsToTheGroundAndComesBack() throws Exception {
game.keyPressed(Canvas.KEY_NUM5);
game.keyReleased(Canvas.KEY_NUM5);
// The shot must land past x 100 before it returns to rest at (20, 180).
until(() -> game.y >= game.groundY && game.x > 100);
until(() -> game.x == 20 && game.y == 180);
assertFalse(game.isAttack);
}

@Test
public void fireShootsOnlyWithRightReleased() {
// Codes come from game actions, since key codes vary by device.
int right = game.getKeyCode(Canvas.RIGHT), fire = game.getKeyCode(Canvas.FIRE);
game.keyPressed(right);
game.keyPressed(fire);
assertFalse(game.isAttack);
game.keyReleased(right);
game.keyPressed(fire);
assertTrue(game.isAttack);
}

@Test
public void leftAndRightMoveTheBullet() throws Exception {
int right = game.getKeyCode(Canvas.RIGHT), left = game.getKeyCode(Canvas.LEFT);
game.keyPressed(right);
until(() -> game.x > 30);
game.keyReleased(right);
// Two readings 100 ms apart show movement stops after release.
Thread.sleep(100);
int x = game.x;
Thread.sleep(100);
assertEquals(x, game.x);
game.keyPressed(left);
until(() -> game.x < x);
game.keyReleased(left);
}

@Test
public void destroyAppHandsTheMidletBack() {
midlet.destroyApp(true);
assertNull(MIDletBridge.getMIDletContext(midlet));
}
}
