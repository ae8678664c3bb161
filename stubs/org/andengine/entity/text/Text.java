/* Stand-in for AndEngine GLES2 (a whole engine, not rebuilt): the members this project calls, with no GL and no drawing. */
package org.andengine.entity.text;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/** A text measured with its font: wrapped into lines, as wide as its widest line. */
public class Text extends Entity {
	private final Font mFont;
	private CharSequence mText;
	private AutoWrap mAutoWrap;
	private float mAutoWrapWidth;
	private HorizontalAlign mHorizontalAlign;
	private final List<String> mLines = new ArrayList<String>();

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mAutoWrap = pTextOptions.mAutoWrap;
		mAutoWrapWidth = pTextOptions.mAutoWrapWidth;
		mHorizontalAlign = pTextOptions.mHorizontalAlign;
		setText(pText);
	}

	/**
	 * Text of any length is accepted here, while AndEngine's Text throws OutOfCharactersException
	 * when the text has more characters than the maximum fixed at construction.
	 */
	public void setText(final CharSequence pText) {
		mText = pText;
		mLines.clear();
		for (final String paragraph : pText.toString().split("\n", -1)) {
			String line = "";
			for (final String word : paragraph.split(" ")) {
				final String longer = line.isEmpty() ? word : line + " " + word;
				if (mAutoWrap == AutoWrap.WORDS && !line.isEmpty() && mFont.measureText(longer) > mAutoWrapWidth) {
					mLines.add(line);
					line = word;
				} else {
					line = longer;
				}
			}
			mLines.add(line);
		}
		float width = 0;
		for (final String line : mLines) {
			width = Math.max(width, mFont.measureText(line));
		}
		setSize(width, mLines.size() * mFont.getLineHeight());
	}

	public CharSequence getText() {
		return mText;
	}

	public List<String> getLines() {
		return mLines;
	}

	public Font getFont() {
		return mFont;
	}

	public void setAutoWrap(final AutoWrap pAutoWrap) {
		mAutoWrap = pAutoWrap;
		setText(mText);
	}

	public void setAutoWrapWidth(final float pAutoWrapWidth) {
		mAutoWrapWidth = pAutoWrapWidth;
		setText(mText);
	}

	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
		mHorizontalAlign = pHorizontalAlign;
	}
}
