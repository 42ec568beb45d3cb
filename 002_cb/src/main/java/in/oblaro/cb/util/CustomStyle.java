/*
 * Extends DynamicJasper's Style with setters that return this, so colour and text size can be
 * chained in one expression.
 */
package in.oblaro.cb.util;

import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.constants.Font;

import java.awt.Color;

public class CustomStyle extends Style {
	private static final long serialVersionUID = 1L;
	
	public CustomStyle setTextColour(Color textColor) {
		super.setTextColor(textColor);
		return this;
	}
	
	public CustomStyle setBackColour(Color backgroundColor) {
		super.setBackgroundColor(backgroundColor);
		return this;
	}
	
	/**
	 * Changes the size on the Font object that getFont returns, then sets that same object back.
	 */
	public CustomStyle setTextSize(int size) {
		Font font = getFont();
		font.setFontSize(size);
		super.setFont(font);
		return this;
	}
}
