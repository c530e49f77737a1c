package stubs.backend;

/**
 * Thrown by a route to answer {"status":"fail","errorCode":code,"errorMsg":message}.
 */
public class ApiError extends Exception {

    /** The code BdCallback treats as an expired session. */
    public static final String SESSION_EXPIRED = "1006";
    public static final String BUSINESS = "1000";

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    public ApiError(String message) {
        this(BUSINESS, message);
    }
}
