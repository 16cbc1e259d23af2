/*
 * A single-method callback that is handed the query's Result, which may be a SuccessResult.
 */
package api;

import core.Result;

/**
 * Receives the outcome of a server query.
 */
public interface ResultCallback {
    void onResult(Result result);
}
