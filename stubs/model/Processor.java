// Stand-in for WorkManager's work launcher (stopWork(token, reason)) under the name R8 gave it.
package model;

import work.Token;

public interface Processor {
    void handle(Token token, int stopReason);
}
