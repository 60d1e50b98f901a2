/*
 * Configures the static Logger before its first write, logs a typed line, a default INFO line and
 * a caught exception, then closes.
 */
import com.cyrelix.java.logger.LogType;
import com.cyrelix.java.logger.Logger;

public class LoggerExample {
	public static void main(String[] args) throws Exception {
		Logger.setLogPathname("example.log");
		Logger.logToConsole(true);
		Logger.log(LogType.STATUS, "example started");
		Logger.log("a plain message is INFO");
		try {
			Integer.parseInt("not a number");
		} catch (NumberFormatException e) {
			Logger.log(LogType.ERROR, e, "parsing failed");
		}
		Logger.close();
	}
}
