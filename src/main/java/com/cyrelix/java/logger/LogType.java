package com.cyrelix.java.logger;

/**
 * Severity tag; its name starts every log line, such as "ERROR - ...".
 */
public enum LogType {
	INFO, // just something that happened that we don't really care about
	STATUS, // "milestone"-type activity
	ERROR, // something exceptional happened (but we recovered)
	CRITICAL; // something bad happened; might terminate
}
