/*
 * Writes timestamped lines of the form "TYPE - millis: message" to a single shared log file and,
 * if enabled, echoes them to standard out. The file is opened on the first write, using the path
 * and append setting chosen before then. All state is static, so every caller in the program
 * shares one log. Calling close lets the path and append mode be changed again.
 */
package com.cyrelix.java.logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

public class Logger {
	private static boolean printToConsole = false;
	private static String logPathname = "log.log";
	private static File logFile = null;
	private static boolean appendToLog = false;
	private static BufferedWriter logWriter = null;

	public static void logToConsole(boolean logToConsole) {
		printToConsole = logToConsole;
	}

	/**
	 * Returns false and ignores the value once the file has been opened.
	 */
	public static boolean append(boolean append) {
		if (logFile == null) {
			appendToLog = append;
			return true;
		}
		else 
			return false;
	}

	public static boolean setLogPathname(String pathName) {
		if (logFile == null) {
			logPathname = pathName;
			return true;

		} else 
			return false;
	}

	public static boolean log(LogType type, String message) {
		return writeToLog(type, message);
	}

	public static boolean log(LogType type, Exception e) {
		// Builds the message from the exception's text, its cause if any, and its stack frames on
		// one line.
		return writeToLog(type, e + (e.getCause() == null ? "" : " Caused by: " + e.getCause()) + " " + Arrays.toString(e.getStackTrace()));
	}

	public static boolean log(LogType type, Exception e, String message) {
		message += "\n----------Stack Trace-----------\n" + e + (e.getCause() == null ? "" : " Caused by: " + e.getCause()) + " " + Arrays.toString(e.getStackTrace());
		return writeToLog(type, message);
	}

	public static boolean log(String message) {
		return writeToLog(LogType.INFO, message);
	}

	/**
	 * Clears logFile first, so the setters work again even if nothing was ever written.
	 */
	public static void close() throws IOException {
		logFile = null;
		if (logWriter == null) 
			return;
		logWriter.close();
		logWriter = null;
	}

	private static boolean writeToLog(LogType type, String message) {
		String line;
		long timestamp;

		try {
			timestamp = System.currentTimeMillis();
			line = type.toString() + " - " + timestamp + ": " + message;

			// The file is opened lazily on the first write.
			if (logWriter == null) 
				createLogFile();

			logWriter.write(line);

			if (printToConsole)
				System.out.println(line);

			logWriter.newLine();
			logWriter.flush();
			return true;

		} catch (Exception e) {
			System.err.println("Failed to write to log: " + logPathname); 
			e.printStackTrace();
			return false;
		}
	}

	private static void createLogFile() throws IOException {
		logFile = new File(logPathname);

		if (!logFile.exists())
			logFile.createNewFile();

		// When appendToLog is false, FileWriter truncates any existing file.
		logWriter = new BufferedWriter(new FileWriter(logFile, appendToLog));
	}
}
