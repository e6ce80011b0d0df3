package unnamed;

/** Per-child cell data of ItemLayoutParams. */
public class CellInfo {
}
