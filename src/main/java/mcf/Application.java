/*
 * Runs the MIDlet. The constructor reads descriptor attributes, builds a full-screen GameCanvas,
 * opens Storage and runs a first tick. The first startApp shows the canvas, tries to connect
 * payments and starts run on its own thread. run is the game loop: it ticks and repaints about 40
 * times a second while GameCanvas.running is set and paused is not. destroyApp sets destroyed,
 * which ends the loop; the loop then saves and calls notifyDestroyed.
 */
package mcf;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.ElementGameCanvas;
import unnamed.GameCanvas;
import unnamed.PaymentClient;
import unnamed.Storage;

public class Application extends MIDlet implements Runnable, CommandListener {
	public static Application instance;
	public static GameCanvas canvas = null;
	/**
	 * destroyed ends the run loop; while paused is set the loop keeps polling but skips frame
	 * work.
	 */
	public static boolean paused, destroyed;

	public static String ddUrl = null, dfUrl = null, ratingUrl = null,
			version = null, name = null, vendor = null;
	private static boolean started;

	/**
	 * getAppProperty returns null for an absent attribute, so this is true only when Rating-URL is
	 * declared.
	 */
	public static boolean hasRatingUrl() {
		return ratingUrl != null;
	}

	public Application() {
		instance = this;

		destroyed = false;
		paused = false;
		started = false;

		ddUrl = getAppProperty("DD-URL");
		getAppProperty("DG-URL");
		dfUrl = getAppProperty("DF-URL");
		ratingUrl = getAppProperty("Rating-URL");

		version = getAppProperty("MIDlet-Version");
		name = getAppProperty("MIDlet-Name");
		vendor = getAppProperty("MIDlet-Vendor");

		canvas = new GameCanvas();
		canvas.setFullScreenMode(true);

		Storage.open();
		// Reset to 0 so the run loop's check startCount >= 0 lets ticks run.
		Storage.startCount = 0;

		// Primes the frame clock so the first delta in run is measured from now and not from 0.
		GameCanvas.lastFrameTime = System.currentTimeMillis();
		GameCanvas.tick();
	}

	public void startApp() {
		// startApp is called again on every resume, but only the first call shows the canvas,
		// connects and starts the thread.
		if (!started) {
			started = true;

			GameCanvas.running = true;

			Display.getDisplay(this).setCurrent(canvas);

			// Any Throwable from the payment check or connect is swallowed so startup goes on.
			try {
				if (ElementGameCanvas.isPaymentSupported())
					PaymentClient.getInstance().connect();
			} catch (Throwable tx) {
			}

			(new Thread(this)).start();
		}
		if (GameCanvas.running) {
			canvas.showNotify();
		}
	}

	public void pauseApp() {
		if (GameCanvas.running) {
			canvas.hideNotify();
		}
	}

	private static int frameRate;

	public void destroyApp(boolean unconditional) {
		// Saves only while the game runs; the loop then exits, saves again and calls
		// notifyDestroyed.
		if (GameCanvas.running)
			Storage.save();
		destroyed = true;
	}

	public void run() {
		// 40 frames a second gives a 1000 / 40 = 25 ms frame interval.
		frameRate = 40;
		long time = System.currentTimeMillis();
		while (!destroyed) {
			if (!paused && GameCanvas.running) {
				try {
					GameCanvas gc = Application.canvas;

					long timeNow = System.currentTimeMillis();
					// The delta is clamped to 0..500 ms: a 2 s stall counts as 500, and a clock
					// that steps back counts as 0.
					int timeDelta = (int) Math.max(0,
							Math.min(500, timeNow - GameCanvas.lastFrameTime));
					GameCanvas.lastFrameTime = timeNow;

					Storage.frameCount++;
					Storage.totalTime += timeDelta;

					if (Storage.startCount >= 0)
						GameCanvas.tick();

					// Checked again because tick may have changed paused or running.
					if (!paused && GameCanvas.running) {
						gc.repaint();
						gc.serviceRepaints();
					}
				} catch (Exception x) {
					// A failing frame is printed and the loop carries on with the next one.
					x.printStackTrace();
				}

				// busy-wait until the frame interval has passed
				if (!destroyed && frameRate > 0) {
					// With time = 1000 this yields until the clock reaches 1025; it also stops if
					// the clock falls behind time.
					while (time <= System.currentTimeMillis() && 
						(time + 1000 / frameRate) > System.currentTimeMillis()) {
						Thread.yield();
					}
				}
				
				time = System.currentTimeMillis();
			}

			// The 10 ms sleep also runs while paused, so an idle loop does not spin.
			Thread.yield();
			try {
				Thread.sleep(10);
			} catch (Exception e) {
			}
		}
		Storage.save();
		notifyDestroyed();
	}

	public void commandAction(Command c, Displayable d) {
	}
}
