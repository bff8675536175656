// Stand-in for the base library's net.Result (com.cssq.base, not served): what the repositories
// return. Success carries the answer's data, Error the failure. The helpers that read it
// (onSuccess, onSuccessSuspend, handleError, ...) are app code in package unnamed.
package com.cssq.base.net

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
