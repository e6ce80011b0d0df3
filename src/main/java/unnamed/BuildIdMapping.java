/*
 * Value key naming one library build by architecture, library name and build id; equality, hashing
 * and the text form all use the three fields, so instances with equal strings are interchangeable
 * as map or set keys.
 */
package unnamed;

public final class BuildIdMapping extends MappingKey {
    public final String arch;
    public final String libraryName;
    public final String buildId;
    public BuildIdMapping(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        if (object instanceof BuildIdMapping) {
            BuildIdMapping other = (BuildIdMapping) object;
            return this.arch.equals(other.arch) &&
                    this.libraryName.equals(other.libraryName) &&
                    this.buildId.equals(other.buildId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes field by field with xor and the multiplier 1000003, so equal
        // fields always give equal hashes; no field may be null, since equals and hashCode
        // dereference all three.
        return (((this.arch.hashCode() ^ 1000003) * 1000003) ^ this.libraryName.hashCode()) * 1000003 ^ this.buildId.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BuildIdMappingForArch{")
          .append("arch=").append(arch)
          .append(", libraryName=").append(libraryName)
          .append(", buildId=");
        return StringUtils.closeWith(sb, buildId, "}");
    }
}
