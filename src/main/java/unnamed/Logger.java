package unnamed;

// Logging is disabled: every call is a no-op.
public class Logger {

    public static void log(Object object, int loglevel) {
    }

    public static void logError(Object object, Throwable throwable, int loglevel) {
    }
    
    public static void log(Object object, int loglevel, boolean withStackTrace) {
    }    
}
