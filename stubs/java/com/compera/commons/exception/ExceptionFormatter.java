/*
 * Stand-in for the outside commons library's ExceptionFormatter, which no registry serves.
 * Written from its callers in this project; only the members they call.
 */
package com.compera.commons.exception;

import org.apache.log4j.Logger;

/**
 * Writes exceptions to a log.
 */
public class ExceptionFormatter {

	/**
	 * Logs the exception with its stack trace at error level.
	 * 
	 * @param exception	- The exception to log
	 * @param logger	- The logger it is written to
	 */
	public static void format(Exception exception, Logger logger) {
		logger.error(new StringBuilder().append(exception.getClass().getName()).append(": ")
				.append(exception.getMessage()).toString(), exception);
	}
}
