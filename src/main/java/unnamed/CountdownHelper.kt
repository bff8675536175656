package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Second-by-second countdowns in a coroutine scope, so they stop with the scope (for example the
 * lifecycleScope of a screen). onTick gets the seconds left, from the start value down to 1,
 * one second apart; onFinished runs one second after the last tick. Cancel the returned job to
 * stop early (onFinished then does not run).
 */
object CountdownHelper {
    fun start(seconds: Long, onTick: (Long) -> Unit, onFinished: () -> Unit, scope: CoroutineScope): Job =
        scope.launch {
            var rest = seconds
            while (rest > 0) {
                onTick(rest)
                delay(1000)
                rest--
            }
            onFinished()
        }

    fun startCountdown(seconds: Int, onTick: (Int) -> Unit, onFinished: () -> Unit, scope: CoroutineScope): Job =
        start(seconds.toLong(), { onTick(it.toInt()) }, onFinished, scope)
}
