/*
 * Stand-in for the official bulletin's web utilities: request parameters parsed to types; a
 * missing, blank or unparsable value gives null. Dates are dd/MM/yyyy.
 */
package es.bralera.boib.web;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class WebUtils {

	public static String getString(HttpServletRequest request, String name) {
		String v = request.getParameter(name);
		return v == null || v.trim().length() == 0 ? null : v.trim();
	}

	public static Integer getInteger(HttpServletRequest request, String name) {
		try {
			return Integer.valueOf(getString(request, name));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static Short getShort(HttpServletRequest request, String name) {
		try {
			return Short.valueOf(getString(request, name));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static Date getDate(HttpServletRequest request, String name) {
		String v = getString(request, name);
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		f.setLenient(false);
		try {
			return v == null ? null : f.parse(v);
		} catch (java.text.ParseException e) {
			return null;
		}
	}
}
