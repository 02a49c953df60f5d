/*
 * Wraps the MIDlet's Display with a stack of earlier screens: show records what was current and
 * displays the next screen, and back pops and restores the last one. When nothing is left to
 * restore, back ends the MIDlet.
 */
package unnamed;

import java.util.Stack;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class ScreenNavigator {

	private MIDlet midlet;
	private Stack screenStack;
	private Displayable currentScreen;

	public ScreenNavigator(final MIDlet midlet) {
		this.midlet = midlet;
		this.screenStack = new Stack();
	}

	public final void show(final Displayable next) {
		Displayable current = null;
		Display display = Display.getDisplay(this.midlet);

		// When an alert replaces another alert, nothing is pushed, and the new alert returns to
		// the screen on top of the stack, or to none if the stack is empty.
		if (((current = display.getCurrent()) instanceof Alert) && (next instanceof Alert)) {
			final Displayable nextDisp = this.screenStack.isEmpty() ? null
					: (Displayable) this.screenStack.peek();
			display.setCurrent((Alert) next, nextDisp);
		} else {
			// getCurrent can be null before anything is shown; the last recorded screen is pushed
			// instead, which may itself be null; an alert is then shown on its own.
			if (current == null) {
				current = this.currentScreen;
			}

			// The push happens even when current is null, so a later back pops that null and ends
			// the MIDlet.
			this.screenStack.push(current);
			if (next instanceof Alert && current != null) {
				display.setCurrent((Alert) next, current);
			} else {
				display.setCurrent(next);
			}
		}

		// Kept as the fallback for the case where getCurrent returns null.
		this.currentScreen = next;
	}

	public final void back() {
		Displayable previous = null;

		if (!this.screenStack.isEmpty()) {
			previous = (Displayable) this.screenStack.pop();
		}

		// This covers both an empty stack and a popped null entry.
		if (previous == null) {
			this.midlet.notifyDestroyed();
		} else {
			Display.getDisplay(this.midlet).setCurrent(previous);
		}
	}
}
