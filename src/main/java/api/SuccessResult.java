/*
 * Wraps the reply's data in a Result; data is fixed at construction.
 */
package api;

import core.Result;

/**
 * A server query's reply.
 */
public final class SuccessResult extends Result {
    public final Object data;

    public SuccessResult(Object data) {
        this.data = data;
    }
}
