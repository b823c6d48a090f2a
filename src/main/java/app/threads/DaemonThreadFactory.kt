/*
 * Creates threads that all get the same name and the given daemon flag.
 */
package app.threads

import java.util.concurrent.ThreadFactory

class DaemonThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, name).apply { isDaemon = daemon }
    }
}
