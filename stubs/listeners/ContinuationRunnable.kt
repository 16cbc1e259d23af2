package listeners

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.Uninterruptibles
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Stand-in for the AndroidX futures listener that resumes a suspended coroutine when its future completes: with the
 * future's value, its failure's cause, or a cancellation.
 */
class ContinuationRunnable<T>(
    private val future: ListenableFuture<T>,
    private val continuation: CancellableContinuation<T>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {
    override fun run() {
        if (future.isCancelled) {
            continuation.cancel()
            return
        }
        try {
            continuation.resume(Uninterruptibles.getUninterruptibly(future))
        } catch (e: ExecutionException) {
            continuation.resumeWithException(e.cause ?: e)
        }
    }
}
