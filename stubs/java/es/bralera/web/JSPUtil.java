/* Stand-in for the portal utilities (es.bralera.web): text helpers of the pages. */
package es.bralera.web;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class JSPUtil {

	/** Each line break (\r\n, \r or \n) becomes a "<br/>"; null stays null. */
	public static String CRtoBR(String text) {
		return text == null ? null : text.replaceAll("\r\n|\r|\n", "<br/>");
	}

	/** Each run of line breaks becomes a single "<br/>"; null stays null. */
	public static String CRto1BR(String text) {
		return text == null ? null : text.replaceAll("[\r\n]+", "<br/>");
	}

	/** The date in long Catalan form, e.g. "17 de desembre de 2026" or "1 d'abril de 2026"; null gives "". */
	public static String formatDateLong(Date date) {
		return date == null ? "" : DateFormat.getDateInstance(DateFormat.LONG, new Locale("ca")).format(date).replace('\u2019', '\'');
	}
}
