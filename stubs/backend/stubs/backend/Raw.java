package stubs.backend;

/**
 * A route's answer written as it is, without Backend's {"status","content"} envelope, for clients
 * that read their own response shape (the event-tracking SDK's {"code","body"}); a byte[] body is
 * written byte for byte (a stored picture).
 */
public class Raw {

    public final Object body;

    public Raw(Object body) {
        this.body = body;
    }
}
