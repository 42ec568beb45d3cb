/*
 * Holds four report styles that are built once in the static initializer and shared by all code
 * reading these fields; PDFDoc applies COLUMN_DATA_STYLE to left-to-right data cells. The fields
 * are final, but the CustomStyle objects have setters, so a change made through one caller reaches
 * every other user.
 */
package in.oblaro.cb.util;

import ar.com.fdvs.dj.domain.constants.Border;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.constants.HorizontalAlign;
import ar.com.fdvs.dj.domain.constants.Transparency;

import java.awt.Color;

public class FontStyle {
	
	public static final CustomStyle PAGE_NO_STYLE;
	public static final CustomStyle COLUMN_HEADER_STYLE;
	public static final CustomStyle COLUMN_DATA_STYLE;
	public static final CustomStyle TITLE_STYLE;

	
	static {
		PAGE_NO_STYLE = new CustomStyle();
		PAGE_NO_STYLE.setFont(new Font(12, null, false));

		// Grey opaque header with black, bold, 12-point text and a thin border.
		COLUMN_HEADER_STYLE = new CustomStyle();
		COLUMN_HEADER_STYLE.setBackgroundColor(Color.GRAY);
		COLUMN_HEADER_STYLE.setTextColor(Color.black);
		COLUMN_HEADER_STYLE.setFont(new Font(12, null, true));
		COLUMN_HEADER_STYLE.setBorder(Border.THIN());
		COLUMN_HEADER_STYLE.setTransparency(Transparency.OPAQUE);

		TITLE_STYLE = new CustomStyle();
		TITLE_STYLE.setTextColor(Color.black);
		TITLE_STYLE.setFont(new Font(30, null, true));
		TITLE_STYLE.setHorizontalAlign(HorizontalAlign.CENTER);

		COLUMN_DATA_STYLE = new CustomStyle();
		COLUMN_DATA_STYLE.setFont(new Font(12, null, true));
		COLUMN_DATA_STYLE.setBorder(Border.THIN());

	}
	
}
