package de.jallezo.mondPhasen;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Drawing area for the moon picture; it takes the size of the image it is given.
 */
public class MyCanvas extends Canvas {
	private static final long serialVersionUID = 1L;
	Image bild;     // angezeigtes Bild

    public void setImage(Image img) {
        bild = img;
        // getWidth and getHeight return -1 while the image is still loading, so the size is only
        // right once it has loaded.
        setPreferredSize(new Dimension(img.getWidth(this), img.getHeight(this)));
        repaint();
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(bild, 0, 0, this);
    }
}
