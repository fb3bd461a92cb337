/*
 * Provides text drawing for the screens: string split and replace helpers, outlined text, a single
 * line that scrolls sideways when too wide, a box of wrapped text shown a page at a time, and a
 * block that scrolls upward on a timer. The three stateful renderers keep their layout in parallel
 * five-element arrays indexed by slot. They rebuild that layout only when the trimmed text or the
 * box changes, so they are meant to be called every frame with the same arguments. Scroll offsets
 * and timers advance as a side effect of drawing, and advancePage moves the page that
 * renderPagedText shows. Every public renderer uses slot 0.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextDisplay
{
	/**
	 * Cache for the sideways scroller, keyed by trimmed text, position and width. scrollOffset is
	 * how far the text has moved left past startX.
	 */
	private String[] texts = { "", "", "", "", "" };
	private int startX[] = new int[5];
	private int startY[] = new int[5];
	private int boxWidth[] = new int[5];
	private int boxHeight[] = new int[5];
	/**
	 * While scrollDelay is 0, the text moves scrollSpeed pixels on every call rather than on a
	 * timer.
	 */
	private int scrollDelay[] = new int[5];
	private long lastScrollTime[] = new long[5];
	private long currentTime[] = new long[5];
	private int scrollSpeed = 3;
	private int scrollOffset[] = new int[5];
	private int textWidth[] = new int[5];
	private int scrollFillR[] = new int[5];
	private int scrollFillG[] = new int[5];
	private int scrollFillB[] = new int[5];
	private int scrollOutlineR[] = new int[5];
	private int scrollOutlineG[] = new int[5];
	private int scrollOutlineB[] = new int[5];
	private boolean scrolling[] = new boolean[5];
	/**
	 * Cache for the upward scroller. pages holds the wrapped lines, pageOffset the pixels scrolled
	 * so far, and scrollRange the pixels needed to bring the last line to the bottom.
	 */
	private String[] pageTexts = { "", "", "", "", "" };
	private int pageCount[] = new int[5];
	private String[][] pages = new String[5][];
	private int clipX[] = new int[5];
	private int clipY[] = new int[5];
	private int clipWidth[] = new int[5];
	private int clipHeight[] = new int[5];
	private int pageOffset[] = new int[5];
	private int scrollRange[] = new int[5];
	/**
	 * Millisecond pauses for the upward scroller: before scrolling starts, at the end before
	 * restarting, and between one-pixel steps.
	 */
	private int firstPageDelay = 3000;
	private int lastPageDelay = 5000;
	private int lineDelay = 100;
	private int currentDelay[] = new int[5];
	private long pageStartTime[] = new long[5];
	private long pageNowTime[] = new long[5];
	private int spareH[] = new int[5];
	private int spareI[] = new int[5];
	private int spareJ[] = new int[5];
	private int spareK[] = new int[5];
	private int spareL[] = new int[5];
	private int spareM[] = new int[5];
	/**
	 * Cache for the paged box. pagedPages holds every wrapped line, linesPerPage and
	 * pagedPageTotal split them into pages, and currentPage picks the page drawn.
	 */
	private String[] pagedTexts = { "", "", "", "", "" };
	private int pagedPageCount[] = new int[5];
	private int linesPerPage[] = new int[5];
	private int pagedPageTotal[] = new int[5];
	private String[][] pagedPages = new String[5][];
	private int currentPage[] = new int[5];
	private int pagedBoxX[] = new int[5];
	private int pagedBoxY[] = new int[5];
	private int pagedBoxWidth[] = new int[5];
	private int pagedBoxHeight[] = new int[5];
	private int pagedFillR[] = new int[5];
	private int pagedFillG[] = new int[5];
	private int pagedFillB[] = new int[5];
	private int pagedOutlineR[] = new int[5];
	private int pagedOutlineG[] = new int[5];
	private int pagedOutlineB[] = new int[5];
	/**
	 * Pixels taken from the paged box width for the scrollbar when align bit 0x2 is set.
	 */
	private int scrollbarWidth = 5;
	
	public static String[] split(String text, String delimiter)
	{
		Vector result = new Vector();
		int textCursor = 0;
		int nextPosition;
		int delimiterLength = delimiter.length();
		// indexOf from the cursor returns either -1 or a position at or after the cursor. The loop
		// therefore runs while another delimiter remains.
		while (text.indexOf(delimiter, textCursor) >= textCursor)
		{
			if ((nextPosition = text.indexOf(delimiter, textCursor)) == textCursor)
			{
				result.addElement("");
			} else
			{
				result.addElement(text.substring(textCursor, nextPosition));
			}
			textCursor = nextPosition + delimiterLength;
		}
		// This adds the text after the last delimiter, or an empty piece when the text ends with
		// one. For example, split("a,,b,", ",") gives a, empty, b, empty. Empty text gives a
		// single empty piece.
		if (textCursor < text.length())
		{
			result.addElement(text.substring(textCursor));
		} else
		{
			result.addElement("");
		}
		String[] stringResult = new String[result.size()];
		result.copyInto(stringResult);
		return stringResult;
	}
	
	public final String replace(String oldString, String findString, String replaceString)
	{
		Vector list = new Vector();
		String stringTemp = oldString;
		// Cuts the text at each match from left to right, then joins the pieces with
		// replaceString. So replace("a-b-c", "-", "+") gives a+b+c, and text without a match comes
		// back unchanged.
		while (stringTemp.indexOf(findString) != -1)
		{
			String part = stringTemp.substring(0, stringTemp.indexOf(findString));
			stringTemp = stringTemp.substring(stringTemp.indexOf(findString) + findString.length());
			list.addElement(part);
		}
		list.addElement(stringTemp);
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < list.size(); i++)
		{
			buffer.append(list.elementAt(i));
			if (i != list.size() - 1)
			{
				buffer.append(replaceString);
			}
		}
		return buffer.toString();
	}
	
	public static void drawOutlinedText(Graphics graphics, String text, int posX, int posY, int fillR, int fillG, int fillB, int outlineR, int outlineG, int outlineB, int flags)
	{
		// Draws the text in the outline colour at all eight one-pixel neighbours, then in the fill
		// colour at the point itself. The fill must come last so that it sits on top of the
		// outline.
		graphics.setColor(outlineR, outlineG, outlineB);
		graphics.drawString(text, posX - 1, posY - 1, flags);
		graphics.drawString(text, posX, posY - 1, flags);
		graphics.drawString(text, posX + 1, posY - 1, flags);
		graphics.drawString(text, posX + 1, posY, flags);
		graphics.drawString(text, posX + 1, posY + 1, flags);
		graphics.drawString(text, posX, posY + 1, flags);
		graphics.drawString(text, posX - 1, posY + 1, flags);
		graphics.drawString(text, posX - 1, posY, flags);
		graphics.setColor(fillR, fillG, fillB);
		graphics.drawString(text, posX, posY, flags);
	}
	
	public final void drawScrollTextOutlined(Graphics graphics, String text, int startX, int startY, int width, int fillR, int fillG, int fillB, int outlineR, int outlineG, int outlineB, int flags1, int flags2)
	{
		// The colours go into slot 0 because renderScrollText reads them from the slot arrays
		// rather than from parameters.
		scrollFillR[0] = fillR;
		scrollFillG[0] = fillG;
		scrollFillB[0] = fillB;
		scrollOutlineR[0] = outlineR;
		scrollOutlineG[0] = outlineG;
		scrollOutlineB[0] = outlineB;
		renderScrollText(graphics, text, 2, 1, width, true, 0, 0);
	}
	
	public final void drawScrollText(Graphics graphics, String text, int startX, int startY, int width, int flags1, int flags2)
	{
		renderScrollText(graphics, text, startX, startY, width, false, 0, 0);
	}
	
	private void renderScrollText(Graphics graphics, String text, int startX, int startY, int width, boolean outlined, int flags, int slot)
	{
		// The layout is rebuilt only when the trimmed text, position or width differs from the
		// cached slot. Otherwise the scroll state carries over between calls.
		if (!texts[slot].trim().equals(text.trim()) || this.startX[slot] != startX || this.startY[slot] != startY || boxWidth[slot] != width)
		{
			texts[slot] = text.trim();
			this.startX[slot] = startX;
			this.startY[slot] = startY;
			boxWidth[slot] = width;
			boxHeight[slot] = graphics.getFont().getHeight();
			// Minus the box width places the text at startX + boxWidth, just past the right edge,
			// so it enters from the right.
			scrollOffset[slot] = (-boxWidth[slot]);
			lastScrollTime[slot] = System.currentTimeMillis();
			textWidth[slot] = graphics.getFont().stringWidth(texts[slot]);
			// Only text wider than the box scrolls; narrower text is centred below.
			if (textWidth[slot] > boxWidth[slot])
			{
				scrolling[slot] = true;
			} else
			{
				scrolling[slot] = false;
			}
		}
		// Flag value 0x4 forces scrolling even for text that fits the box.
		if ((flags & 0x4) != 0)
		{
			scrolling[slot] = true;
		}
		if (scrolling[slot])
		{
			if (scrollDelay[slot] == 0)
			{
				scrollOffset[slot] += scrollSpeed;
				// The offset wraps once the text has moved its whole width past startX. For a
				// 100-pixel box and 160-pixel text, the offset runs from -100 to 161 in steps of
				// 3, which is 87 calls per pass.
				if (scrollOffset[slot] >= textWidth[slot])
				{
					scrollOffset[slot] = (-boxWidth[slot]);
				}
			} else
			{
				currentTime[slot] = System.currentTimeMillis();
				if (currentTime[slot] - lastScrollTime[slot] >= scrollDelay[slot])
				{
					lastScrollTime[slot] = currentTime[slot];
					scrollOffset[slot] += scrollSpeed;
					if (scrollOffset[slot] >= textWidth[slot])
					{
						scrollOffset[slot] = (-boxWidth[slot]);
					}
				}
			}
		}
		// The clip grows by one pixel on each side so the outline is not cut. The full-screen clip
		// is restored at the end of the method.
		graphics.setClip(this.startX[slot] - 1, this.startY[slot] - 1, boxWidth[slot] + 2, boxHeight[slot] + 2);
		if (outlined)
		{
			if (scrolling[slot])
			{
				drawOutlinedText(graphics, texts[slot], this.startX[slot] - scrollOffset[slot], this.startY[slot], scrollFillR[slot], scrollFillG[slot], scrollFillB[slot], scrollOutlineR[slot], scrollOutlineG[slot], scrollOutlineB[slot], 20);
			} else
			{
				// The centred x is startX + boxWidth/2 - textWidth/2. A box of 100 and text of 60
				// give startX + 20.
				drawOutlinedText(graphics, texts[slot], this.startX[slot] + boxWidth[slot] / 2 - textWidth[slot] / 2, this.startY[slot], scrollFillR[slot], scrollFillG[slot], scrollFillB[slot], scrollOutlineR[slot], scrollOutlineG[slot], scrollOutlineB[slot], 20);
			}
		} else if (scrolling[slot])
		{
			graphics.drawString(texts[slot], this.startX[slot] - scrollOffset[slot], this.startY[slot], 20);
		} else
		{
			graphics.drawString(texts[slot], this.startX[slot] + boxWidth[slot] / 2 - textWidth[slot] / 2, this.startY[slot], 20);
		}
		graphics.setClip(0, 0, Screen2.width, Screen2.height);
	}
	
	public final void drawPagedTextOutlined(Graphics graphics, String text, int posX, int posY, int width, int height, int fillR, int fillG, int fillB, int outlineR, int outlineG, int outlineB, int lineSpacing, int flags)
	{
		// Fixed colours are stored into slot 0, because renderPagedText reads its colours from the
		// slot arrays.
		pagedFillR[0] = 67;
		pagedFillG[0] = 67;
		pagedFillB[0] = 67;
		pagedOutlineR[0] = 214;
		pagedOutlineG[0] = 214;
		pagedOutlineB[0] = 214;
		renderPagedText(graphics, text, posX, posY, width, height, true, 0, 0);
	}
	
	public final void drawPagedText(Graphics graphics, String text, int posX, int posY, int width, int height, int align, int lineSpacing)
	{
		renderPagedText(graphics, text, posX, posY, width, height, false, align, 0);
	}
	
	private void renderPagedText(Graphics graphics, String text, int posX, int posY, int width, int height, boolean outlined, int align, int slot)
	{
		boolean center = false;
		boolean hasScrollbar = false;
		// Align bit 0x1 centres each line; bit 0x2 reserves a scrollbar strip on the right.
		if ((align & 0x1) != 0)
		{
			center = true;
		}
		if ((align & 0x2) != 0)
		{
			hasScrollbar = true;
		}
		if (hasScrollbar)
		{
			// The width is reduced before the cache check, so both the cached width and the
			// wrapping exclude the scrollbar.
			width -= scrollbarWidth;
		}
		if (!pagedTexts[slot].trim().equals(text.trim()) || pagedBoxX[slot] != posX || pagedBoxY[slot] != posY || pagedBoxWidth[slot] != width || pagedBoxHeight[slot] != height)
		{
			pagedBoxX[slot] = posX;
			pagedBoxY[slot] = posY;
			pagedBoxWidth[slot] = width;
			pagedBoxHeight[slot] = height;
			pagedPageCount[slot] = 0;
			linesPerPage[slot] = 0;
			pagedPageTotal[slot] = 0;
			currentPage[slot] = 0;
			pagedTexts[slot] = text.trim();
			// '*' forces a line break; lines also wrap when they exceed the box width
			int linePos = 0;
			// This first pass only counts lines, to size the array. The second pass must split at
			// exactly the same characters, since it writes by that count. A line breaks before the
			// character that would make it wider than the box, and that character starts the next
			// line. The final character closes the last line, and empty text yields no lines.
			for (int charPos = 0; charPos < pagedTexts[slot].length(); charPos++)
			{
				if (pagedTexts[slot].charAt(charPos) == '*')
				{
					linePos = charPos + 1;
					pagedPageCount[slot] += 1;
				} else
				{
					if (graphics.getFont().stringWidth(pagedTexts[slot].substring(linePos, charPos + 1)) > pagedBoxWidth[slot])
					{
						linePos = charPos;
						pagedPageCount[slot] += 1;
					}
					if (charPos == pagedTexts[slot].length() - 1)
					{
						pagedPageCount[slot] += 1;
					}
				}
			}
			pagedPages[slot] = new String[pagedPageCount[slot]];
			// The count is reset so the second pass can use it as the write index.
			pagedPageCount[slot] = 0;
			int startPos = 0;
			for (int charPos = 0; charPos < pagedTexts[slot].length(); charPos++)
			{
				if (pagedTexts[slot].charAt(charPos) == '*')
				{
					pagedPages[slot][pagedPageCount[slot]] = pagedTexts[slot].substring(startPos, charPos);
					startPos = charPos + 1;
					pagedPageCount[slot] += 1;
				} else
				{
					if (graphics.getFont().stringWidth(pagedTexts[slot].substring(startPos, charPos + 1)) > pagedBoxWidth[slot])
					{
						pagedPages[slot][pagedPageCount[slot]] = pagedTexts[slot].substring(startPos, charPos);
						startPos = charPos;
						pagedPageCount[slot] += 1;
					}
					if (charPos == pagedTexts[slot].length() - 1)
					{
						pagedPages[slot][pagedPageCount[slot]] = pagedTexts[slot].substring(startPos);
						pagedPageCount[slot] += 1;
					}
				}
			}
			// Lines per page is floor(height/fontHeight) - 1, plus 1 if there is a remainder. For
			// example, height 100 and font 16 give 6 - 1 + 1 = 6, while height 96 gives 5. A box
			// no higher than one line gives 0, which is raised to one line per page.
			linesPerPage[slot] = pagedBoxHeight[slot] / graphics.getFont().getHeight();
			linesPerPage[slot] -= 1;
			if (pagedBoxHeight[slot] % graphics.getFont().getHeight() != 0)
			{
				linesPerPage[slot] += 1;
			}
			if (linesPerPage[slot] < 1)
			{
				linesPerPage[slot] = 1;
			}
			// The page total is the line count divided by lines per page, rounded up. For example,
			// 13 lines at 6 per page give 3 pages.
			pagedPageTotal[slot] = pagedPages[slot].length / linesPerPage[slot];
			if (pagedPages[slot].length % linesPerPage[slot] != 0)
			{
				pagedPageTotal[slot] += 1;
			}
		}
		// pagedPages is null only while no layout has been built. That happens, for example, when
		// empty text at 0,0 with a zero-sized box matches the initial cache.
		if (pagedPages[slot] != null)
		{
			// This draws the lines of currentPage, starting at index currentPage * linesPerPage.
			// The last page may hold fewer lines, so indices past the end are skipped. Each line
			// sits one font height below the previous one.
			for (int i = 0; i < linesPerPage[slot]; i++)
			{
				if (currentPage[slot] * linesPerPage[slot] + i < pagedPages[slot].length)
				{
					if (center)
					{
						if (outlined)
						{
							drawOutlinedText(graphics, pagedPages[slot][(currentPage[slot] * linesPerPage[slot] + i)], pagedBoxX[slot] + (pagedBoxWidth[slot] - graphics.getFont().stringWidth(pagedPages[slot][(currentPage[slot] * linesPerPage[slot] + i)])) / 2, pagedBoxY[slot] + i * graphics.getFont().getHeight(), pagedFillR[slot], pagedFillG[slot], pagedFillB[slot], pagedOutlineR[slot], pagedOutlineG[slot], pagedOutlineB[slot], 20);
						} else
						{
							graphics.drawString(pagedPages[slot][(currentPage[slot] * linesPerPage[slot] + i)], pagedBoxX[slot] + (pagedBoxWidth[slot] - graphics.getFont().stringWidth(pagedPages[slot][(currentPage[slot] * linesPerPage[slot] + i)])) / 2, pagedBoxY[slot] + i * graphics.getFont().getHeight(), 20);
						}
					} else if (outlined)
					{
						drawOutlinedText(graphics, pagedPages[slot][(currentPage[slot] * linesPerPage[slot] + i)], pagedBoxX[slot], pagedBoxY[slot] + i * graphics.getFont().getHeight(), pagedFillR[slot], pagedFillG[slot], pagedFillB[slot], pagedOutlineR[slot], pagedOutlineG[slot], pagedOutlineB[slot], 20);
					} else
					{
						graphics.drawString(pagedPages[slot][(currentPage[slot] * linesPerPage[slot] + i)], pagedBoxX[slot], pagedBoxY[slot] + i * graphics.getFont().getHeight(), 20);
					}
				}
			}
		}
		// The track sits just right of the reduced width. The thumb is boxHeight/pageTotal tall
		// plus the remainder and moves down by boxHeight/pageTotal per page. With a height of 100
		// and 3 pages, it is 34 pixels tall at offsets 0, 33 and 66, so the last thumb ends
		// exactly at the bottom.
		if ((hasScrollbar) && (pagedPageTotal[slot] > 1))
		{
			graphics.drawRect(pagedBoxX[slot] + pagedBoxWidth[slot], pagedBoxY[slot], scrollbarWidth, pagedBoxHeight[slot]);
			graphics.fillRect(pagedBoxX[slot] + pagedBoxWidth[slot], pagedBoxY[slot] + currentPage[slot] * pagedBoxHeight[slot] / pagedPageTotal[slot], scrollbarWidth, pagedBoxHeight[slot] / pagedPageTotal[slot] + pagedBoxHeight[slot] % pagedPageTotal[slot]);
		}
	}
	
	public final void drawVerticalScrollText(Graphics graphics, String text, int posX, int posY, int width, int height, int lineSpacing)
	{
		// Slot 0 is used here. Wrapping and clipping use the fixed 90 by 110 pixel box set below,
		// not the width and height parameters.
		int progressIndex = 0;
		int clipWidthVal = 90;
		int clipHeightVal = 110;
		if (!pageTexts[progressIndex].trim().equals(text.trim()) || clipX[progressIndex] != posX || clipY[progressIndex] != posY || clipWidth[progressIndex] != clipWidthVal || clipHeight[progressIndex] != clipHeightVal)
		{
			clipX[progressIndex] = posX;
			clipY[progressIndex] = posY;
			clipWidth[progressIndex] = clipWidthVal;
			clipHeight[progressIndex] = clipHeightVal;
			pageCount[progressIndex] = 0;
			pageOffset[progressIndex] = 0;
			// A new text restarts the cycle with the 3-second first pause.
			pageStartTime[progressIndex] = System.currentTimeMillis();
			currentDelay[progressIndex] = firstPageDelay;
			pageTexts[progressIndex] = text.trim();
			// '*' forces a line break; lines also wrap when they exceed the clip width
			int linePos = 0;
			for (int charPos = 0; charPos < pageTexts[progressIndex].length(); charPos++)
			{
				if (pageTexts[progressIndex].charAt(charPos) == '*')
				{
					linePos = charPos + 1;
					pageCount[progressIndex] += 1;
				} else
				{
					if (graphics.getFont().stringWidth(pageTexts[progressIndex].substring(linePos, charPos + 1)) > clipWidth[progressIndex])
					{
						linePos = charPos;
						pageCount[progressIndex] += 1;
					}
					if (charPos == pageTexts[progressIndex].length() - 1)
					{
						pageCount[progressIndex] += 1;
					}
				}
			}
			// The array is sized by the first pass, so both passes must break at the same
			// characters.
			pages[progressIndex] = new String[pageCount[progressIndex]];
			pageCount[progressIndex] = 0;
			int startPos = 0;
			for (int charPos = 0; charPos < pageTexts[progressIndex].length(); charPos++)
			{
				if (pageTexts[progressIndex].charAt(charPos) == '*')
				{
					pages[progressIndex][pageCount[progressIndex]] = pageTexts[progressIndex].substring(startPos, charPos);
					startPos = charPos + 1;
					pageCount[progressIndex] += 1;
				} else
				{
					if (graphics.getFont().stringWidth(pageTexts[progressIndex].substring(startPos, charPos + 1)) > clipWidth[progressIndex])
					{
						pages[progressIndex][pageCount[progressIndex]] = pageTexts[progressIndex].substring(startPos, charPos);
						startPos = charPos;
						pageCount[progressIndex] += 1;
					}
					if (charPos == pageTexts[progressIndex].length() - 1)
					{
						pages[progressIndex][pageCount[progressIndex]] = pageTexts[progressIndex].substring(startPos);
						pageCount[progressIndex] += 1;
					}
				}
			}
			// The pixels the block must rise to bring its last line to the bottom edge. For
			// example, 10 lines of 16 pixels give 160 - 110 = 50, while text that fits gives zero
			// or less.
			scrollRange[progressIndex] = (pageCount[progressIndex] * graphics.getFont().getHeight() - clipHeight[progressIndex]);
		}
		if (pages[progressIndex] != null)
		{
			graphics.setClip(clipX[progressIndex], clipY[progressIndex], clipWidth[progressIndex], clipHeight[progressIndex]);
			// The timer is checked once per line drawn. A step can therefore fall between two
			// lines of the same call, shifting the later lines by one pixel.
			for (int i = 0; i < pages[progressIndex].length; i++)
			{
				pageNowTime[progressIndex] = System.currentTimeMillis();
				// After the first pause, the delay switches to the line step without moving. Each
				// line delay then raises the offset by one pixel until it reaches scrollRange. The
				// last pause runs next, and the offset returns to 0. When scrollRange is zero or
				// less, the last pause follows the switch at once, so the block never moves.
				if (pageNowTime[progressIndex] - pageStartTime[progressIndex] >= currentDelay[progressIndex])
				{
					pageStartTime[progressIndex] = pageNowTime[progressIndex];
					if (currentDelay[progressIndex] == firstPageDelay)
					{
						currentDelay[progressIndex] = lineDelay;
					} else if (currentDelay[progressIndex] == lineDelay)
					{
						pageOffset[progressIndex] += 1;
					}
					if (pageOffset[progressIndex] >= scrollRange[progressIndex])
					{
						if (currentDelay[progressIndex] == lineDelay)
						{
							currentDelay[progressIndex] = lastPageDelay;
						} else if (currentDelay[progressIndex] == lastPageDelay)
						{
							pageOffset[progressIndex] = 0;
							currentDelay[progressIndex] = firstPageDelay;
						}
					}
				}
				// Each line is drawn at its natural height minus pageOffset, and the clip hides
				// lines outside the box.
				graphics.drawString(pages[progressIndex][i], clipX[progressIndex], clipY[progressIndex] - pageOffset[progressIndex] + i * graphics.getFont().getHeight(), 20);
			}
			graphics.setClip(0, 0, Screen2.width, Screen2.height);
		}
	}
	
	/**
	 * Moves the page of slot 0, the only slot the paged renderers fill. Past the last page it
	 * wraps to 0 and returns true. Below 0 it wraps to the last page, or to 0 when there are no
	 * pages, and returns false. With 3 pages, 2 + 1 gives 0 and true, and 0 - 1 gives 2 and false.
	 */
	public final boolean advancePage(int slot, int direction)
	{
		currentPage[0] += direction;
		if (currentPage[0] >= pagedPageTotal[0])
		{
			currentPage[0] = 0;
			return true;
		}
		if (currentPage[0] < 0)
		{
			if (pagedPageTotal[0] - 1 >= 0)
			{
				currentPage[0] = (pagedPageTotal[0] - 1);
			} else
			{
				currentPage[0] = 0;
			}
		}
		return false;
	}
}
