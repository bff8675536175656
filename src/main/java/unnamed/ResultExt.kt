package unnamed

import com.cssq.base.net.Result
import com.cssq.base.util.ToastUtil

/**
 * Helpers the view models chain on a request's Result: the success ones run their block with the
 * data of a Success; the error ones act on an Error (a toast of its message unless the caller
 * handles it). Each returns the same Result, so the calls chain. The blocks are inlined, so they
 * may call suspend functions from the caller's coroutine.
 */
inline fun <T> Result<T>.handleSuccess(block: (T) -> Unit): Result<T> {
    if (this is Result.Success) block(data)
    return this
}

inline fun <T> Result<T>.onSuccess(block: (T) -> Unit): Result<T> = handleSuccess(block)

inline fun <T> Result<T>.onSuccessSuspend(block: (T) -> Unit): Result<T> = handleSuccess(block)

/** Runs block with the data of a Success and gives back the same result (for handleResult). */
inline fun <T> processSuccess(result: Result<T>, block: (T) -> Unit): Result<T> = result.handleSuccess(block)

/** An Error shows its message, then block runs. */
inline fun <T> Result<T>.handleError(block: () -> Unit = {}): Result<T> {
    if (this is Result.Error) {
        ToastUtil.showShort(exception.message)
        block()
    }
    return this
}

/** An Error runs block; the caller shows its own message. */
inline fun <T> Result<T>.onError(block: () -> Unit): Result<T> {
    if (this is Result.Error) block()
    return this
}

/** An Error shows its message. */
fun <T> Result<T>.onFailure(): Result<T> = handleResult(this)

/** An Error shows its message. */
fun <T> handleResult(result: Result<T>): Result<T> {
    if (result is Result.Error) ToastUtil.showShort(result.exception.message)
    return result
}

/** An Error shows its message. */
@JvmName("handleResultOf")
fun <T> Result<T>.handleResult(): Result<T> = handleResult(this)
