/*
 * Entry point that creates the Game canvas and shows it. The display null check stops a later
 * startApp call from building a second canvas.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet {
public Display display;
public Game canvas;
public static Main midlet;

public Main() {
midlet = this;
}

public void startApp() {
if (display == null) {
canvas = new Game();
display = Display.getDisplay(this);
display.setCurrent(canvas);
}
}

public void pauseApp() {
}

public void destroyApp(boolean b) {
notifyDestroyed();
}
}
