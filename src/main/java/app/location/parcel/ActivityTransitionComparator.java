/*
 * Gives ActivityTransition objects a total order, ascending by l0() and then, on a tie, ascending
 * by ll(); two transitions equal in both compare as 0.
 */
package app.location.parcel;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

import common.Preconditions;

public final class ActivityTransitionComparator implements Comparator {
    // Orders by the first key of each transition, then by the second.
    @Override
    public final int compare(Object left, Object right) {
        // Casting null succeeds, so a null argument reaches the checks below, while a
        // non-ActivityTransition throws ClassCastException here.
        ActivityTransition transition = (ActivityTransition) left;
        ActivityTransition other = (ActivityTransition) right;
        Preconditions.checkNotNull(transition);
        Preconditions.checkNotNull(other);
        int activityType = transition.l0();
        int otherActivityType = other.l0();
        if (activityType != otherActivityType) {
            // Returns only -1 or 1 by comparing, never subtracting, so widely apart values cannot
            // overflow; l0() of 3 against 7 gives -1.
            return activityType < otherActivityType ? -1 : 1;
        }
        int transitionType = transition.ll();
        int otherTransitionType = other.ll();
        if (transitionType == otherTransitionType) {
            return 0;
        }
        return transitionType < otherTransitionType ? -1 : 1;
    }
}
