/*
 * Lists processor architecture kinds and fills a static lookup from architecture names to them
 * once, when the enum class loads.
 */
package unnamed;

import java.util.HashMap;

public enum Abi {
    X86_32,
    X86_64,
    ARM_UNKNOWN,
    PPC,
    PPC64,
    ARMV6,
    ARMV7,
    UNKNOWN,
    ARMV7S,
    ARM64;

    public static final HashMap<String, Abi> abiByName = new HashMap(4);

    static {
        Abi.abiByName.put("armeabi-v7a", ARMV7);
        Abi.abiByName.put("armeabi", ARMV6);
        Abi.abiByName.put("", ARM64);
        Abi.abiByName.put("", X86_32);
    }
}
