/*
 * Value record pairing a work spec id and generation with a system id, with equality, hashing and
 * text all built from the three fields.
 */
package app.work2;

import app.compat.EnumNames;

import checks.Preconditions;

public final class SystemIdInfo {
    public final String workSpecId;
    public final int generation;
    public final int systemId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        Preconditions.checkNotNullParameter(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SystemIdInfo) {
                SystemIdInfo it = (SystemIdInfo)other;
                // Equal only when id, generation and system id all match; the same reference
                // short-circuits to true.
                return !Preconditions.areEqual(this.workSpecId, it.workSpecId) ? false : (this.generation != it.generation ? false : this.systemId == it.systemId);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // workSpecId must be non-null here, as its hashCode is called directly; the generation is
        // folded in next, then systemId's hash is added.
        int hash = this.workSpecId.hashCode() * 31;
        int combined = EnumNames.combineHash(this.generation, hash, 31);
        return Integer.hashCode(this.systemId) + combined;
    }

    @Override
    public final String toString() {
        return "SystemIdInfo(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ", systemId=" + this.systemId + ')';
    }
}
