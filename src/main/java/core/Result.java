/*
 * A base type for query outcomes; Failure carries the throwable that kept the query from a usable
 * reply.
 */
package core;

/**
 * The outcome of a server query: api.SuccessResult with its data, or a failure with its cause.
 */
public abstract class Result {
    /** A query that got no usable reply. */
    public static final class Failure extends Result {
        public final Throwable error;

        public Failure(Throwable error) {
            this.error = error;
        }
    }
}
