package unnamed;

/**
 * The parent of a crash report's device status values (DeviceStatus): battery, proximity,
 * orientation and memory readings taken when the report is made.
 */
public abstract class StatusBase {
}
