/*
 * Shows the full-screen splash: a logo, a progress bar, then the main and "press" images. The
 * constructor writes the screen size into ScreenConstants, which other screens read, loads and
 * scales the images, and schedules a RepaintTask every 500 ms. Each paint advances frameCounter up
 * to 11. A select key or tap pushes it past 11; the next paint then cancels the timer and opens
 * the menu. sizeChanged flags a size different from the recorded one, and paint then shows an
 * orientation message instead.
 */
package MainPackage;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas 
{
	
	private TextRenderer textRenderer;
    private Timer timer;
    private Image logoImage;
    private static Image mainImage;
    /**
     * These initial values are replaced by the real canvas size in the constructor.
     */
    private int screenHeight = ScreenConstants.height;
    private int screenWidth = ScreenConstants.width;
    /**
     * Half of the 100 px bar width, which keeps the bar centred.
     */
    private int progressOffset = 50;
    /**
     * Ranges from 0 to 20. The fill is progressValue * 5 px, so 20 fills the 100 px bar.
     */
    private int progressValue = 0;
    private int frameCounter = 0;
    private int barBottomMargin = 80;
    private int progressStep = 4;
    private int textBottomMargin = 70;
    private ApplicationMidlet midlet;
        
    /**
     * Static so other screens can draw and measure the same back image.
     */
    public static Image backImage;
    private boolean orientationOk = true;
   
    private Image pressImage;

    
    /**
     * Compares against the size recorded at construction. Any other size counts as an orientation
     * change.
     */
    protected final void sizeChanged(int newWidth, int newHeight) {
        if (newWidth == ScreenConstants.width && newHeight == ScreenConstants.height) {
            orientationOk = true;
        } else {
            orientationOk = false;
        }
    }

    public SplashCanvas(ApplicationMidlet midlet) 
    {
    	
    	// Full-screen mode is set before the size is read, so the recorded size covers the whole
    	// display.
    	setFullScreenMode(true);
        screenHeight = getHeight();
        screenWidth = getWidth();
        ScreenConstants.width = screenWidth;
        ScreenConstants.height = screenHeight;
        textRenderer = new TextRenderer();
        this.midlet = midlet;        
        
        try
            {
                // scaleImage takes width then height, so the logo is 0.5333 × screen height wide
                // and 0.1125 × screen width tall.
                logoImage = scaleImage(Image.createImage("/res/logo.png"), (int) (screenHeight * 0.5333333333333333),(int) (screenWidth * 0.1125));                
                mainImage = Image.createImage("/res/main.png");
                backImage = scaleImage(Image.createImage("/res/back.png"), (int) (screenWidth * 0.20833333333333337),(int) (screenHeight * 0.09375));
                pressImage = scaleImage(Image.createImage("/res/press.png"), screenWidth, (int) (screenHeight * 0.09375));
            }
            catch (Exception e)
            {

            }
            
            
            if (timer == null) 
            {
                timer = new Timer();
                timer.schedule(new RepaintTask(this), 10, 500);
            }
    }

    /**
     * Bilinear resize in 4-bit fixed point: each output pixel centre maps to a source position in
     * 1/16 pixel. Example: width 10 to newWidth 5, x = 0 gives (1·10·8)/5 − 8 = 8 (0.5 px), and x
     * = 4 gives 144 − 8 = 136 (8.5 px). Positions are clamped to 0 and (width − 1)·16, so the
     * right neighbour never leaves the source.
     */
    public static Image scaleImage(Image image, int newWidth, int newHeight) {
  int width = image.getWidth();
  int height = image.getHeight();
  int[] inputArray = new int[width * height];
  image.getRGB(inputArray, 0, width, 0, 0, width, height);
  int[] outputArray = new int[newWidth * newHeight];
  int[] posX = new int[newWidth];
  int tX = width * 16 - 16;
  for (int x = 0; x < newWidth; x++) {
   posX[x] = (((x << 1) + 1) * width << 3) / newWidth - 8;
   if (posX[x] < 0) {
    posX[x] = 0;
   } else if (posX[x] > tX) {
    posX[x] = tX;
   }
  }
  int[] posY = new int[newHeight];
  int tY = height * 16 - 16;
  for (int y = 0; y < newHeight; y++) {
   posY[y] = (((y << 1) + 1) * height << 3) / newHeight - 8;
   if (posY[y] < 0) {
    posY[y] = 0;
   } else if (posY[y] > tY) {
    posY[y] = tY;
   }
  }
// Interpolate using neighbouring pixels
  int currentPixel;
  int r1, r2, g1, g2, b1, b2;
  int prod;
  int[] xGrid = new int[2];
  int[] yGrid = new int[2];
  int[] xLambda = new int[2];
  int[] yLambda = new int[2];
  for (int y = 0; y < newHeight; y++) {
   // The integer part picks the source pixel and the low 4 bits give the weights 16 − f and f,
   // which sum to 16. A neighbour is used only when f is non-zero.
   yGrid[0] = posY[y] >>> 4;
   yLambda[1] = posY[y] & 0xF;
   yLambda[0] = 0x10 - yLambda[1];
   yGrid[1] = (yLambda[1] == 0) ? yGrid[0] : (yGrid[0] + 1);
   for (int x = 0; x < newWidth; x++) {
    xGrid[0] = posX[x] >>> 4;
    xLambda[1] = posX[x] & 0xF;
    xLambda[0] = 0x10 - xLambda[1];
    xGrid[1] = (xLambda[1] == 0) ? xGrid[0] : (xGrid[0] + 1);
    //Calculate 3 bands of primary colors
    r1 = 0;
    g1 = 0;
    b1 = 0;
    r2 = 0;
    g2 = 0;
    b2 = 0;
    int alpha = 0;
    int alpha1 = 0;
    int alpha2 = 0;
    for (int yG = 0; yG < 2; yG++) {
     for (int xG = 0; xG < 2; xG++) {
      // Zero-weight neighbours are skipped, so the clamped edge pixels never read past the array.
      if (yLambda[yG] != 0 && xLambda[xG] != 0) {
// Find the alpha value of the pixel
       prod = yLambda[yG] * xLambda[xG];
       alpha += prod;
       currentPixel = inputArray[xGrid[xG] + yGrid[yG] * width];
       if ((alpha1 = (currentPixel >>> 24)) != 0) {
        alpha2 += alpha1 * prod;
        r2 += ((alpha1 * prod) * (((currentPixel >>> 16) & 0xFF)));
        g2 += ((alpha1 * prod) * (((currentPixel >>> 8) & 0xFF)));
        b2 += ((alpha1 * prod) * ((currentPixel & 0xFF)));
       }
      }
     }
    }
    if (alpha2 > 0) {
     alpha1 = alpha2 / alpha;
     r1 = r2 / alpha2;
     g1 = g2 / alpha2;
     b1 = b2 / alpha2;

    }
    outputArray[x + y * newWidth] = (alpha1 << 24) | (r1 << 16) | (g1 << 8) | b1;
   }
  }
  // The true flag keeps the computed alpha channel.
  return Image.createRGBImage(outputArray, newWidth, newHeight, true);
 }
    
    

    public final void paint(Graphics g) 
    {

        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth, screenHeight);        
        if (orientationOk) 
        {                
            // The logo is centred horizontally, with its top two logo heights above the screen
            // centre.
            g.drawImage(logoImage, screenWidth / 2, screenHeight / 2 - 2*logoImage.getHeight(), Graphics.TOP | Graphics.HCENTER);  
            g.setColor(255, 0, 0);
            g.fillRect(screenWidth / 2 - progressOffset, screenHeight - barBottomMargin, progressValue*5, 5);   
            g.setColor(0, 0, 0);
            g.drawRect(screenWidth / 2 - progressOffset, screenHeight - barBottomMargin, 100, 5);   
            g.setColor(0, 0, 0);
            textRenderer.drawText(g, "www.developer.example", screenWidth / 2, screenHeight - textBottomMargin, 5, 6);     
            // In frames 0 to 5 the value rises by 4 per frame (0, 4, … 20) and stops at 20.
            if (frameCounter < 6) 
            {
                if(progressValue < 20)
                progressValue += progressStep;
            } 
            else if (frameCounter > 5 && frameCounter <= 10) 
            {                          
                    // The main image is rescaled to the full screen on each of these paints.
                    g.drawImage(scaleImage(mainImage, screenWidth,screenHeight), screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
            else if(frameCounter == 11)
            {
                g.drawImage(scaleImage(mainImage, screenWidth,screenHeight), screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(pressImage, 0, screenHeight*3/4, Graphics.TOP | Graphics.LEFT);
            }
            else if(frameCounter >= 12)
            {
                // Frame 12 and on are reached only by a key or touch, since auto-advance stops at
                // 11; it stops the timer and opens the menu, however many presses came in a frame.
                if(frameCounter > 11) 
                {
                    if (timer != null)
                    {
			timer.cancel();
			timer = null;                                
                    }		
                    midlet.showMenu();
                }
            }
            // Automatic advance stops at 11; only input moves the counter further.
            if (frameCounter < 11)
            {
                frameCounter++;
            }
        } else {
            // Fresh size values here, since the cached size no longer matches the display.
            int W = this.getWidth();
            int H = this.getHeight();
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, W, H);
            g.setColor(255, 255, 255);
            g.drawString("screen orientation change", W / 2, 55, Graphics.TOP | Graphics.HCENTER);
            g.drawString("is not supported", W / 2, 75, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Please switch back to", W / 2, 95, Graphics.TOP | Graphics.HCENTER);
            g.drawString("previous screen orientation", W / 2, 115, Graphics.TOP | Graphics.HCENTER);
        }
    }
      
    protected final void pointerPressed(int x, int y) 
    {
        // The MIDlet is destroyed only when both dimensions differ from ScreenConstants. Otherwise
        // the tap counts as a press.
        if ((screenWidth != ScreenConstants.width) && (screenHeight != ScreenConstants.height)) 
        {
            midlet.notifyDestroyed();
        } 
        else 
        {
            frameCounter++;
        }
    }

    protected final void keyPressed(int keyCode) 
    {
        if ((screenWidth != ScreenConstants.width) && (screenHeight != ScreenConstants.height)) {
            midlet.notifyDestroyed();
        } else {
            switch (keyCode) {
                // Only the select key (-5) advances the splash; other keys are ignored.
                case -5:
                    frameCounter++;
                    break;
            }
        }
    }
   

}
