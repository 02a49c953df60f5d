package MainPackage;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a line of text at a fixed pitch: one character every charWidth pixels, centred on x.
 */
final class TextRenderer {

    public final void drawText(Graphics g, String text, int x, int y, int charWidth, int charHeight) {
        // Half the total width lies left of x: five characters of 8 px at x = 100 start at 80.
        int left = x - text.length() * charWidth / 2;
        for (int i = 0; i < text.length(); i++) {
            // The baseline is charHeight below y, so y is about the top of the line.
            g.drawChar(text.charAt(i), left + i * charWidth, y + charHeight, Graphics.BASELINE | Graphics.LEFT);
        }
    }
}
