/*
 * Draws a bullet sprite beside a pistol on a light background with a green ground strip, and moves
 * the bullet through a shot. A separate thread requests a repaint about every 20 ms. Each paint
 * applies held left/right keys to x, draws, then steps the shot's falling y and rising x. The key
 * handlers set the flags that paint reads.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Game extends Canvas implements Runnable {

boolean keyFire, keyLeft, keyRight, keyUp, keyDown;
boolean running, next, isGravity, isAttack;
int w, h, x, y, groundY, keyCode;

Image bullet, pistol;
Sprite bulletSprite, pistolSprite;

Random random = new Random();
private volatile Thread thread;

public Game() {
setFullScreenMode(true);
w = getWidth();
h = getHeight();

try {
bullet = Image.createImage("/bullet.png");
pistol = Image.createImage("/pistol.png");

} catch (IOException ex) {
ex.printStackTrace();
}


// The frame size equals the whole image, so each sprite has a single frame.
bulletSprite = new Sprite(bullet, bullet.getWidth(), bullet.getHeight());
pistolSprite = new Sprite(pistol, pistol.getWidth(), pistol.getHeight());


x= 20;
y= 180;
groundY=300;

running = true;
thread = new Thread(this);
thread.start();
}

public void paint(Graphics g) {

// Moving before drawing means a held key shows its effect in the same frame.
checkKeys();
pistolSprite.setPosition(2, 180);
bulletSprite.setPosition(x, y);

//background + ground
g.setColor(250, 250, 250);
g.fillRect(0, 0, w, h);
g.setColor(0, 100, 0);
g.fillRect(0, groundY, w, h);

bulletSprite.paint(g);
pistolSprite.paint(g);

g.drawString("x: "+x, 5, 5, 0);
g.drawString("y: "+y, 5, 15, 0);


// Motion is advanced after drawing, so the frame shows the position from before this step.
gravity();
attack();

}

public void gravity(){

// The checks are cumulative: at x=100 the first three all pass, and y grows by 1+2+3=6 each frame.
if(isGravity & x>=30){
y+=1;
}
if(isGravity & x>=60){
y+=2;
}
if(isGravity & x>=100){
y+=3;
}
if(isGravity & x>=140){
y+=4;
}
// y is not clamped, so it can pass groundY by up to one step before falling stops.
if(y>=groundY){
isGravity = false;
}
}
public void attack(){

if(isAttack){
// Several checks can pass in one call: x=78 becomes 82, then 85.
if(x>=20&x<=79) x+=4;
if(x>=80&x<=119) x+=3;
if(x>=120) x+=2;
// Reaching 150 ends the shot and puts the bullet back at its start point.
if(x>=150){
isAttack=false;
isGravity= false;
x=20;
y=180;
}
}
}

//timer of the game
/**
* Spielschleife
*/
public void run() {
long startTime = 0;
final long FRAME_MS = 20; // Millisekunden pro Frame

while (running) {
startTime = System.currentTimeMillis();
repaint();
// The elapsed time only covers the repaint request, and the thread sleeps for whatever remains of
// the 20 ms frame.
long elapsed = System.currentTimeMillis() - startTime;

if (elapsed < FRAME_MS) {
try {
Thread.sleep(FRAME_MS - elapsed);
} catch (InterruptedException iex) {
System.out.println(iex.toString());
}
}
}
}

private void checkKeys() {
if (keyRight) {
x += 2;
}
if (keyLeft) {
x -= 2;
}
}

protected void keyPressed(int key) {
keyCode = key;
// Code -5 starts a shot only with left and right released; key 5 always does.
if ((!keyRight & !keyLeft & keyCode == -5) || keyCode == KEY_NUM5) {
isAttack = true;
isGravity = true;
}
keys(key, true);
}

protected void keyReleased(int key) {
keyCode = 0;
keys(key, false);
}

protected void keys(int key, boolean press) {
int gameAction = getGameAction(key);

if (gameAction == Canvas.FIRE) {
keyFire = press;
}
if (gameAction == Canvas.UP) {
keyUp = press;
}
if (gameAction == Canvas.DOWN) {
keyDown = press;
}
// Because of the else-if, a key sets at most one of left and right.
if (gameAction == Canvas.LEFT) {
keyLeft = press;
} else if (gameAction == Canvas.RIGHT) {
keyRight = press;
}
}
}
