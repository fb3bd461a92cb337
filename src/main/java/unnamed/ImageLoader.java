/*
 * Loads images from classpath resources and draws them with clip-based helpers. loadImageInternal
 * picks a strategy by mode: 0 reads basePath plus the name, 1 checks the resource's byte count
 * against a name/size table, and 2 reads a .bf file under /icons/, skips its header and decodes
 * the rest into a one-image cache. setResources supplies the table that modes 1 and 2 need. The
 * static drawing helpers each restore the clip to the full Screen2 area afterwards.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageLoader
{
	private int mode = 0;
	private String basePath = "/icons/";
	/**
	 * Alternating strings: index a holds an image name, a + 1 its expected byte count in decimal.
	 */
	private String[] resourceEntries;
	private InputStream resourceStream = null;
	private ByteArrayInputStream byteStream = null;
	/**
	 * One-entry cache for mode 2, returned only when the same name as the previous mode-2 request
	 * comes again.
	 */
	private Image cachedImage = null;
	private String cachedName = "";
	private Image img;
	private int[] rgb;
	/**
	 * Once a size mismatch sets this, every later loadImageInternal call returns null in any mode.
	 */
	private boolean failed = false;

	public final void setResources(int mode, String[] resourceEntries)
	{
		this.mode = 2;
		this.resourceEntries = resourceEntries;
	}

	/**
	 * When Screen2.enabled, copies the pixels into a new image with alpha processing on. A null
	 * result or a name without a dot raises an exception here that is logged and becomes null.
	 */
	public final Image loadImage(String basePath, String imageName)
	{
		try
		{
			img = loadImageInternal(basePath, imageName);
			if (Screen2.enabled)
			{
				rgb = new int[img.getWidth() * img.getHeight()];
				img.getRGB(rgb, 0, img.getWidth(), 0, 0, img.getWidth(),
						img.getHeight());
				return Image.createRGBImage(rgb, img.getWidth(), img.getHeight(),
						true);
			}
			return img;
		}
		catch (Exception e)
		{
			Screen2.log("T RGBIMAGE ERROR : \n" + e.getMessage());
		}
		return null;
	}

	private Image loadImageInternal(String basePath, String imageName)
	{
		if (failed)
			return null;

		switch (mode)
		{
		case 0 :
			{
				this.basePath = basePath;
				 
				try {
					Screen2.log("|  |" + this.basePath + imageName);
					return Image.createImage(this.basePath + imageName);
				} catch (Exception e) {
					Screen2.log("T.java createImage() "
							+ this.basePath + imageName 
							+ " = null : \n" + e.getMessage());
				}
				return null;
			}
		case 1 :
			{
				this.basePath = basePath;
				Screen2.log("|* |" + this.basePath + imageName);
				try
				{
					// entries are name/size pairs; a size mismatch marks the loader as failed
					for (int a = 0; a < resourceEntries.length; a += 2)
						if (resourceEntries[a]
								.equals(imageName.trim()))
						{
							resourceStream = Thread.currentThread()
									.getClass()
									.getResourceAsStream(
											this.basePath + imageName);
							if (!String
									.valueOf(resourceStream
											.available())
									.equals(resourceEntries[a + 1]))
								failed = true;
						}
					// Runs even when failed was just set, so this call still returns an image;
					// only later calls see the failure.
					return Image.createImage(this.basePath + imageName);
				}
				catch (Exception e)
				{
					Screen2.log("T.java createImage catch "
							+ imageName + " = null : \n"
							+ e.getMessage()); 				}
				finally
				{
					try
					{
						if (byteStream != null)
							byteStream.close();
						if (resourceStream != null)
							resourceStream.close();
					}
					catch (IOException ex)
					{
						Screen2.log("T.java createImage finally \n"
								+ ex.getMessage());
					}
				}
				// on failure, falls through to the /icons/ lookup below
			}
		case 2 :
			{
				this.basePath = "/icons/";
				Screen2.log("|**|" + this.basePath + imageName);

				if (cachedName.equals(imageName))
				{
					if (cachedImage != null)
						return cachedImage;
				}
				else
				{
					// A new name drops the old cached image and requests garbage collection before
					// loading, so at most one decoded image is kept.
					cachedName = imageName.trim();
					cachedImage = null;
					System.gc();
				}
				// Strips the extension to form the .bf name; without a dot, indexOf gives -1 and
				// substring throws outside the try, so loadImage catches it.
				String imgName = imageName.substring(0, imageName.indexOf("."));
				try
				{
					for (int a = 0; a < resourceEntries.length; a += 2)
						if (resourceEntries[a]
								.equals(imageName.trim()))
						{
							resourceStream = Thread.currentThread()
									.getClass()
									.getResourceAsStream(
											this.basePath + imgName
													+ ".bf");
							// .bf files carry a 12-byte header before the image data
							int dataSize = resourceStream.available() - 12;
							// The table lists the size without the header, so a 1012-byte .bf file
							// must be listed as 1000; on mismatch the loop stops and null is
							// returned.
							if (!String.valueOf(dataSize)
									.equals(resourceEntries[a + 1])) {
								failed = true;
								break;
							}

							byte[] buf = new byte[dataSize];
							DataInputStream dataStream = new DataInputStream(resourceStream);
							dataStream.readFully(new byte[12]);
							dataStream.readFully(buf);
							byteStream = new ByteArrayInputStream(buf);
							cachedImage = Image.createImage(byteStream);
							return cachedImage;
						}
				} catch (Exception e) {
					Screen2.log("T.java createImage catch "
							+ imageName + " = null : \n" + e.getMessage());
				} finally {
					try
					{
						if (byteStream != null)
							byteStream.close();
						if (resourceStream != null)
							resourceStream.close();
					}
					catch (IOException ex)
					{
						Screen2.log("T.java createImage finally \n"
								+ ex.getMessage());
					}
				}
				break;
			}
		}
		return null;
	}

	public static void drawImage(Graphics b, Image source, int x0, int y0,
			int anchor)
	{
		b.drawImage(source, x0, y0, anchor);
		b.setClip(0, 0,Screen2.width,Screen2.height);
	}

	public static void drawFrame(Graphics b, Image source, int x0, int y0,
			int anchor, int transform)
	{
		b.drawRegion(source, 0, 0, source.getWidth(), source.getHeight(),
				transform, x0, y0, anchor);
		b.setClip(0, 0,Screen2.width, Screen2.height);
	}

	/**
	 * Frames are stacked vertically; the clip is one cell centred on x, y and the image is raised
	 * by height times frame. With height 20, frame 2 and y 100, the clip spans rows 90 to 109 and
	 * shows source rows 40 to 59.
	 */
	public static void drawSprite(Graphics b, Image image, int x, int y,
			int frame, int width, int height)
	{
		b.setClip( x - (width / 2),y - (height / 2),width, height);

		b.drawImage(image, x - (width / 2), y - (height * frame) - (height / 2), 
				0);
		b.setClip(0, 0,Screen2.width, Screen2.height);

	}

	/**
	 * Nearest-neighbour resize: error accumulators map each target row and column to a source
	 * index, then rows are filled from those tables.
	 */
	public static Image scaleImage(Image src, int toWidth, int toHeight)
	{
		int w = src.getWidth();
		int h = src.getHeight();

		int pic[] = new int[w * h];
		src.getRGB(pic, 0, w, 0, 0, w, h);

		int pixelInX[] = new int[toWidth];
		int pixelInY[] = new int[toHeight];

		int pixelIndexX = 0, subIndexX = 0, errorX = 0, errorStepX = 0;
		int pixelIndexY = 0, subIndexY = 0, errorY = 0, errorStepY = 0;
		int extent = 0;

		{
			// A source index advances when errorY passes extent, a target index when errorStepY
			// does, and the last write wins. Shrinking 4 rows to 2 picks rows 1 and 3; growing 2
			// to 4 gives 0, 0, 1, 1.
			extent = (h > toHeight) ? h : toHeight;

			for (int i = 0; i <= extent; i++)
			{
				pixelInY[subIndexY] = pixelIndexY;

				errorY += h;
				errorStepY += toHeight;

				if (errorY > extent)
				{
					errorY -= extent;
					pixelIndexY++;
				}
				if (errorStepY > extent)
				{
					errorStepY -= extent;
					subIndexY++;
				}
			}
		}

		{
			extent = (w > toWidth) ? w : toWidth;

			for (int i = 0; i <= extent; i++)
			{
				pixelInX[subIndexX] = (short) pixelIndexX;

				errorX += w;
				errorStepX += toWidth;

				if (errorX > extent)
				{
					errorX -= extent;
					pixelIndexX++;
				}
				if (errorStepX > extent)
				{
					errorStepX -= extent;
					subIndexX++;
				}
			}

		}

		int pix[] = new int[toWidth * toHeight];
		int idx_pix = 0;
		int col = 0;
		int idx_line_pic = 0;
		int lasty = -1;
		for (int y = 0; y < toHeight; y++)
		{
			if (lasty != pixelInY[y])
			{
				// Offset of the mapped source row.
				idx_line_pic = pixelInY[y] * w;
				col = 0;
				for (int x = 0; x < toWidth; x++)
				{
					pix[idx_pix + col] = pic[idx_line_pic
							+ pixelInX[x]];
					col++;
				}
			}
			else
			{
				// same source row as the previous line: copy it
				System.arraycopy(pix, idx_pix - toWidth, pix, idx_pix, toWidth);
			}
			lasty = pixelInY[y];
			idx_pix += toWidth;
		}

		return Image.createRGBImage(pix, toWidth, toHeight, true);
	}

	/**
	 * numberImg holds ten equal glyphs 0 to 9 side by side; each digit is clipped to its cell and
	 * the strip shifted left by digit times glyph width. With width 8, digit 3 in position 1 clips
	 * from x+8 and draws the strip at x-16, placing glyph 3 there. The sign is dropped.
	 */
	public static void drawNumber(Graphics b, Image numberImg, int number,
			int x, int y, int gap)
	{
		int dw = numberImg.getWidth() / 10;
		int dh = numberImg.getHeight();
		String num = "" + Math.abs(number);
		for (int a = 0; a < num.length(); a++)
		{
			b.setClip(x + (a * dw), y, dw, dh);
			b.drawImage(
					numberImg,
					x
							+ ((a - Integer.parseInt("" + num.charAt(a))) * dw),
					y, 0x14);
		}
		b.setClip(0, 0,Screen2.width,Screen2.height);

	}

	public static void drawPaddedNumber(Graphics b, Image numberImg,
			int number, int x, int y, int digits, int gap)
	{
		int dw = numberImg.getWidth() / 10;
		int dh = numberImg.getHeight();
		int gapAdder = 0;
		String num = "" + Math.abs(number);
		String zeros = "";
		// More digits than allowed show all nines, so 1234 with digits 3 gives 999; fewer are
		// left-padded, so 7 gives 007.
		if (digits < num.length())
		{
			num = "";
			for (int a = 0; a < digits; a++)
				num += "9";
		}
		else if (digits > num.length())
		{

			for (int a = 0; a < (digits - num.length()); a++)
				zeros = "0" + zeros;
			num = zeros + num;
		}
		for (int a = 0; a < num.length(); a++)
		{
			b.setClip(x + (a * dw) + gapAdder, y, dw, dh);
			b.drawImage(
					numberImg,
					x + ((a - Integer.parseInt("" + num.charAt(a))) * dw)
							+ gapAdder, y, 0x14);
			gapAdder += gap;
		}
		b.setClip(0, 0,Screen2.width, Screen2.height);

	}

}
