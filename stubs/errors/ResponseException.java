// Stand-in for the ads SDK's internal type errors.ResponseException: a failed ad response.
package errors;

public class ResponseException extends Exception {
    public ResponseException() {
    }

    public ResponseException(String message) {
        super(message);
    }
}
