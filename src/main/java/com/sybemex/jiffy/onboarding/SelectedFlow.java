/*
 * Lists onboarding flow choices and sorts them into groups; every flow for which isEmployee is
 * true also counts for isWork.
 */
package com.sybemex.jiffy.onboarding;

import androidx.annotation.Keep;

@Keep
public enum SelectedFlow {
    Life, Work, Freelance, Employee, Internal, Consultant;

    public final boolean isEmployee() {
        return this == Employee
                || this == Internal
                || this == Consultant;
    }

    /**
     * Only Life returns false here.
     */
    public final boolean isWork() {
        return this == Work
                || this == Freelance
                || this == Employee
                || this == Internal
                || this == Consultant;
    }
}
