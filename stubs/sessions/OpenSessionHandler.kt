// Stand-in for Crashlytics' deferred "open native session" handler under the name R8 gave it; compile-only.
package sessions

import core.SessionMetadata

class OpenSessionHandler(val sessionId: String, val startedAtSeconds: Long, val metadata: SessionMetadata)
