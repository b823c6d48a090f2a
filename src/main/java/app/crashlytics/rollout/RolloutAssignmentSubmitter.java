/*
 * Converts a rollout state's assignments into records and hands them to the Crashlytics
 * controller's rollout state. A background task with the updated list is scheduled only when that
 * state reports a change. Each parameter value is cut to its first 256 characters before it is
 * stored.
 */
package app.crashlytics.rollout;

import kotlin.collections.CollectionsKt;

import crashlytics.CrashlyticsController;

import model.RolloutAssignmentRecord;

import tasks.UpdateStateTask;
import tasks.TaskExecutor;

import rollouts.RolloutsData;
import rollouts.RolloutAssignment;
import rollouts.RolloutAssignmentEntry;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class RolloutAssignmentSubmitter {

    public final CrashlyticsController controller;

    public RolloutAssignmentSubmitter(CrashlyticsController controller) {
        this.controller = controller;
    }

    /**
     * Every element of state.assignments must be a RolloutAssignmentEntry, or the cast inside the
     * loop throws ClassCastException. An empty set still goes through update, with an empty list.
     */
    public final void updateRolloutAssignments(RolloutsData state) {
        CrashlyticsController controller = this.controller;
        HashSet assignments = state.assignments;

        // The list is presized to the set's size.
        ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assignments, 10));
        for (RolloutAssignment item : (HashSet<RolloutAssignment>) assignments) {
            RolloutAssignmentEntry entry = (RolloutAssignmentEntry) item;
            String rolloutId = entry.rolloutId;
            String parameterKey = entry.parameterKey;
            String parameterValue = entry.parameterValue;
            String variantId = entry.variantId;
            long templateVersion = entry.templateVersion;
            // Parameter values are capped at 256 characters.
            String truncatedValue;
            // A 300-character value keeps characters 0 to 255, while a value of exactly 256
            // characters is kept whole.
            if (parameterValue.length() > 256) {
                truncatedValue = parameterValue.substring(0, 256);
            } else {
                truncatedValue = parameterValue;
            }
            destination.add(new RolloutAssignmentRecord(rolloutId, parameterKey, truncatedValue, variantId, templateVersion));
        }

        List processedList = destination;
        // Locking on rolloutsState keeps the update and the read of the resulting list together,
        // so the task gets the list that this call produced.
        synchronized (controller.rolloutsState) {
            boolean changed = controller.rolloutsState.update(processedList);
            if (changed) {
                List assignmentsList = controller.rolloutsState.getRolloutAssignments();
                TaskExecutor taskExecutor = controller.taskExecutor;
                taskExecutor.execute(new UpdateStateTask(5, controller, assignmentsList));
            }
        }

        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null);
        }
    }
}
