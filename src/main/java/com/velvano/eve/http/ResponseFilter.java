/*
 * Predicate run by HttpRequestManager over responses; returning true marks a match.
 */
package com.velvano.eve.http;

public interface ResponseFilter {
	/** response是否需要过滤**/
	public boolean doFilter(Object response);
}
